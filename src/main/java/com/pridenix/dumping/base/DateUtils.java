/*
 * Gives the wall-clock time in milliseconds since the Unix epoch.
 */
package com.pridenix.dumping.base;

public class DateUtils {

	/** 当前时间，毫秒 */
	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}
}
