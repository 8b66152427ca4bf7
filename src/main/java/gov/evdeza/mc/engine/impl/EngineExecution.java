/*
 * Builds one MessageSend per receiver and channel; deliver then saves the message row, saves each
 * delivery with the sending status and hands it to its channel. Receivers come from a user list,
 * from the topic's subscribers, or from the address list of a simple send. Every outcome goes
 * through msgInfoService, and msgReceipt lets a channel report a status later.
 */
package gov.evdeza.mc.engine.impl;

import gov.evdeza.mc.api.IQueryService;
import gov.evdeza.mc.api.SendCallBack;
import gov.evdeza.mc.common.McConstants;
import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.service.ISubscriptionService;
import gov.evdeza.mc.definition.service.ITopicService;
import gov.evdeza.mc.engine.IEngineExecution;
import gov.evdeza.mc.engine.IMsgSender;
import gov.evdeza.mc.engine.message.data.MessageInfo;
import gov.evdeza.mc.engine.message.data.MessageSend;
import gov.evdeza.mc.engine.message.service.IMsgInfoService;
import gov.evdeza.mc.engine.message.service.impl.MessageInfoMapper;
import gov.evdeza.mc.engine.message.service.impl.MessageSendMapper;
import gov.evdeza.mc.user.IUserProvider;
import gov.evdeza.mc.util.ServiceFactory;
import gov.evdeza.mc.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.loushang.framework.exception.BusinessCodeException;
import org.loushang.framework.util.UUIDGenerator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * MC后台引擎：保存消息，每个接收方、每个渠道一条投递记录，站内信保存即送达，其他渠道交给与渠道同名的发送服务
 */
@Service("engineExecution")
public class EngineExecution implements IEngineExecution, SendCallBack {

	@Resource(name = "topicService")
	private ITopicService topicService;

	@Resource(name = "subscriptionService")
	private ISubscriptionService subscriptionService;

	@Resource(name = "msgInfoService")
	private IMsgInfoService msgInfoService;

	@Resource(name = "userProvider")
	private IUserProvider userProvider;

	@Resource(name = "queryService")
	private IQueryService queryService;

	@Autowired
	private MessageInfoMapper messageInfoMapper;

	@Autowired
	private MessageSendMapper messageSendMapper;

	@Override
	public MsgResult execute(Map<String, Object> sendParamVO) {
		String topicId = (String) sendParamVO.get("topic");
		String channel = (String) sendParamVO.get("channel");
		List<MessageSend> sends = new ArrayList<>();
		if (StringUtil.isNotEmpty(sendParamVO.get("userId"))) {
			// Example: userId "u1;u2" with channels "smsMsg;mailMsg" yields four deliveries: u1
			// sms, u1 mail, u2 sms, u2 mail. Without an explicit channel the topic's acceptType
			// list is used.
			String channels = StringUtil.isNotEmpty(channel) ? channel : topicService.findOne(topicId).getAcceptType();
			for (String userId : ((String) sendParamVO.get("userId")).split(";")) {
				for (String acceptType : channels.split(";")) {
					sends.add(delivery(sendParamVO, userId, acceptType, userProvider.getChannelInfo(userId, acceptType)));
				}
			}
		} else {
			// Without users, each subscriber of the topic gets one delivery for each channel it
			// subscribed to, narrowed to a single channel when the caller gives one.
			for (Subscription sub : subscriptionService.findByTopicId(topicId)) {
				for (String acceptType : sub.getAcceptType().split(";")) {
					if (StringUtil.isEmpty(channel) || channel.equals(acceptType)) {
						sends.add(delivery(sendParamVO, sub.getReceiver(), acceptType,
								userProvider.getChannelInfo(sub.getReceiver(), acceptType)));
					}
				}
			}
		}
		return deliver(sendParamVO, sends);
	}

	@Override
	public MsgResult executeBatch(Map<String, Object> sendParamVO) {
		return execute(sendParamVO);
	}

	@Override
	public void executeWithSimple(Map<String, Object> sendParamVO) {
		String[] acceptTypes = ((String) sendParamVO.get("acceptType")).split(";");
		String[] receivers = ((String) sendParamVO.get("receiver")).split(";");
		List<MessageSend> sends = new ArrayList<>();
		// Receivers and channels pair by position, and each receiver string is its own address:
		// "r1;r2" with "mailMsg;smsMsg" sends mail to r1 and SMS to r2. acceptType needs at least
		// as many entries as receiver.
		for (int i = 0; i < receivers.length; i++) {
			sends.add(delivery(sendParamVO, receivers[i], acceptTypes[i], receivers[i]));
		}
		deliver(sendParamVO, sends);
	}

