/*
 * Declares the message-sending operations of the MC service. Every operation takes one mutable map
 * of named parameters, and the send methods return a result map instead of throwing. In the
 * implementation shown here, send, sendGeneral, batchSend and sendSimple each run in their own
 * manually managed transaction. They also write generated values such as msgId and createTime back
 * into the caller's map.
 */
package gov.evdeza.mc.api;

import java.util.Map;

/**
 * Callers should check the returned "status" entry. The implementation puts 1 with "msgId" on
 * success, and puts 0 with "errorCode" and "errorMsg" after rolling back on failure. subMsgSave
 * returns nothing and lets its exceptions reach the caller.
 */
public interface IMsgService {

	/**
	 * 消息发送接口
	 * @param sendParamVO：包含用于构造消息的各个参数。取值说明如下：
	 * 1.appId（字符串）：消息发送使用的应用id；为空时默认为mc；
	 * 2.topic（字符串）：消息发送主题；
	 * 注：MC平台默认支持一个系统通知主题（systemtopic），用于支持所有用户发送个性化消息通知；
	 * 3.channel（字符串）：消息发送渠道，content不为空或topic为空时必填；
	 * 4.可用于构造消息的参数字段：
	 * <1>.title（字符串）:消息标题；
	 * <2>.content（字符串）：消息内容；
	 * <3>.param（字符串）：消息内容中使用的参数；
	 * <4>.acceptType（字符串）：消息内容包含的发送通知渠道类型，多个使用英文分号分割即可；格式为“smsMsg;mailMsg;wechatMsg;siteMsg“;
	 * <5>.taskName（字符串）：任务名称；
	 * <6>.taskRule（字符串）：用于生成消息任务的cron表达式；
	 * <7>.note（字符串）：消息描述；
	 * <8>.category（字符串）：消息种类；
	 * <9>.relateModle（字符串）：用于选择消息邮件、站内信邮件内容的模板；
	 * 5.dataMap（字符串）：参数键值对，json格式；
	 * @return 消息发送结果；
	 */
	public Map<String, Object> send(Map<String, Object> sendParamVO);
	
	
	/**
	 * 用于支持消息发送的通用接口，接口的参数可根据需求自定义；
	 * @param sendParamVO：包含用于构造消息的各个参数。
	 * sendParamVO中可包含的字段名称，大小写敏感：
	 * userType：消息发送个体类型，类型选项为[org,group,employee]，默认为employee;
	 * userId：消息接收个体id；职员或分组；
	 * topic：消息绑定的主题；
	 * param：消息标签，多个标签之间使用“;”隔离；
	 * dataMap：绑定数据参数，json_string格式；
	 * 注：msgId与createTime由接口生成；
	 * @return
	 */
	public Map<String, Object> sendGeneral(Map<String, Object> sendParamVO);
	
	/**
	 * 用于支持消息批量发送的接口，接口的参数可根据需求自定义；
	 * @param sendParamVO：包含用于构造消息的各个参数。
	 * sendParamVO中可包含的字段名称，大小写敏感：
	 * userId：消息接收个体id；职员或分组；
	 * topic：消息绑定的主题；
	 * param：消息标签，多个标签之间使用“;”隔离；
	 * dataMap：绑定数据参数，json_string格式；
	 * 注：msgId与createTime由接口生成；
	 * 
	 * @return
	 */
	public Map<String, Object> batchSend(Map<String, Object> sendParamVO);
	
	/**
	 * 发送消息接口，在消息未创建主题的情况下，使用该接口，发送的消息自动使用消息主题systemtopic
	 * @param sendParamVO
	 * sendParamVO中可包含的字段名称，大小写敏感：
	 * phoneNumber：接收方手机号，多个手机号间使用“;”隔开
	 * mailAddress：接收方邮箱，多个邮箱间使用“;”隔开
	 * userId：接收方系统用户id
	 * appId：消息发送使用的应用；
	 * appsecret：appId对应的appsecret；
	 * title：消息标题；
	 * content：消息内容；
	 * 注：phoneNumber、mailAddress与userId不能全部为空
	 * @return
	 */
	public Map<String, Object> sendSimple(Map<String, Object> sendParamVO);
	
	
	/**
	 * 保存订阅信息或取消订阅
	 * @param sendParamVO：包含用于构造订阅信息的各个参数。取值说明如下：
	 * 1.type（字符串）：订阅：订阅类型参数为空或不包含，取消订阅使用该参数区分操作；
	 * 2.id（字符串）：需要订阅或取消订阅的条目id；
	 * 3.topicId（字符串）：需要订阅的主题id；
	 * 4.topicName（字符串）：需要订阅的主题名称；
	 * 5.ruleId（字符串）：需要订阅的规则id；
	 * 6.expcontent（字符串）：需要订阅的规则的表达式内容；
	 * 7.recevier（字符串）：需要订阅的接收对象；
	 * 8.acceptType（字符串）：需要订阅的发送方式
	 * 9.acceptName（字符串）: receiver的名称
	 */
	public void subMsgSave(Map<String, Object> sendParamVO);
}
