/*
 * Drives the message service end to end through the shared context. It covers plain sends by
 * phone, mail or user id, refused requests and their error codes, and topic sends to subscribers.
 * It also covers the system topic, topic templates, batch sends and delivery receipts. Each test
 * checks the delivery records through queryService.msgSendStatus and, where a gateway is involved,
 * the lines written to that channel's outbox.
 */
package gov.evdeza.mc.api;

import static gov.evdeza.mc.McContext.params;
import static gov.evdeza.mc.McContext.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.evdeza.mc.McContext;
import gov.evdeza.mc.common.McConstants;
import gov.evdeza.mc.engine.message.data.FaillureInvoke;
import gov.evdeza.mc.engine.message.service.IMsgInfoService;
import gov.evdeza.mc.engine.message.service.impl.FaillureInvokeMapper;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class MsgServiceTest {

	private final IMsgService msgService = McContext.bean("msgService");
	private final IQueryService queryService = McContext.bean("queryService");

	// receiver, acceptType, address and status of each delivery of a sent message
	private List<String> deliveries(Map<String, Object> result) {
		// Fails with the whole result as its message unless status is 1. It then formats each
		// delivery of the returned msgId as one string and sorts them, so expectations need not
		// follow the query's order.
		assertEquals(result.toString(), 1, result.get("status"));
		return queryService.msgSendStatus((String) result.get("msgId")).stream()
				.map(d -> d.get("receiver") + " " + d.get("acceptType") + " " + d.get("address") + " " + d.get("status"))
				.sorted().collect(Collectors.toList());
	}

	@Test
	public void sendSimpleDeliversToEachPhoneNumber() throws Exception {
		// Three semicolon-separated numbers give three deliveries, each with the number as both
		// receiver and address.
		List<String> sent = deliveries(msgService.sendSimple(params("phoneNumber", "13800000000;13900000001;17700000002",
				"title", "t", "content", "simple sms")));
		assertEquals(List.of("13800000000 smsMsg 13800000000 12", "13900000001 smsMsg 13900000001 12",
				"17700000002 smsMsg 17700000002 12"), sent);
		// Every test in the JVM shares the outbox, so it is checked for containment, never for
		// equality.
		assertTrue(McContext.outbox("smsMsg").containsAll(List.of("13800000000\tt\tsimple sms", "13900000001\tt\tsimple sms")));
		// A string that is not a message id matches no delivery and gives an empty list.
		assertTrue(queryService.msgSendStatus(sent.get(0)).isEmpty());
	}

	@Test
	public void sendSimpleDeliversMailAndSiteMessages() throws Exception {
		assertEquals(List.of("ab@example.com mailMsg ab@example.com 12"),
				deliveries(msgService.sendSimple(params("mailAddress", "ab@example.com", "title", "t", "content", "simple mail"))));
		assertTrue(McContext.outbox("mailMsg").contains("ab@example.com\tt\tsimple mail"));
		assertEquals(List.of("u9 siteMsg u9 12"),
				deliveries(msgService.sendSimple(params("userId", "u9", "title", "t", "content", "simple site"))));
		// One call with phone, mail and user id gives one delivery per channel. When sorted,
		// digits come before lowercase letters, so the sms line leads and u8 comes last.
		assertEquals(List.of("13800000003 smsMsg 13800000003 12", "a_b+c@example.com mailMsg a_b+c@example.com 12",
				"u8 siteMsg u8 12"), deliveries(msgService.sendSimple(params("phoneNumber", "13800000003",
				"mailAddress", "a_b+c@example.com", "userId", "u8", "title", "t", "content", "all kinds"))));
		assertTrue(McContext.outbox("mailMsg").contains("a_b+c@example.com\tt\tall kinds"));
	}

	@Test
	public void refusedMessagesAreNotRecorded() {
		// This topic accepts only smsMsg, which makes the mailMsg send below fail with MC-0020.
		topic("m-sms", "smsMsg", "");
		IMsgInfoService msgInfoService = McContext.bean("msgInfoService");
		// Counted before and after, because a refused request must leave no message record behind.
		int before = msgInfoService.getAllMessageCount(Collections.emptyMap());
		// One malformed number, 12345, refuses the whole request, including the valid number
		// before it.
		assertRefused("MC-0004", msgService.sendSimple(params("phoneNumber", "13800000000;12345", "title", "t", "content", "c")));
		assertRefused("MC-0005", msgService.sendSimple(params("mailAddress", "a@", "title", "t", "content", "c")));
		assertRefused("MC-0003", msgService.sendSimple(params("phoneNumber", "13800000000", "content", "c")));
		// No phone, mail or user id at all.
		assertRefused("MC-0010", msgService.sendSimple(params("title", "t", "content", "c")));
		assertRefused("MC-0019", msgService.send(params("title", "t", "content", "c")));
		assertRefused("MC-0022", msgService.send(params("channel", "wechatMsg", "title", "t")));
		assertRefused("MC-0020", msgService.send(params("topic", "m-sms", "channel", "mailMsg", "content", "c")));
		assertRefused("MC-0013", msgService.send(params("topic", "no-such-topic", "channel", "smsMsg")));
		assertEquals(before, msgInfoService.getAllMessageCount(Collections.emptyMap()));
	}

	@Test
	public void sendReachesTheSubscribersOfTheChannel() throws Exception {
		topic("m-subs", "smsMsg;mailMsg", "");
		msgService.subMsgSave(params("recevier", "u1", "topicId", "m-subs", "acceptType", "smsMsg;mailMsg"));
		msgService.subMsgSave(params("recevier", "u2", "topicId", "m-subs", "acceptType", "mailMsg"));
		msgService.subMsgSave(params("recevier", "u3", "topicId", "m-subs", "acceptType", "smsMsg"));

		// Sent on smsMsg, so only u1 and u3 are targeted; u2 subscribed to mail only.
		Map<String, Object> result = msgService.send(params("topic", "m-subs", "channel", "smsMsg", "title", "t",
				"content", "to subscribers"));
		// The summary under the key reslut reads one success and one failure: u1 was reached, u3
		// was not.
		assertEquals("成功1条，失败1条", result.get("reslut"));
		// u3 has no phone number in the user centre
		assertEquals(List.of("u1 smsMsg 13800000001 12", "u3 smsMsg null 0"), deliveries(result));
		assertTrue(McContext.outbox("smsMsg").contains("13800000001\tt\tto subscribers"));
		// The failed delivery is also logged as a FaillureInvoke whose JSON body names the
		// receiver; u3's entry carries code MC-0021.
		FaillureInvokeMapper failures = McContext.bean("faillureInvokeMapper");
		FaillureInvoke failure = failures.selectAll().stream().filter(f -> f.getBody().contains("\"receiver\":\"u3\""))
				.findFirst().get();
		assertEquals("MC-0021", failure.getCode());
	}

	@Test
	public void sendWithoutTopicUsesTheSystemTopic() throws Exception {
		// No topic is given, so the message is recorded under systemtopic and u2's phone number is
		// looked up through the user provider.
		Map<String, Object> result = msgService.send(params("channel", "smsMsg", "userId", "u2", "title", "t",
				"content", "system topic"));
		assertEquals(List.of("u2 smsMsg 13800000002 12"), deliveries(result));
		assertEquals("systemtopic", ((IMsgInfoService) McContext.bean("msgInfoService"))
				.getMsgInfo((String) result.get("msgId")).getTopicId());
	}

	@Test
	public void sendGeneralUsesTheTopicsTemplates() throws Exception {
		// Sms text sits raw between sms_content!! markers; site text is URL-encoded between
		// siteMsg:: markers. sendGeneral gets no title or content, so both come from the topic:
		// the title topic() saved as "m-template title" and each channel's template.
		topic("m-template", "smsMsg;siteMsg", "sms_content!!短信模板!!sms_content\nsiteMsg::"
				+ URLEncoder.encode("站内信模板", "UTF-8") + "::siteMsg");
		Map<String, Object> result = msgService.sendGeneral(params("topic", "m-template", "userId", "u1"));
		assertEquals(List.of("u1 siteMsg u1 12", "u1 smsMsg 13800000001 12"), deliveries(result));
		assertTrue(McContext.outbox("smsMsg").contains("13800000001\tm-template title\t短信模板"));
		IMsgInfoService msgInfoService = McContext.bean("msgInfoService");
		// The site message is stored with its template URL-decoded.
		assertEquals("站内信模板", msgInfoService.getAllMessage(params("msgId", result.get("msgId"), "acceptType", "siteMsg"))
				.get(0).getContent());
	}

	@Test
	public void batchSendGivesOneMessageToSeveralUsers() {
		// userId u1;u2 gives one delivery per user, each with that user's mail address from the
		// user provider.
		Map<String, Object> result = msgService.batchSend(params("topic", "systemtopic", "channel", "mailMsg",
				"userId", "u1;u2", "title", "t", "content", "batch"));
		assertEquals(List.of("u1 mailMsg zhangsan@example.com 12", "u2 mailMsg lisi@example.com 12"), deliveries(result));
	}

	@Test
	public void msgReceiptChangesADeliverysStatus() {
		Map<String, Object> result = msgService.sendSimple(params("userId", "u1", "title", "t", "content", "receipt"));
		// A user id alone gives a single site delivery, and the receipt needs that delivery's
		// record id.
		String id = (String) queryService.msgSendStatus((String) result.get("msgId")).get(0).get("id");
		((SendCallBack) McContext.bean("engineExecution")).msgReceipt(id, McConstants.MSG_STATUS_FAILURE);
		// After the receipt with MSG_STATUS_FAILURE, the delivery's status reads 0.
		assertEquals(List.of("u1 siteMsg u1 0"), deliveries(result));
	}

	/**
	 * Copies the result and overwrites status and errorCode, so only those two are checked.
	 * Equality fails if either differs or is absent, while other keys pass unchecked.
	 */
	private static void assertRefused(String code, Map<String, Object> result) {
		Map<String, Object> expected = new HashMap<>(result);
		expected.put("status", 0);
		expected.put("errorCode", code);
		assertEquals(expected, result);
	}
}
