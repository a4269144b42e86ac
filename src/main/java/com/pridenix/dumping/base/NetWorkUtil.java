/*
 * Inverts the shared library's network-available check so callers can test for no network
 * directly.
 */
package com.pridenix.dumping.base;

import android.content.Context;

public class NetWorkUtil {

	/** 没有网络时返回 true */
	public static boolean isNoNetWork(Context context) {
		return !com.belrano.pridenix.util.NetWorkUtil.isNetAwailable(context);
	}
}
