/*
 * Only two static key strings live here, and neither is final.
 */
package com.belrano.baoliao.activity;

/**
 * 楼层评论页回传给爆料列表的键：列表位置和新增的评论数
 */
public class FloorCommentActivity {
	public static String POSITION = "position";
	public static String COMMENT_NUM = "commentNum";
}
