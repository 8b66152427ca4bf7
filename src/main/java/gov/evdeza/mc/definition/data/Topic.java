/*
 * Maps one topic: its channels and title, plus content, category and other columns; TopicService
 * filters these rows by category or returns them all.
 */
package gov.evdeza.mc.definition.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_topic: a message topic, its channels (acceptType, separated by ";") and its content template.
 */
@Table(name = "mc_topic")
public class Topic implements Serializable {
    /**
     * Primary key; subscriptions, messages and app bindings refer to it as topicId.
     */
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "NAME")
    private String name;

    /**
     * Channels separated by ";", for example smsMsg;mailMsg; EngineExecution.execute sends on each
     * of them to every listed user when the caller names no channel.
     */
    @Column(name = "ACCEPT_TYPE")
    private String acceptType;

    @Column(name = "TITLE")
    private String title;

    @Column(name = "PARAM")
    private String param;

    @Column(name = "TASK_RULE")
    private String taskRule;

    /**
     * Stored as raw bytes in the CONTENT column, unlike the text fields around it.
     */
    @Column(name = "CONTENT")
    private byte[] content;

    /**
     * Compared as a string: getTopicsWith0 selects category "0", and findTopicByCategoryId selects
     * the id it is given.
     */
    @Column(name = "CATEGORY")
    private String category;

    @Column(name = "NOTE")
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getTaskRule() {
        return taskRule;
    }

    public void setTaskRule(String taskRule) {
        this.taskRule = taskRule;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
