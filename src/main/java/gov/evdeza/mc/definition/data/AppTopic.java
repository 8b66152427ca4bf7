/*
 * Maps a row that pairs one application id with one topic id; AppTopicService reads these rows by
 * equality filters.
 */
package gov.evdeza.mc.definition.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_app_topic: binds a topic to an application.
 */
@Table(name = "mc_app_topic")
public class AppTopic implements Serializable {
    /**
     * Primary key; BaseService.save generates a UUID for it when it is null.
     */
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "APP_ID")
    private String appId;

    @Column(name = "TOPIC_ID")
    private String topicId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
