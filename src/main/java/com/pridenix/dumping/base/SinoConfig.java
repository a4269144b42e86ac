package com.pridenix.dumping.base;

import com.pridenix.dumping.bean.ShareInfo;

/**
 * 活动配置
 */
public class SinoConfig {
	/** 活动分享内容（10001） */
	public static ShareInfo sEventShare;
	/** 捞到奖金的分享内容（10002） */
	public static ShareInfo sMoneyShare;
	/** 炫富的分享内容（10003） */
	public static ShareInfo sStrutShare;
	/** true 时用免密码快速登录，否则用普通登录 */
	public static boolean sLoginSwitch = false;
}
