/*
 * Accepts message send requests and subscription changes, checks and completes their parameters,
 * and hands them to the engine for delivery. Each public send method opens a transaction and runs
 * its steps in order: fill application defaults, validate or rebuild the topic, channel and
 * receiver fields, add a generated msgId and createTime, then call one of the engine's execute
 * methods. All helpers read and write the same caller-supplied map, so later steps depend on keys
 * that earlier steps put there. Any exception rolls the transaction back and becomes a status 0
 * map; only a clean run commits.
 */
package gov.evdeza.mc.api;

import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.data.Topic;
import gov.evdeza.mc.definition.service.IAppTopicService;
import gov.evdeza.mc.definition.service.ISubscriptionService;
import gov.evdeza.mc.definition.service.ITopicService;
import gov.evdeza.mc.engine.IEngineExecution;
import gov.evdeza.mc.engine.impl.MsgResult;
import gov.evdeza.mc.engine.message.service.IMsgInfoService;
import gov.evdeza.mc.user.IUserProvider;
import gov.evdeza.mc.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.loushang.framework.exception.BusinessCodeException;
import org.loushang.framework.util.DateUtil;
import org.loushang.framework.util.SpringContextHolder;
import org.loushang.framework.util.UUIDGenerator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Spring registers this class as the bean "msgService"; apart from the static txManager it keeps
 * no per-request state.
 */
@Service("msgService")
public class MsgService implements IMsgService {

	private static final Logger logger = LoggerFactory.getLogger(MsgService.class);

	/**
	 * The engine that receives the completed parameter map: send and sendGeneral use execute,
	 * batchSend uses executeBatch and sendSimple uses executeWithSimple.
	 */
	@Autowired
	IEngineExecution engineExecution;

	@Resource(name = "appTopicService")
	private IAppTopicService appTopicService;

	@Resource(name = "topicService")
	private ITopicService topicService;
	
	@Resource(name = "subscriptionService")
	private ISubscriptionService subscriptionService;
	
	@Resource(name = "msgInfoService")
	private IMsgInfoService msgInfoService;
	
	@Resource(name = "userProvider")
	private IUserProvider userProvider;
	
	/**
	 * Static, so it is shared by every instance and every call; each public send method reassigns
	 * it from the Spring context before starting its transaction.
	 */
	private static PlatformTransactionManager txManager;
	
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
	@Override
	public Map<String, Object> send(Map<String, Object> sendParamVO) {
		// 初始化事务管理器
		txManager = (PlatformTransactionManager) SpringContextHolder.getBean("mybatisTransactionManager");
		// With READ_COMMITTED and PROPAGATION_REQUIRED, a caller that already has a transaction on
		// this manager makes the send join it instead of starting a new one.
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		TransactionStatus status = txManager.getTransaction(def); // 手动启动事务
		
		// Stays empty if dealWithSend throws, so the error entries put below are the only entries
		// in a failed result.
		Map<String,Object> resultMap = new HashMap<>();
		try {
			/**** 对于一套消息任务中邮件、短信、微信、站内信各自构造的模板的区分处理 ****/
			// 1. 为消息任务中不同的发送渠道内容打标，构造格式：channel::channel_content!!content::channel!!channel_content
			if(StringUtil.isNotEmpty(sendParamVO.get("content"))){
				// Content can only be labelled with a channel, so content without a channel is
				// rejected here with MC-0019 before any other check.
				if(StringUtil.isEmpty(sendParamVO.get("channel"))){
					throw new BusinessCodeException("MC-0019", "消息渠道参数不能为空");
				}
				String msgLabel = (String)sendParamVO.get("channel");
				// Drops the last three characters of the channel and appends "_content", so
				// "smsMsg" gives "sms_content" and "mailMsg" gives "mail_content". A channel
				// shorter than three characters throws StringIndexOutOfBoundsException, which the
				// generic handler reports as MC-9999.
				String contentLabel = msgLabel.substring(0, msgLabel.length() - 3) + "_content";
				StringBuffer sb = new StringBuffer();
				// For channel "mailMsg" and content "hi" the stored content becomes
				// "mailMsg::mail_content!!hi::mailMsg!!mail_content", replacing the original value
				// in the caller's map.
				sb.append(msgLabel).append("::").append(contentLabel).append("!!");
				sb.append(sendParamVO.get("content"));
				sb.append("::").append(msgLabel).append("!!").append(contentLabel);
				sendParamVO.put("content",sb.toString());
			}
			
			// 2.调用实际发送消息处理程序
			resultMap = dealWithSend(sendParamVO);
		} catch (BusinessCodeException e) {
			// Business errors keep their own code and message; the transaction is rolled back
			// before the failure map is returned.
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", e.getErrorCode());
			resultMap.put("errorMsg", e.getErrorMsg());
			return resultMap;
		} catch (Exception e) {
			// Any other exception, including runtime errors from validation or the engine, is
			// reported with the fixed code MC-9999 and a generic message.
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", "MC-9999");
			resultMap.put("errorMsg", "系统异常, 请联系管理员");
			return resultMap;
		}
		// Reached only when no exception was thrown, so anything written on this transaction
		// during the call is committed together.
		txManager.commit(status);
		logger.debug("成功调用消息发送接口");
		return resultMap;
	}
	
