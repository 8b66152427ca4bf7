// Stand-in for the remote user centre: answers from a JSON file of users (yhid, yhm, yx, sjh,
// nsrdjxh, sfdm) that mc.properties names; rtnCode "0" with the matching users, "1" for a request
// it cannot read.
package gov.evdeza.yhzx.csi.dwkfjk;

import gov.evdeza.util.json.JsonInput;
import gov.evdeza.util.json.JsonOutput;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.core.io.Resource;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

public class DwkfjkServiceCsi implements IDwkfjkServiceCsi {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final List<Map<String, Object>> users;

	public DwkfjkServiceCsi(Resource usersFile) throws IOException {
		try (InputStream in = usersFile.getInputStream()) {
			users = MAPPER.readValue(in, new TypeReference<List<Map<String, Object>>>() {});
		}
	}

	@Override
	public String GetUserInfo(String json) {
		return answer(json, "yhid");
	}

	@Override
	public String listYhxxByDjxhAndSfDm(String json) {
		return answer(json, "nsrdjxh", "sfdm");
	}

	private String answer(String json, String... keys) {
		try {
			Map<String, Object> query = MAPPER.readValue(json, JsonInput.class).getBody().get(0);
			JsonOutput output = new JsonOutput();
			output.setRtnCode("0");
			output.setBody(users.stream()
					.filter(user -> Arrays.stream(keys).allMatch(key -> Objects.equals(user.get(key), query.get(key))))
					.collect(Collectors.toList()));
			return MAPPER.writeValueAsString(output);
		} catch (Exception e) {
			return "{\"rtnCode\":\"1\"}";
		}
	}
}
