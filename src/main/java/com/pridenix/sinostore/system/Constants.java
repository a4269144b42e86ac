package com.pridenix.sinostore.system;

/**
 * 商城模块的登录状态
 */
public class Constants {
	/** 用户中心ID */
	public static String userCenterId = "";
	/** 用户ID */
	public static String userId = "";
	/** 商城令牌 */
	public static String auth = "";
}
