/*
 * True only for null or zero length; a string of spaces counts as non-empty.
 */
package com.belrano.pridenix.util;

public class StringUtil {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
