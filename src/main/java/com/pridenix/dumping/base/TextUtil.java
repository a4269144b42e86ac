/*
 * Checks a string for content other than whitespace; for example " a " gives true.
 */
package com.pridenix.dumping.base;

public class TextUtil {

	/** null、空串或只有空白都算空 */
	public static boolean stringIsNotNull(String str) {
		return str != null && str.trim().length() > 0;
	}
}
