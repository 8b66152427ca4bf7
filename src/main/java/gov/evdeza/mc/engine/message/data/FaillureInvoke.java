/*
 * Maps one failed delivery; MsgInfoService.dealWithFaillure fills every column except the id,
 * which saveFaillureInfo generates.
 */
package gov.evdeza.mc.engine.message.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Row of mc_faillure_invoke: a failed delivery (its body as JSON), the error and the sender.
 */
@Table(name = "mc_faillure_invoke")
public class FaillureInvoke implements Serializable {
    @Id
    @Column(name = "ID")
    private String id;

    /**
     * Jackson JSON of the body that failed, including its address, title and content.
     */
    @Column(name = "BODY")
    private String body;

    /**
     * The BusinessCodeException's own code, or MC-9999 for any other exception.
     */
    @Column(name = "CODE")
    private String code;

    @Column(name = "MSG")
    private String msg;

    /**
     * The channel name the delivery used, such as smsMsg.
     */
    @Column(name = "SEND_BY")
    private String sendBy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendBy() {
        return sendBy;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy;
    }
}
