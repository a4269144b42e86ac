/*
 * Shared static list of activities. finishActivityAll finishes those not already finishing, then
 * empties the list.
 */
package com.pridenix.sinologin.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录流程中打开的页面，登录完成后一起关闭
 */
public class IntentUtil {

	public static List<Activity> ALL_ACTIVITY = new ArrayList<Activity>();

	public static void finishActivityAll() {
		for (Activity activity : ALL_ACTIVITY) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		ALL_ACTIVITY.clear();
	}
}
