/*
 * Connectivity checks, both based on the active network that ConnectivityManager reports.
 */
package com.belrano.pridenix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
	/**
	 * 检测网络连接
	 */
	public static boolean isNetAwailable(Context context) {
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// 获得连接的信息
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		
		// Only checks that an active network exists; its connected state is not examined.
		return netinfo != null;
	}
	/**
	 * 判断网络是否是wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// 获得连接的信息
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		
		// False when no network is active, so mobile data and no network at all give the same
		// answer here.
		return netinfo != null && netinfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
