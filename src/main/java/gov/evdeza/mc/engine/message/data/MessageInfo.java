/*
 * Maps one sent message; deliver inserts it once, before its deliveries, and getMsgInfo and
 * getMsgDefInfo read it back.
 */
package gov.evdeza.mc.engine.message.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_message_info: a message as it was sent; its id is the msgId.
 */
@Table(name = "mc_message_info")
public class MessageInfo implements Serializable {
    /**
     * Holds the caller's msgId, which each MessageSend repeats in its msgId column.
     */
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "TOPIC_ID")
    private String topicId;

    @Column(name = "APP_ID")
    private String appId;

    @Column(name = "TITLE")
    private String title;

    /**
     * Stored as the caller passed it, labels included; each delivery carries its own unlabeled or
     * topic-derived text.
     */
    @Column(name = "CONTENT")
    private String content;

    /**
     * Kept as the string the caller put under createTime; nothing here parses it.
     */
    @Column(name = "CREATE_TIME")
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
