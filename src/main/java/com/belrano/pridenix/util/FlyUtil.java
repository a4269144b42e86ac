/*
 * Keeps a static list of activities registered through addAppActivity, starts activities, and
 * finishes every registered one on exit.
 */
package com.belrano.pridenix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转，以及退出时关闭所有打开过的页面
 */
public class FlyUtil {

	private static final List<Activity> APP_ACTIVITIES = new ArrayList<Activity>();

	public static void addAppActivity(Activity activity) {
		APP_ACTIVITIES.add(activity);
	}

	public static void intentForward(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// On Android, starting an activity from a non-Activity context requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void intentForward(Context context, Class<?> cls) {
		intentForward(context, new Intent(context, cls));
	}

	/** 退出应用：关闭所有记下的页面 */
	public static void exitApp() {
		for (Activity activity : APP_ACTIVITIES) {
			// Activities already finishing are skipped; the list is cleared afterward, so later
			// calls start from empty.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		APP_ACTIVITIES.clear();
	}
}
