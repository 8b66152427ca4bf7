/*
 * Declares the read-only lookups of the MC service: topic details, topics per application,
 * channels, rules, subscriptions, send status and device content. Results are plain string maps or
 * lists, except subMsgQuery, which returns Subscription objects.
 */
package gov.evdeza.mc.api;

import gov.evdeza.mc.definition.data.Subscription;

import java.util.List;
import java.util.Map;

/**
 * In the implementation, getTopicInfoById throws for an empty or unknown topic id rather than
 * returning null.
 */
public interface IQueryService {

	/**
	 * 根据主题id获取主题信息
	 * @param topicId
	 */
	public Map<String,String> getTopicInfoById(String topicId);
	
	/**
	 * 获取应用对应的消息主题
	 * @param appId 应用id
	 * @return
	 */
	public List<Map<String,String>> getTopicsByAppId(String appId);
	
	/**
	 * 获取消息发送渠道信息
	 * @return
	 */
	public List<Map<String,String>> getChannelInfo();
	
	/**
	 * 获取消息主题绑定的过滤条件信息
	 * @return
	 */
	public List<Map<String,String>> getRuleInfo();
	
	/**
	 * 获取主题对应的订阅信息
	 * @param topicId
	 * @return
	 */
	public List<Map<String,String>> getSubInfoByTopic(String topicId);
	
	/**
	 * 订阅查询接口
	 * ruleId 主题对应的规则id，非必填
	 * receiver 接收方，非必填
	 * acceptType 可接受的通知类型，非必填
	 * id 订阅条目id，非必填
	 * @return
	 */
	public List<Subscription> subMsgQuery(Map<String, Object> params);
	
	/**
	 * 消息历史查询接口
	 * @param msgId，消息id
	 * @return 消息发送状态列表
	 */
	public List<Map<String, Object>> msgSendStatus(String msgId);
	
	/**
	 * 根据编码获取设备信息内容
	 * @param code 设备编码
	 */
	public String getDeviceInfo(String code);
}
