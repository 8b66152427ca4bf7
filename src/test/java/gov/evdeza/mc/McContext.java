/*
 * Builds one Spring context per test JVM and gives tests its beans, the outbox lines per channel,
 * saved topics and parameter maps. The outbox is a fresh temporary folder, so it holds only what
 * this JVM's tests sent, and every test class shares both it and the context.
 */
package gov.evdeza.mc;

import gov.evdeza.mc.definition.data.Topic;
import gov.evdeza.mc.definition.service.ITopicService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The Spring context that the tests share, its gateway outbox in a new folder.
 */
public final class McContext {

	private static final File OUTBOX;
	private static final ClassPathXmlApplicationContext CONTEXT;

	static {
		try {
			OUTBOX = Files.createTempDirectory("outbox").toFile();
		} catch (IOException e) {
			// A static initializer cannot throw the checked IOException, so it is wrapped; the
			// class then fails to load and every test that uses it errors.
			throw new ExceptionInInitializerError(e);
		}
		// Set before the context is built, so the context sees the temporary folder when it loads.
		System.setProperty("gateway.outbox", OUTBOX.getPath());
		CONTEXT = new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	@SuppressWarnings("unchecked")
	public static <T> T bean(String name) {
		// Unchecked cast: a bean of another type shows up as a ClassCastException where the caller
		// assigns the result.
		return (T) CONTEXT.getBean(name);
	}

	/** The lines that the gateway stand-in wrote for a channel. */
	public static List<String> outbox(String channel) throws IOException {
		File file = new File(OUTBOX, channel + ".txt");
		// No file means the channel has had no delivery yet, which reads as an empty list rather
		// than an error.
		return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : Collections.emptyList();
	}

	/** Saves a topic through topicService; its name is its id. */
	public static Topic topic(String id, String acceptType, String content) {
		Topic topic = new Topic();
		topic.setId(id);
		topic.setName(id);
		topic.setAcceptType(acceptType);
		topic.setTitle(id + " title");
		topic.setContent(content.getBytes(StandardCharsets.UTF_8));
		return ((ITopicService) bean("topicService")).save(topic);
	}

	/**
	 * Pairs alternating keys and values: params("a", 1, "b", 2) gives {a=1, b=2}. A repeated key
	 * keeps its last value, an odd count throws ArrayIndexOutOfBoundsException, and a non-String
	 * key throws ClassCastException.
	 */
	public static Map<String, Object> params(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
