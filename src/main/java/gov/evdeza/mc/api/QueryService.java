/*
 * Answers read-only queries about topics, channels, rules, subscriptions, devices and message
 * status by calling the definition services and converting entities into string maps.
 * getTopicInfoById is the only method with real processing: it decodes the topic's stored content
 * and cuts out the part for each channel the topic accepts. The private map helper builds every
 * flat result map from alternating key and value arguments. Nothing is cached, so every call reads
 * through the services again.
 */
package gov.evdeza.mc.api;

import gov.evdeza.mc.definition.data.AppTopic;
import gov.evdeza.mc.definition.data.Device;
import gov.evdeza.mc.definition.data.Rule;
import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.data.Topic;
import gov.evdeza.mc.definition.service.IAppTopicService;
import gov.evdeza.mc.definition.service.IDeviceService;
import gov.evdeza.mc.definition.service.IRuleService;
import gov.evdeza.mc.definition.service.ISubscriptionService;
import gov.evdeza.mc.definition.service.ITopicService;
import gov.evdeza.mc.engine.message.service.IMsgInfoService;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.loushang.framework.exception.BusinessCodeException;
import org.springframework.stereotype.Service;

@Service("queryService")
public class QueryService implements IQueryService {
	
	@Resource(name = "subscriptionService")
	private ISubscriptionService subscriptionService;
	
	@Resource(name = "msgInfoService")
	private IMsgInfoService msgInfoService;
	
	@Resource(name = "deviceService")
	private IDeviceService deviceService;
	
	@Resource(name = "topicService")
	private ITopicService topicService;
	
	@Resource(name = "appTopicService")
	private IAppTopicService appTopicService;
	
	@Resource(name = "ruleService")
	private IRuleService ruleService;
	
	@Override
	public Map<String, String> getTopicInfoById(String topicId) {
		// Null and empty ids are both rejected with MC-0007 before any lookup.
		if(topicId == null || topicId.isEmpty()) {
			throw new BusinessCodeException("MC-0007", "消息主题参数不能为空");
		}
		
		Topic topic = topicService.findOne(topicId);
		if(topic == null) {
			throw new BusinessCodeException("MC-0013","未找到编码[{0}]对应的主题", new String[]{topicId});
		}
		Map<String, String> map = new HashMap<>();
		map.put("name", topic.getName());
		map.put("acceptType", topic.getAcceptType());
		map.put("title", topic.getTitle());
		map.put("param", topic.getParam());
		map.put("taskRule", topic.getTaskRule());
		byte[] content = topic.getContent();
		String contentTmp = null;
		// Stored content is bytes decoded as UTF-8; null content makes the String constructor
		// throw, which is reported as MC-0018.
		try {
			contentTmp = new String(content, "UTF-8");
		} catch (Exception e) {
			throw new BusinessCodeException("MC-0018", "消息内容转码失败[byte转String]");
		}
		//按发送渠道对消息内容拆分
		if(topic.getAcceptType().contains("smsMsg")) {
			// A section is extracted only for channels listed in acceptType, and a channel whose
			// markers are missing gets no entry. The greedy group without DOTALL matches within
			// one line, so "sms_content!!hi!!sms_content" yields "hi". If several lines match, the
			// last one found wins.
			String regexContent = "sms_content!!(.*)!!sms_content";
			Matcher matcherContent = Pattern.compile(regexContent).matcher(contentTmp);
			while(matcherContent.find()) {
				map.put("smsContent", matcherContent.group(1));
			}
		}
		if(topic.getAcceptType().contains("wechatMsg")) {
			String regexContent = "wechat_content!!(.*)!!wechat_content";
			Matcher matcherContent = Pattern.compile(regexContent).matcher(contentTmp);
			while(matcherContent.find()) {
				map.put("wechatContent", matcherContent.group(1));
			}
		}
		if(topic.getAcceptType().contains("mailMsg")) {
			// Mail and site sections are URL-decoded after extraction, so "a%20b" becomes "a b"; a
			// malformed escape fails the whole call with MC-0012.
			String regex = "mailMsg::(.*)::mailMsg";
			Matcher matcher = Pattern.compile(regex).matcher(contentTmp);
			while(matcher.find()) {
				try {
					map.put("mailContent", URLDecoder.decode(matcher.group(1),"UTF-8"));
				}catch(Exception e) {
					throw new BusinessCodeException("MC-0012","消息内容解码失败");
				}
			}
		}
		if(topic.getAcceptType().contains("siteMsg")) {
			String regex = "siteMsg::(.*)::siteMsg";
			Matcher matcher = Pattern.compile(regex).matcher(contentTmp);
			while(matcher.find()) {
				try {
					map.put("siteContent", URLDecoder.decode(matcher.group(1),"UTF-8"));
				}catch(Exception e) {
					throw new BusinessCodeException("MC-0012","消息内容解码失败");
				}
			}
		}
		map.put("category", topic.getCategory());
		map.put("note", topic.getNote());
		return map;
	}