	@Override
	public void msgReceipt(String msgId, String status) {
		// The id is used as a mc_message_send primary key; only the status changes, because the
		// sender and send time stay null and the update is selective.
		msgInfoService.updateStatus(msgId, status);
	}

	/**
	 * Builds an unsaved delivery with a new UUID under the caller's msgId; deliver fills in title,
	 * content and status before inserting it.
	 */
	private MessageSend delivery(Map<String, Object> sendParamVO, String receiver, String acceptType, String address) {
		MessageSend send = new MessageSend();
		send.setId(UUIDGenerator.getUUID());
		send.setMsgId((String) sendParamVO.get("msgId"));
		send.setReceiver(receiver);
		send.setAcceptType(acceptType);
		send.setAddress(address);
		return send;
	}

	// Saves the message and its deliveries, then sends each; without title or content the topic's are used.
	private MsgResult deliver(Map<String, Object> sendParamVO, List<MessageSend> sends) {
		String title = (String) sendParamVO.get("title");
		String content = (String) sendParamVO.get("content");
		// The topic is looked up only when title or content is missing; otherwise the empty map is
		// never read.
		Map<String, String> topic = StringUtil.isEmpty(title) || StringUtil.isEmpty(content)
				? queryService.getTopicInfoById((String) sendParamVO.get("topic")) : new HashMap<>();
		MessageInfo info = new MessageInfo();
		info.setId((String) sendParamVO.get("msgId"));
		info.setTopicId((String) sendParamVO.get("topic"));
		info.setAppId((String) sendParamVO.get("appId"));
		info.setTitle(title);
		// The message row keeps the title and content as given, even when its deliveries fall back
		// to the topic's.
		info.setContent(content);
		info.setCreateTime((String) sendParamVO.get("createTime"));
		messageInfoMapper.insert(info);
		int success = 0;
		for (MessageSend send : sends) {
			String acceptType = send.getAcceptType();
			send.setTitle(StringUtil.isEmpty(title) ? topic.get("title") : title);
			// Fallback key: the channel name with Msg replaced by Content, so smsMsg reads
			// smsContent and mailMsg reads mailContent.
			send.setContent(StringUtil.isEmpty(content) ? topic.get(acceptType.replace("Msg", "Content"))
					: unlabel(content, acceptType));
			send.setStatus(McConstants.MSG_STATUS_SEND);
			// Inserted with the sending status before the send, so the success and failure updates
			// below have a row to change.
			messageSendMapper.insert(send);
			try {
				if (send.getAddress() == null) {
					throw new BusinessCodeException("MC-0021", "未找到用户对应的接收渠道信息");
				}
				// Site messages count as delivered once stored, and are still counted as a
				// success.
				if (!"siteMsg".equals(acceptType)) {
					((IMsgSender) ServiceFactory.getService(acceptType)).send(send);
				}
				msgInfoService.dealWithSuccess(send.getId(), acceptType);
				success++;
			} catch (Exception e) {
				// Business errors keep their own code, such as MC-0021 for a missing address; any
				// other exception is recorded as MC-9999.
				String code = e instanceof BusinessCodeException ? ((BusinessCodeException) e).getErrorCode() : "MC-9999";
				msgInfoService.dealWithFaillure(send.getId(), send, code, e.getMessage(), acceptType);
			}
		}
		// Reports counts: with 3 deliveries and 2 successes it says 2 succeeded and 1 failed.
		return new MsgResult("成功" + success + "条，失败" + (sends.size() - success) + "条");
	}

	// The text inside the labels that MsgService puts around it: channel::label!!TEXT::channel!!label,
	// or sms_content!!TEXT!!sms_content from sendSimple, whatever the channel; text without labels is sent as it is.
	private static String unlabel(String content, String acceptType) {
		// Strips the last three characters: smsMsg gives sms_content and mailMsg gives
		// mail_content.
		String label = acceptType.substring(0, acceptType.length() - 3) + "_content";
		// Example for mailMsg: mailMsg::mail_content!!Hi::mailMsg!!mail_content yields Hi through
		// group 1, and sms_content!!Hi!!sms_content yields Hi through group 2. DOTALL lets the
		// text span lines.
		Matcher matcher = Pattern.compile(acceptType + "::" + label + "!!(.*)::" + acceptType + "!!" + label
				+ "|sms_content!!(.*)!!sms_content", Pattern.DOTALL).matcher(content);
		if (!matcher.find()) {
			return content;
		}
		return matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
	}
}
