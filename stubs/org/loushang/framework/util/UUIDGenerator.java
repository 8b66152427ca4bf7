// Stand-in for the framework's id generator.
package org.loushang.framework.util;

import java.util.UUID;

public class UUIDGenerator {

	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
