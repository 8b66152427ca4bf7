/*
 * Contract for message records: archiving, status updates by id, lookups of a message's info, send
 * record and send statuses, map-filtered listing with its count, and saving and reading failure
 * invocations. Two outcome handlers close a send: success needs only the message id and sender,
 * while failure also takes the message body and an error code and text.
 */
package gov.evdeza.mc.engine.message.service;

import gov.evdeza.mc.common.MsgBody;
import gov.evdeza.mc.engine.message.data.FaillureInvoke;
import gov.evdeza.mc.engine.message.data.MessageInfo;
import gov.evdeza.mc.engine.message.data.MessageSend;

import java.util.List;
import java.util.Map;

public interface IMsgInfoService {
    void archiveMsg();

    void updateStatus(String id, String status);

    MessageInfo getMsgInfo(String msgId);

    MessageSend getMsgSend(String msgId);

    List<Map<String, Object>> msgSendStatus(String msgId);

    /**
     * Maps an id to a message id, the key the other lookups take.
     */
    String getMsgIdById(String id);

    List<MessageInfo> getMsgDefInfo(Map<String, String> param);

    List<MessageSend> getAllMessage(Map param);

    int getAllMessageCount(Map param);

    void saveFaillureInfo(FaillureInvoke faillureInvoke);

    FaillureInvoke getFaillureInfo(String faillureId);

    void dealWithSuccess(String msgId, String sendBy);

    void dealWithFaillure(String msgId, MsgBody body, String code, String msg, String sendBy);
}
