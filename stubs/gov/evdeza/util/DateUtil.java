// Stand-in for the user centre client's date helper: the request time stamp.
package gov.evdeza.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String getCurrentDateByLong3() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
