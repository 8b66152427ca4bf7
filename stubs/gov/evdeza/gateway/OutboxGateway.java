// Stand-in for the SMS, mail and WeChat platforms: each delivery is appended as a line
// (address, title, content) to the outbox file of its channel.
package gov.evdeza.gateway;

import gov.evdeza.mc.common.MsgBody;
import gov.evdeza.mc.engine.IMsgSender;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class OutboxGateway implements IMsgSender {

	private final File outbox;

	public OutboxGateway(File folder, String channel) {
		this.outbox = new File(folder, channel + ".txt");
	}

	@Override
	public void send(MsgBody body) throws IOException {
		outbox.getParentFile().mkdirs();
		String line = body.getAddress() + "\t" + body.getTitle() + "\t" + body.getContent() + System.lineSeparator();
		Files.write(outbox.toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
				StandardOpenOption.APPEND);
	}
}
