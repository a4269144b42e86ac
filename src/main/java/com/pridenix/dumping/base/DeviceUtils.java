/*
 * Finds a device identifier, preferring the telephony IMEI and falling back to ANDROID_ID.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	/**
	 * 设备ID；系统不给 IMEI 时（没有权限或 Android 10 起）用 ANDROID_ID
	 */
	public static String getIMEI(Context context) {
		try {
			// A SecurityException from a missing permission is caught here, so the fallback still
			// runs.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Also reached when getDeviceId returns null.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
