/*
 * Drives the messaging services from a Spring XML context: it saves one subscription for receiver
 * u1 on topic systemtopic, prints the size of subMsgQuery's result for an empty filter, then sends
 * one message with sendSimple. The msgId in the map that sendSimple returns is passed to
 * msgSendStatus to list that message's deliveries.
 */
import gov.evdeza.mc.api.IMsgService;
import gov.evdeza.mc.api.IQueryService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * A caller's part: loads the context, saves a subscription, sends one SMS with sendSimple and
 * prints the result and the status of its deliveries.
 */
public class SendExample {

	public static void main(String[] args) {
		// The try-with-resources block closes the context and its beans when main ends, including
		// when a call throws.
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml")) {
			IMsgService msgService = (IMsgService) context.getBean("msgService");
			IQueryService queryService = (IQueryService) context.getBean("queryService");

			Map<String, Object> sub = new HashMap<>();
			sub.put("recevier", "u1");
			sub.put("topicId", "systemtopic");
			sub.put("acceptType", "smsMsg;mailMsg");
			msgService.subMsgSave(sub);
			System.out.println("subscriptions: " + queryService.subMsgQuery(new HashMap<>()).size());

			Map<String, Object> msg = new HashMap<>();
			// The phone number comes from the first program argument when one is given.
			msg.put("phoneNumber", args.length > 0 ? args[0] : "13800000000");
			msg.put("title", "通知");
			msg.put("content", "您的申请已受理");
			Map<String, Object> result = msgService.sendSimple(msg);
			System.out.println("sendSimple: " + result);
			System.out.println("msgSendStatus: " + queryService.msgSendStatus((String) result.get("msgId")));
		}
	}
}
