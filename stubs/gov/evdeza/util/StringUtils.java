// Stand-in for the user centre client's string helper.
package gov.evdeza.util;

import java.util.UUID;

public class StringUtils {

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