	/**
	 * Shared by send and sendGeneral. Defaults must be filled before validation, and msgId is
	 * generated only after validation passes, so rejected requests never get an id.
	 */
	private Map<String,Object> dealWithSend (Map<String, Object> sendParamVO) {
		Map<String,Object> resultMap = new HashMap<>();
		// 1. appId、appsecret为空时填充默认值
		checkAppValidation(sendParamVO);
		// 2. 参数校验：消息主题及发送渠道（topic、channel）
		checkValidation(sendParamVO);
		
		// 3.生成消息id，存入参数map，提交到MC后台引擎处理
		String msgId = UUIDGenerator.getUUID();
		// Written into the parameter map so the engine sees the same msgId that is returned to the
		// caller.
		sendParamVO.put("msgId", msgId);
		sendParamVO.put("createTime", DateUtil.getCurrentTime());
		MsgResult msgResult = engineExecution.execute(sendParamVO);
		
		// 4. 处理引擎返回结果，构造结果Map
		resultMap.put("msgId", msgId);
		resultMap.put("status", 1);
		// Callers must read the engine's result message under the key "reslut" exactly as written
		// here.
		resultMap.put("reslut", msgResult.getMsg());
		return resultMap;
	}
	
	//校验消息主题及发送渠道的有效性
	private void checkValidation(Map<String, Object> sendParamVO) {
		String topicId = null;
		// Without a topic the request falls back to the system topic, which requires an explicit
		// channel, title and content. When a topic is given, channel stays optional.
		if(StringUtil.isEmpty(sendParamVO.get("topic"))) {
			/**** 使用系统主题systemtopic发送消息 ****/
			if(StringUtil.isEmpty(sendParamVO.get("channel"))){
				throw new BusinessCodeException("MC-0019", "消息渠道参数不能为空");
			}
			// Rejected with MC-0022 because, as its message says, the wechat channel can only be
			// sent through a topic template.
			if("wechatMsg".equals(sendParamVO.get("channel"))){
				throw new BusinessCodeException("MC-0022", "微信渠道只支持主题模板发送");
			}
			if(StringUtil.isEmpty(sendParamVO.get("title"))){
				throw new BusinessCodeException("MC-0003", "消息标题不能为空");
			}
			if(StringUtil.isEmpty(sendParamVO.get("content"))){
				throw new BusinessCodeException("MC-0009", "消息内容参数不能为空");
			}
			// Written back so that the topic lookup below and the engine both use "systemtopic".
			sendParamVO.put("topic", "systemtopic");  //默认系统消息主题
		}
		topicId = (String)sendParamVO.get("topic");
		// Every request, including the system-topic fallback, must match a stored topic; otherwise
		// MC-0013 names the missing id.
		Topic topic = topicService.findOne(topicId);
		if(topic == null) {
			throw new BusinessCodeException("MC-0013","未找到编码[{0}]对应的主题", new String[]{topicId});
		}
		// Copies the stored topic name into the map for the engine.
		sendParamVO.put("topicName", topic.getName());
		// check发送渠道与topic中对应配置参数是否一致
		if(StringUtil.isEmpty(sendParamVO.get("channel")) || "systemtopic".equals(topicId)){
			// 渠道不作为必填字段
			return;
		}
		// The check is a substring test on the topic's configured acceptType. With acceptType
		// "smsMsg;mailMsg", channel "mailMsg" passes and "siteMsg" fails with MC-0020; the system
		// topic skips this test.
		String acceptType = (String)(sendParamVO.get("channel"));
		String topicAcceptType = topic.getAcceptType();
		if(!topicAcceptType.contains(acceptType)) {
			throw new BusinessCodeException("MC-0020", "主题[{0}]不支持渠道类型[{1}]", new String[]{topicId,acceptType});
		}
	}
	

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
	@Override
	public Map<String, Object> sendGeneral(Map<String, Object> sendParamVO) {
		// 初始化事务管理器
		txManager = (PlatformTransactionManager) SpringContextHolder.getBean("mybatisTransactionManager");
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		TransactionStatus status = txManager.getTransaction(def); // 手动启动事务
		
		Map<String,Object> resultMap = new HashMap<>();
		try {
			// Same transaction and error handling as send, but content reaches the engine
			// unchanged, without the channel labels that send adds.
			resultMap = dealWithSend(sendParamVO);
		} catch (BusinessCodeException e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", e.getErrorCode());
			resultMap.put("errorMsg", e.getErrorMsg());
			return resultMap;
		} catch (Exception e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", "MC-9999");
			resultMap.put("errorMsg", "系统异常, 请联系管理员");
			return resultMap;
		}
		txManager.commit(status);
		logger.debug("成功调用消息发送接口");
		return resultMap;
	}
	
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
	@Override
	public Map<String, Object> batchSend(Map<String, Object> sendParamVO) {
		// 初始化事务管理器
		txManager = (PlatformTransactionManager) SpringContextHolder.getBean("mybatisTransactionManager");
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		TransactionStatus status = txManager.getTransaction(def); // 手动启动事务
		
		Map<String,Object> resultMap = new HashMap<>();
		// Runs the same steps as dealWithSend inline, differing only in calling executeBatch; a
		// single msgId is generated for the whole batch.
		try {
			// 1. appId、appsecret为空时填充默认值
			checkAppValidation(sendParamVO);
			// 2. 参数校验：消息主题及发送渠道
			checkValidation(sendParamVO);
			
			// 3.生成消息id，存入参数map，提交到MC后台引擎处理
			String msgId = UUIDGenerator.getUUID();
			sendParamVO.put("msgId", msgId);
			sendParamVO.put("createTime", DateUtil.getCurrentTime());
			MsgResult msgResult = engineExecution.executeBatch(sendParamVO);
			
			// 4. 处理引擎返回结果，构造结果Map
			resultMap.put("msgId", msgId);
			resultMap.put("status", 1);
			resultMap.put("reslut", msgResult.getMsg());
		} catch (BusinessCodeException e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", e.getErrorCode());
			resultMap.put("errorMsg", e.getErrorMsg());
			return resultMap;
		} catch (Exception e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", "MC-9999");
			resultMap.put("errorMsg", "系统异常, 请联系管理员");
			return resultMap;
		}
		txManager.commit(status);
		logger.debug("成功调用消息发送接口");
		return resultMap;
	}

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
	 * @return
	 */
	@Override
	public Map<String, Object> sendSimple(Map<String, Object> sendParamVO) {
		// 初始化事务管理器
		txManager = (PlatformTransactionManager) SpringContextHolder.getBean("mybatisTransactionManager");
		DefaultTransactionDefinition def = new DefaultTransactionDefinition();
		def.setIsolationLevel(TransactionDefinition.ISOLATION_READ_COMMITTED);
		def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		TransactionStatus status = txManager.getTransaction(def); // 手动启动事务
		
		Map<String,Object> resultMap = new HashMap<>();
		// Formats, title and content are checked before defaults are filled and before the
		// receiver lists are rebuilt. A malformed phone number or address therefore fails the
		// request even when the other receivers are valid.
		try {
			// 1. 参数校验：手机号、邮箱格式及标题、内容
			checkParamValidation(sendParamVO);
			// 2. appId、appsecret为空时填充默认值
			checkAppValidation(sendParamVO);
			// 3. 更新消息数据：topic、receiver、acceptType、content
			dealWithMsgInfo(sendParamVO);
			
			// 4.生成消息id，存入参数map，提交到MC后台引擎处理
			String msgId = UUIDGenerator.getUUID();
			sendParamVO.put("msgId", msgId);
			sendParamVO.put("createTime", DateUtil.getCurrentTime());
			// The engine's return value is not used; a successful result holds only msgId and
			// status, with no "reslut" entry.
			engineExecution.executeWithSimple(sendParamVO);
			
			// 5. 构造结果Map，返回消息id信息
			resultMap.put("msgId", msgId);
			resultMap.put("status", 1);
		} catch (BusinessCodeException e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", e.getErrorCode());
			resultMap.put("errorMsg", e.getErrorMsg());
			return resultMap;
		} catch (Exception e) {
			logger.error("调用消息发送接口出错，异常信息：", e);
			txManager.rollback(status);
			resultMap.put("status", 0);
			resultMap.put("errorCode", "MC-9999");
			resultMap.put("errorMsg", "系统异常, 请联系管理员");
			return resultMap;
		}
		txManager.commit(status);
		logger.debug("成功调用消息发送接口");
		return resultMap;
	}
	
