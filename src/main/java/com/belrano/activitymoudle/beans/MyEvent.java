/*
 * Adds no fields; everything it carries comes from BaseVo.
 */
package com.belrano.activitymoudle.beans;

import com.pridenix.sinologin.bean.BaseVo;

/**
 * 我的活动（applyCount 接口）
 */
public class MyEvent extends BaseVo {
	private static final long serialVersionUID = 1L;
}
