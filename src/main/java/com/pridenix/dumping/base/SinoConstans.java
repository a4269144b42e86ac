package com.pridenix.dumping.base;

/**
 * 当前用户与设备
 */
public class SinoConstans {
	/** 用户ID，未登录时为空 */
	public static String USER_ID = "";
	/** 用户名 */
	public static String USER_NAME = "";
	/** 设备ID，未登录时用它识别用户 */
	public static String IMEI = "";
}
