/*
 * Keeps message and delivery rows for the engine. EngineExecution inserts the deliveries; this
 * service only changes their outcome through finish, which updates selectively by id, and on
 * failure it also stores a JSON copy of the body with the error. Queries build equality Examples
 * from maps.
 */
package gov.evdeza.mc.engine.message.service.impl;

import gov.evdeza.mc.common.McConstants;
import gov.evdeza.mc.common.MsgBody;
import gov.evdeza.mc.engine.message.data.FaillureInvoke;
import gov.evdeza.mc.engine.message.data.MessageInfo;
import gov.evdeza.mc.engine.message.data.MessageSend;
import gov.evdeza.mc.engine.message.service.IMsgInfoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.loushang.framework.util.DateUtil;
import org.loushang.framework.util.UUIDGenerator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import tk.mybatis.mapper.entity.Example;

/**
 * Messages (mc_message_info) and their deliveries (mc_message_send). The ids that updateStatus,
 * getMsgSend and the outcome methods take are delivery ids.
 */
@Service("msgInfoService")
public class MsgInfoService implements IMsgInfoService {

	/**
	 * Default Jackson settings, used only to write failed bodies as JSON.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Autowired
	private MessageInfoMapper messageInfoMapper;

	@Autowired
	private MessageSendMapper messageSendMapper;

	@Autowired
	private FaillureInvokeMapper faillureInvokeMapper;

	/**
	 * This back end keeps no archive table: there is nothing to move.
	 */
	@Override
	public void archiveMsg() {
	}

	@Override
	public void updateStatus(String id, String status) {
		// No sender, so only the status column changes; the send time and sender keep their stored
		// values.
		finish(id, status, null);
	}

	@Override
	public MessageInfo getMsgInfo(String msgId) {
		return messageInfoMapper.selectByPrimaryKey(msgId);
	}

	@Override
	public MessageSend getMsgSend(String msgId) {
		return messageSendMapper.selectByPrimaryKey(msgId);
	}

	@Override
	public List<Map<String, Object>> msgSendStatus(String msgId) {
		List<Map<String, Object>> list = new ArrayList<>();
		// Every delivery of the message, each reduced to six fields; an unknown msgId gives an
		// empty list.
		for (MessageSend send : getAllMessage(Collections.singletonMap("msgId", msgId))) {
			Map<String, Object> map = new HashMap<>();
			map.put("id", send.getId());
			map.put("receiver", send.getReceiver());
			map.put("acceptType", send.getAcceptType());
			map.put("address", send.getAddress());
			map.put("status", send.getStatus());
			map.put("sendTime", send.getSendTime());
			list.add(map);
		}
		return list;
	}

	@Override
	public String getMsgIdById(String id) {
		MessageSend send = getMsgSend(id);
		// Maps a delivery id to its message id, or null when no delivery has that id.
		return send == null ? null : send.getMsgId();
	}

	@Override
	public List<MessageInfo> getMsgDefInfo(Map<String, String> param) {
		Example example = new Example(MessageInfo.class);
		// Each map entry that names a MessageInfo property becomes an equality condition.
		example.createCriteria().andEqualTo(param);
		return messageInfoMapper.selectByExample(example);
	}

	@Override
	public List<MessageSend> getAllMessage(Map param) {
		return messageSendMapper.selectByExample(sendsWhere(param));
	}

	@Override
	public int getAllMessageCount(Map param) {
		return messageSendMapper.selectCountByExample(sendsWhere(param));
	}

	@Override
	public void saveFaillureInfo(FaillureInvoke faillureInvoke) {
		// Always overwrites the id with a new UUID, so every call inserts a new row.
		faillureInvoke.setId(UUIDGenerator.getUUID());
		faillureInvokeMapper.insert(faillureInvoke);
	}

	@Override
	public FaillureInvoke getFaillureInfo(String faillureId) {
		return faillureInvokeMapper.selectByPrimaryKey(faillureId);
	}

	@Override
	public void dealWithSuccess(String msgId, String sendBy) {
		// The id is matched against mc_message_send primary keys; because sendBy is given, finish
		// also stamps the send time.
		finish(msgId, McConstants.MSG_STATUS_SUCCESS, sendBy);
	}

	@Override
	public void dealWithFaillure(String msgId, MsgBody body, String code, String msg, String sendBy) {
		// Marks the delivery failed, then records the serialized body with its code, message and
		// channel in mc_faillure_invoke.
		finish(msgId, McConstants.MSG_STATUS_FAILURE, sendBy);
		FaillureInvoke faillureInvoke = new FaillureInvoke();
		try {
			faillureInvoke.setBody(MAPPER.writeValueAsString(body));
		} catch (JsonProcessingException e) {
			// Serialization errors are rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
		faillureInvoke.setCode(code);
		faillureInvoke.setMsg(msg);
		faillureInvoke.setSendBy(sendBy);
		saveFaillureInfo(faillureInvoke);
	}

	private Example sendsWhere(Map param) {
		Example example = new Example(MessageSend.class);
		example.createCriteria().andEqualTo(param);
		return example;
	}

	// Sets the delivery's status and, when a sender is given, who sent it and when.
	private void finish(String id, String status, String sendBy) {
		MessageSend send = new MessageSend();
		send.setId(id);
		send.setStatus(status);
		send.setSendBy(sendBy);
		// Example: dealWithSuccess(id, "smsMsg") writes the status, smsMsg and the current time,
		// while updateStatus(id, s) writes only s, because the selective update skips nulls.
		send.setSendTime(sendBy == null ? null : DateUtil.getCurrentTime());
		messageSendMapper.updateByPrimaryKeySelective(send);
	}
}
