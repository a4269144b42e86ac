/*
 * Sends verbose-level messages to the Android log under a single fixed tag.
 */
package com.pridenix.wallet.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "wallet";

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
