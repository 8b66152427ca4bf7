/*
 * Shared status strings for messages and the prepare step; they are strings, so "01" and "1" are
 * different values, and "0" appears twice.
 */
package gov.evdeza.mc.common;

public final class McConstants {
	// 消息发送状态 -1 初始化 0 发送失败 11 发送中 12 发送成功
	public static final String MSG_STATUS_INIT = "-1";
	public static final String MSG_STATUS_MQ = "01";
	public static final String MSG_STATUS_SEND = "11";
	public static final String MSG_STATUS_SUCCESS = "12";
	public static final String MSG_STATUS_FAILURE = "0";

	public static final String MSG_SUCCESS_PREPARE = "1";
	public static final String MSG_ERROR_PREPARE = "0";

}
