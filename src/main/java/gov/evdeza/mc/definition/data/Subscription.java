/*
 * Persistence entity for table mc_subscription that ties a receiver to a topic and a rule. The
 * rule expression, accept type, accept name and topic name are stored on the same row. Each field
 * maps to the upper-case column named in its annotation, and ID is the primary key. Behaviour is
 * limited to plain getters and setters.
 */
package gov.evdeza.mc.definition.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "mc_subscription")
public class Subscription implements Serializable {
    /**
     * String primary key with no generation strategy declared, so its value is whatever setId
     * received.
     */
    @Id
    @Column(name = "ID")
    private String id;

    @Column(name = "RECEIVER")
    private String receiver;

    @Column(name = "TOPIC_ID")
    private String topicId;

    /**
     * Holds only the rule's id; the expression beside it is a separate column on this row.
     */
    @Column(name = "RULE_ID")
    private String ruleId;
    
    @Column(name = "ACCEPT_NAME")
    private String acceptName;

    /**
     * Kept on the subscription row itself, so it is read without loading the rule by RULE_ID.
     */
    @Column(name = "RULE_EXPRESSION")
    private String ruleExpression;

    @Column(name = "ACCEPT_TYPE")
    private String acceptType;

    @Column(name = "TOPIC_NAME")
    private String topicName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleExpression() {
        return ruleExpression;
    }

    public void setRuleExpression(String ruleExpression) {
        this.ruleExpression = ruleExpression;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

	public String getAcceptName() {
		return acceptName;
	}

	public void setAcceptName(String acceptName) {
		this.acceptName = acceptName;
	}

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
