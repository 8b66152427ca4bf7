/*
 * Null-or-empty checks on a value's toString() text, so any object whose text is "" counts as
 * empty.
 */
package gov.evdeza.mc.util;

/**
 * 参数值判空
 */
public class StringUtil {

	/**
	 * A value is empty when it is null or its text is "".
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().isEmpty();
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}
}