	//校验手机号、邮箱格式及标题、内容不能为空
	private void checkParamValidation(Map<String, Object> sendParamVO) {
		// Each ";"-separated number must match the mobile pattern, and the first failing entry is
		// reported with MC-0004. An empty middle entry, as in "a;;b", fails too, while trailing
		// separators are dropped by split.
		if(StringUtil.isNotEmpty(sendParamVO.get("phoneNumber"))) {
			String[] phoneNumber =((String)sendParamVO.get("phoneNumber")).split(";");
			for (int i = 0; i < phoneNumber.length; i++) {
				// Accepts exactly eleven digits, starting with 1 and with a second digit from 3 to
				// 9.
				String REGEX_MOBILE="^1[3-9]\\d{9}$";
				if(!Pattern.matches(REGEX_MOBILE, phoneNumber[i])){
					throw new BusinessCodeException("MC-0004", "手机号码[{0}]格式不正确", new String[]{phoneNumber[i]});
				}
			}
		}
		
		if(StringUtil.isNotEmpty(sendParamVO.get("mailAddress"))) {
			// Each ";"-separated address is checked on its own against the mail pattern, with
			// MC-0005 naming the first one that fails.
			String[] mailAddress =((String)sendParamVO.get("mailAddress")).split(";");
			for (int i = 0; i < mailAddress.length; i++) {
				// Requires a local part, "@", one or more dot-terminated domain labels and a final
				// label of at least two letters.
				String MAIL_ADDRESS = "^([a-z0-9A-Z_+]+[-|\\.])*[a-z0-9A-Z_+]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
				if(!Pattern.matches(MAIL_ADDRESS, mailAddress[i])){
					throw new BusinessCodeException("MC-0005", "邮箱名[{0}]格式不正确", new String[]{mailAddress[i]});
				}
			}
		}
		// Checked after the formats, so a request with a bad address and no title reports the
		// address error first.
		if(StringUtil.isEmpty(sendParamVO.get("title"))){
			throw new BusinessCodeException("MC-0003", "消息标题不能为空");
		}
		if(StringUtil.isEmpty(sendParamVO.get("content"))){
			throw new BusinessCodeException("MC-0009", "消息内容参数不能为空");
		}
	}
	
