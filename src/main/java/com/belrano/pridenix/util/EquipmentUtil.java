/*
 * Reports network availability by delegating to NetWorkUtil.isNetAwailable.
 */
package com.belrano.pridenix.util;

import android.content.Context;

public class EquipmentUtil {

	/** 是否有可用的网络 */
	public static boolean checkNetState(Context context) {
		return NetWorkUtil.isNetAwailable(context);
	}
}
