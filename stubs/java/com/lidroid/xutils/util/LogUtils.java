// Stand-in for xUtils: log lines go to the Android log under the tag "xUtils".
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	public static void i(String content) {
		Log.i("xUtils", String.valueOf(content));
	}
}
