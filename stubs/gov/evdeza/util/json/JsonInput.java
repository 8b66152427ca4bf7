// Stand-in for the user centre's JSON request envelope.
package gov.evdeza.util.json;

import java.util.List;
import java.util.Map;

public class JsonInput {

	private String appType;
	private String timeStamp;
	private String tranSeq;
	private List<Map<String, Object>> body;

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTranSeq() {
		return tranSeq;
	}

	public void setTranSeq(String tranSeq) {
		this.tranSeq = tranSeq;
	}

	public List<Map<String, Object>> getBody() {
		return body;
	}

	public void setBody(List<Map<String, Object>> body) {
		this.body = body;
	}
}
