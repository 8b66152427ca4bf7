package gov.evdeza.mc.engine;

import gov.evdeza.mc.engine.impl.MsgResult;

import java.util.Map;

/**
 * MC后台引擎：保存消息并投递到各接收方
 */
public interface IEngineExecution {

	/**
	 * 发送给用户（userId，多个以“;”分隔）或主题的订阅者
	 */
	MsgResult execute(Map<String, Object> sendParamVO);

	/**
	 * 批量发送：同一消息id发送给userId中的每个用户
	 */
	MsgResult executeBatch(Map<String, Object> sendParamVO);

	/**
	 * 发送给receiver中的每个地址（多个以“;”分隔），渠道取acceptType中同一位置的值
	 */
	void executeWithSimple(Map<String, Object> sendParamVO);
}
