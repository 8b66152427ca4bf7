/*
 * Checks queryService against the shared context. It covers subscriptions saved, replaced and
 * cancelled through msgService.subMsgSave, and a topic's content split by channel. It also covers
 * the error codes for empty and unknown topics, device and channel lookups, topics linked to an
 * app, and saved rules.
 */
package gov.evdeza.mc.api;

import static gov.evdeza.mc.McContext.params;
import static gov.evdeza.mc.McContext.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.evdeza.mc.McContext;
import gov.evdeza.mc.definition.data.AppTopic;
import gov.evdeza.mc.definition.data.Rule;
import gov.evdeza.mc.definition.data.Subscription;
import gov.evdeza.mc.definition.service.IAppTopicService;
import gov.evdeza.mc.definition.service.IRuleService;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.loushang.framework.exception.BusinessCodeException;

public class QueryServiceTest {

	private final IQueryService queryService = McContext.bean("queryService");
	private final IMsgService msgService = McContext.bean("msgService");

	@Test
	public void savesChangesAndCancelsSubscriptions() {
		msgService.subMsgSave(params("id", "s1", "recevier", "u1", "topicId", "q-sub", "ruleId", "r1", "acceptType", "smsMsg"));
		msgService.subMsgSave(params("id", "s2", "recevier", "u2", "topicId", "q-sub", "acceptType", "mailMsg"));
		// Saving again with the id s1 replaces that subscription, so its channel becomes siteMsg.
		msgService.subMsgSave(params("id", "s1", "recevier", "u1", "topicId", "q-sub", "ruleId", "r1", "acceptType", "siteMsg"));

		assertEquals("siteMsg", queryService.subMsgQuery(params("id", "s1")).get(0).getAcceptType());
		assertEquals("s1", queryService.subMsgQuery(params("ruleId", "r1")).get(0).getId());
		assertEquals("s2", queryService.subMsgQuery(params("receiver", "u2", "acceptType", "mailMsg", "topicId", "q-sub")).get(0).getId());
		// None are left: s1 moved from smsMsg to siteMsg, and s2 is mail.
		assertEquals(0, queryService.subMsgQuery(params("acceptType", "smsMsg", "topicId", "q-sub")).size());
		// Empty criteria return every subscription, which may include other tests' rows, hence
		// anyMatch rather than an exact list.
		assertTrue(queryService.subMsgQuery(params()).stream().map(Subscription::getId).anyMatch("s2"::equals));

		List<Map<String, String>> subs = queryService.getSubInfoByTopic("q-sub");
		assertEquals(2, subs.size());
		assertTrue(subs.stream().anyMatch(sub -> "u2".equals(sub.get("receiver")) && "mailMsg".equals(sub.get("acceptType"))));

		// A cancel needs only type cancel and the id.
		msgService.subMsgSave(params("type", "cancel", "id", "s2"));
		assertEquals(0, queryService.subMsgQuery(params("id", "s2")).size());
	}

	@Test
	public void splitsATopicsContentByChannel() throws Exception {
		// Sms and wechat text sit raw between !! markers, so braces and spaces stay as written.
		// Mail and site text is URL-encoded between :: markers and comes back decoded, with its
		// HTML and ampersand intact.
		topic("q-content", "smsMsg;wechatMsg;mailMsg;siteMsg", "sms_content!!短信 {name}!!sms_content\n"
				+ "wechat_content!!微信!!wechat_content\n"
				+ "mailMsg::" + URLEncoder.encode("<p>邮件 & 正文</p>", "UTF-8") + "::mailMsg\n"
				+ "siteMsg::" + URLEncoder.encode("站内信", "UTF-8") + "::siteMsg");
		Map<String, String> info = queryService.getTopicInfoById("q-content");
		// name is the topic's name, which topic() sets to the id.
		assertEquals("q-content", info.get("name"));
		assertEquals("短信 {name}", info.get("smsContent"));
		assertEquals("微信", info.get("wechatContent"));
		assertEquals("<p>邮件 & 正文</p>", info.get("mailContent"));
		assertEquals("站内信", info.get("siteContent"));
	}

	@Test
	public void refusesAnEmptyOrUnknownTopic() {
		// An empty id gives MC-0007; an id that matches no topic gives MC-0013.
		assertCode("MC-0007", () -> queryService.getTopicInfoById(""));
		assertCode("MC-0013", () -> queryService.getTopicInfoById("no-such-topic"));
		// getChannelsByTopic is reached through a cast to the QueryService class.
		assertCode("MC-0013", () -> ((QueryService) queryService).getChannelsByTopic("no-such-topic"));
	}

	@Test
	public void answersDevicesAndChannels() {
		// A channel's device info is a path-like string; a channel without one gives null.
		assertEquals("gateway.outbox/smsMsg.txt", queryService.getDeviceInfo("smsMsg"));
		assertNull(queryService.getDeviceInfo("faxMsg"));
		assertTrue(queryService.getChannelInfo().contains(Map.of("code", "mailMsg", "name", "邮件")));

		topic("q-channels", "smsMsg;siteMsg", "");
		// Channels come in the order the topic's acceptType lists them: smsMsg, then siteMsg.
		assertEquals(List.of(Map.of("code", "smsMsg", "name", "短信"), Map.of("code", "siteMsg", "name", "站内信")),
				((QueryService) queryService).getChannelsByTopic("q-channels"));
	}

	@Test
	public void answersTopicsOfAnAppAndRules() {
		topic("q-app", "smsMsg", "");
		AppTopic appTopic = new AppTopic();
		appTopic.setAppId("app1");
		appTopic.setTopicId("q-app");
		((IAppTopicService) McContext.bean("appTopicService")).save(appTopic);
		// Once the app-topic link is saved, app1 lists the topic; an app with no link gives an
		// empty list, not null.
		assertEquals(List.of(Map.of("id", "q-app", "name", "q-app", "acceptType", "smsMsg")),
				queryService.getTopicsByAppId("app1"));
		assertEquals(Collections.emptyList(), queryService.getTopicsByAppId("app2"));

		Rule rule = new Rule();
		rule.setTopicId("q-app");
		rule.setName("city");
		rule.setExpression("city == 'jinan'");
		((IRuleService) McContext.bean("ruleService")).save(rule);
		// Map.of rejects null values, so this relies on save having filled in the rule's id.
		assertTrue(queryService.getRuleInfo().contains(Map.of("id", rule.getId(), "topicId", "q-app", "name", "city",
				"expression", "city == 'jinan'")));
	}

	/**
	 * Only BusinessCodeException is caught; the AssertionError from fail, or any other exception,
	 * escapes and fails the test.
	 */
	static void assertCode(String code, Runnable call) {
		try {
			call.run();
			fail("expected " + code);
		} catch (BusinessCodeException e) {
			assertEquals(code, e.getErrorCode());
		}
	}
}
