/*
 * Blank-string tests: null, empty or whitespace-only input counts as null, and stringIsNotNull
 * returns the exact negation.
 */
package com.pridenix.sinologin.util;

public class TextUtil {

	/** null、空串或只有空白都算空 */
	public static boolean stringIsNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean stringIsNotNull(String str) {
		return !stringIsNull(str);
	}
}
