/*
 * Callback for reporting a message's delivery status by its msgId.
 */
package gov.evdeza.mc.api;

public interface SendCallBack {

	/**
	 * 消息发送到接收人更新状态 
	 * @param msgId 消息id
	 * @param status 消息状态
	 */
	public void msgReceipt(String msgId,String status);

}
