/*
 * Extends another TextUtil with emptiness checks, a zero test, Base64 encoding without line breaks
 * and clipboard copy.
 */
package com.belrano.pridenix.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

public class TextUtil extends com.pridenix.sinologin.util.TextUtil {

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	public static boolean IsEmpty(String str) {
		return !isNotEmpty(str);
	}

	/** 空串或数值为0 */
	public static boolean isZeroOrNull(String str) {
		if (stringIsNull(str)) {
			return true;
		}
		try {
			// Trims, then parses as a double; "0.00" and " 0 " give true, while "abc" gives false
			// because parse failures count as non-zero.
			return Double.parseDouble(str.trim()) == 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String base64String(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** 复制到剪贴板 */
	public static void copy(String content, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label and replaces the current clipboard content.
		cm.setPrimaryClip(ClipData.newPlainText(null, content));
	}
}
