/*
 * Carries the fields that a delivery row and a failure record share; MessageSend adds the table
 * and status, and dealWithFaillure serializes a body to JSON.
 */
package gov.evdeza.mc.common;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * One delivery of a message: a receiver on one channel, at its address.
 */
public class MsgBody implements Serializable {
    /**
     * Delivery id: EngineExecution.delivery fills it with a fresh UUID, and the status updates in
     * MsgInfoService find the row by it.
     */
    @Id
    @Column(name = "ID")
    private String id;

    /**
     * The id of the mc_message_info row that this delivery belongs to.
     */
    @Column(name = "MSG_ID")
    private String msgId;

    @Column(name = "RECEIVER")
    private String receiver;

    /**
     * The channel name, such as smsMsg or siteMsg; it picks the sending bean and the content
     * label.
     */
    @Column(name = "ACCEPT_TYPE")
    private String acceptType;

    /**
     * Where the channel sends to; EngineExecution fails the delivery with MC-0021 when this is
     * null.
     */
    @Column(name = "ADDRESS")
    private String address;

    @Column(name = "TITLE")
    private String title;

    @Column(name = "CONTENT")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
