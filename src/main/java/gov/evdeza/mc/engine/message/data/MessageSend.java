/*
 * Adds status and sending details to a delivery body and binds it to the delivery table.
 */
package gov.evdeza.mc.engine.message.data;

import gov.evdeza.mc.common.MsgBody;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Row of mc_message_send: one delivery and its status.
 */
@Table(name = "mc_message_send")
public class MessageSend extends MsgBody {
    /**
     * Set to the sending status on insert, then to success or failure by MsgInfoService.finish.
     */
    @Column(name = "STATUS")
    private String status;

    @Column(name = "SEND_TIME")
    private String sendTime;

    /**
     * The channel name; finish sets it together with the send time.
     */
    @Column(name = "SEND_BY")
    private String sendBy;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendBy() {
        return sendBy;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy;
    }
}