	//appId、appsecret为空时使用默认值
	private void checkAppValidation(Map<String, Object> sendParamVO) {
		// Fills appId and appsecret with fixed defaults only when they are missing or empty;
		// values the caller gave are kept.
		if(StringUtil.isEmpty(sendParamVO.get("appId"))) {
			sendParamVO.put("appId", "mc");
		}
		if(StringUtil.isEmpty(sendParamVO.get("appsecret"))) {
			sendParamVO.put("appsecret", "1111");
		}
	}
	/**
	 * 设置默认主题，并根据手机号、邮箱、用户id设置receiver及发送渠道；短信渠道时为content打标
	 */
	private void dealWithMsgInfo(Map<String, Object> sendParamVO) {
		//获取默认主题：systemtopic
		if(StringUtil.isEmpty(sendParamVO.get("topic"))) {
			// topicName is set here because sendSimple never loads the topic through
			// checkValidation.
			sendParamVO.put("topic", "systemtopic");
			sendParamVO.put("topicName", "系统默认主题");
		}
		//重构receiver及发送渠道内容：receiver中每个接收方对应acceptType中同一位置的渠道
		boolean flag = false;
		// Cleared first so that receiver or acceptType values sent by the caller cannot be merged
		// into the rebuilt lists.
		sendParamVO.remove("receiver");
		sendParamVO.remove("acceptType");
		if(StringUtil.isNotEmpty(sendParamVO.get("phoneNumber"))) {
			addReceiver(sendParamVO, (String)sendParamVO.get("phoneNumber"), "smsMsg");
			String content = (String)sendParamVO.get("content");
			// Whenever a phone number is present, the content is wrapped, so "hi" becomes
			// "sms_content!!hi!!sms_content". This wrapped value is the only content stored for
			// the whole request.
			sendParamVO.put("content", new StringBuilder("sms_content!!").append(content)
					.append("!!").append("sms_content").toString());
			flag = true;
		}
		if(StringUtil.isNotEmpty(sendParamVO.get("mailAddress"))) {
			addReceiver(sendParamVO, (String)sendParamVO.get("mailAddress"), "mailMsg");
			flag = true;
		}
		if(StringUtil.isNotEmpty(sendParamVO.get("userId"))) {
			addReceiver(sendParamVO, (String)sendParamVO.get("userId"), "siteMsg");
			flag = true;
		}
		// Reached only when phoneNumber, mailAddress and userId are all empty, which is rejected
		// with MC-0010.
		if(flag == false) {
			throw new BusinessCodeException("MC-0010", "消息渠道参数不能全部为空");
		}
	}