	@Override
	public List<Map<String, String>> getTopicsByAppId(String appId) {
		List<Map<String, String>> list = new ArrayList<>();
		// Topic ids linked to the application are resolved one by one, and links to topics that no
		// longer exist are skipped.
		for (AppTopic appTopic : appTopicService.queryByFilters(Collections.singletonMap("appId", appId))) {
			Topic topic = topicService.findOne(appTopic.getTopicId());
			if (topic != null) {
				list.add(map("id", topic.getId(), "name", topic.getName(), "acceptType", topic.getAcceptType()));
			}
		}
		return list;
	}

	@Override
	public List<Map<String, String>> getChannelInfo() {
		List<Map<String, String>> list = new ArrayList<>();
		for (Device device : deviceService.findAllDevice()) {
			list.add(map("code", device.getCode(), "name", device.getName()));
		}
		return list;
	}
	
	/**
	 * Not part of IQueryService; lists each ";"-separated channel code of the topic together with
	 * its device name.
	 */
	public List<Map<String, String>> getChannelsByTopic(String topicId) {
		Topic topic = topicService.findOne(topicId);
		if(topic == null) {
			throw new BusinessCodeException("MC-0013","未找到编码[{0}]对应的主题", new String[]{topicId});
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (String code : topic.getAcceptType().split(";")) {
			Device device = deviceService.getByCode(code);
			// Codes with no matching device still appear, with a null name.
			list.add(map("code", code, "name", device == null ? null : device.getName()));
		}
		return list;
	}

	@Override
	public List<Map<String, String>> getRuleInfo() {
		List<Map<String, String>> list = new ArrayList<>();
		// An empty filter map asks for every rule.
		for (Rule rule : ruleService.findAll(Collections.emptyMap())) {
			list.add(map("id", rule.getId(), "topicId", rule.getTopicId(), "name", rule.getName(),
					"expression", rule.getExpression()));
		}
		return list;
	}

	@Override
	public List<Map<String, String>> getSubInfoByTopic(String topicId) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Subscription sub : subscriptionService.findByTopicId(topicId)) {
			list.add(map("id", sub.getId(), "receiver", sub.getReceiver(), "topicId", sub.getTopicId(),
					"topicName", sub.getTopicName(), "ruleId", sub.getRuleId(), "ruleExpression",
					sub.getRuleExpression(), "acceptType", sub.getAcceptType(), "acceptName", sub.getAcceptName()));
		}
		return list;
	}

	/**
	 * Takes alternating keys and values; an odd number of arguments throws
	 * ArrayIndexOutOfBoundsException. A repeated key keeps its last value, and null values are
	 * stored as null.
	 */
	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Override
	public List<Subscription> subMsgQuery(Map<String, Object> _params) {
		return subscriptionService.query(_params);
	}

	@Override
	public List<Map<String, Object>> msgSendStatus(String msgId) {
		return msgInfoService.msgSendStatus(msgId);
	}
	
	@Override
	public String getDeviceInfo(String code){
		// Returns null rather than throwing when no device has this code.
		Device device = deviceService.getByCode(code);
		if (device != null) {
			return device.getContent();
		}else {
			return null;
		}
		
	}
	
	
}
