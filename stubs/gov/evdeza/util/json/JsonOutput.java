// Stand-in for the user centre's JSON response envelope.
package gov.evdeza.util.json;

import java.util.List;
import java.util.Map;

public class JsonOutput {

	private String rtnCode;
	private List<Map<String, Object>> body;

	public String getRtnCode() {
		return rtnCode;
	}

	public void setRtnCode(String rtnCode) {
		this.rtnCode = rtnCode;
	}

	public List<Map<String, Object>> getBody() {
		return body;
	}

	public void setBody(List<Map<String, Object>> body) {
		this.body = body;
	}
}
