/*
 * Maps one rule row with its topic, name and expression; RuleService reaches it only through the
 * inherited BaseService saves and queries.
 */
package gov.evdeza.mc.definition.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_rule: a filter rule bound to a topic.
 */
@Table(name = "mc_rule")
public class Rule implements Serializable {
    /**
     * Primary key; a null id gets a UUID in BaseService.save, which then updates or inserts.
     */
    @Id
    @Column(name = "ID")
    private String id;

    /**
     * Holds the id of the topic the rule is bound to.
     */
    @Column(name = "TOPIC_ID")
    private String topicId;

    @Column(name = "NAME")
    private String name;

    @Column(name = "EXPRESSION")
    private String expression;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }
}