	//将接收方（多个以“;”分隔）追加到receiver，每个接收方在acceptType中追加一个渠道
	private void addReceiver(Map<String, Object> sendParamVO, String receivers, String acceptType) {
		// Map.merge stores the first value and joins later ones with ";", so receiver and
		// acceptType grow in step. For example, phoneNumber "a;b" followed by userId "u" gives
		// receiver "a;b;u" and acceptType "smsMsg;smsMsg;siteMsg".
		for (String receiver : receivers.split(";")) {
			sendParamVO.merge("receiver", receiver, (a, b) -> a + ";" + b);
			sendParamVO.merge("acceptType", acceptType, (a, b) -> a + ";" + b);
		}
	}

	/**
	 * 订阅保存接口
	 * @param _params type：订阅类型参数为空或不包含时保存订阅，否则取消订阅；
	 *                id：需要订阅或取消订阅的条目id
	 */
	@Override
	public void subMsgSave(Map<String, Object> _params) {
		// Runs without its own transaction or error mapping, so exceptions from the subscription
		// service reach the caller.
		String type = (String) _params.get("type");
		String id = (String) _params.get("id");
		// Only a missing type saves; any non-null type, even an empty string, deletes the entry
		// named by id.
		if(type == null) {
			Subscription sub = new Subscription();
			// The receiver is read from the key "recevier", exactly as written.
			String receiver = (String) _params.get("recevier");
			String topicId = (String) _params.get("topicId");
			String topicName = (String) _params.get("topicName");
			String ruleId = (String) _params.get("ruleId");
			String ruleExpression = (String) _params.get("expcontent");
			String acceptType = (String) _params.get("acceptType");
			String acceptName = (String) _params.get("acceptName");
			// An id is copied only when given; otherwise the Subscription keeps whatever id it was
			// constructed with.
			if(id != null) {
				sub.setId(id);
			}
			
			sub.setReceiver(receiver);
			sub.setTopicId(topicId);
			sub.setRuleId(ruleId);
			sub.setAcceptName(acceptName);
			sub.setRuleExpression(ruleExpression);
			sub.setAcceptType(acceptType);
			sub.setTopicName(topicName);
			subscriptionService.save(sub);
		}else {
			subscriptionService.delete(id);
		}
		
	}

}
