// Stand-in for the user centre client's JSON packing, done with Jackson.
package gov.evdeza.util.json;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static String packRequest(JsonInput input) throws Exception {
		return MAPPER.writeValueAsString(input);
	}

	public static JsonOutput parseResponse(String json) throws Exception {
		return MAPPER.readValue(json, JsonOutput.class);
	}
}
