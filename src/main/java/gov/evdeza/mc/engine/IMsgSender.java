/*
 * A channel's sender gets a filled delivery; any exception it throws marks that delivery failed.
 */
package gov.evdeza.mc.engine;

import gov.evdeza.mc.common.MsgBody;

/**
 * A channel's sending platform; its bean is named like the channel (smsMsg, mailMsg, wechatMsg).
 */
public interface IMsgSender {

	void send(MsgBody body) throws Exception;
}
