/*
 * Holds isPraise, the like state after the action, as a plain string added to the inherited BaseVo
 * fields.
 */
package com.belrano.baoliao.bean;

/**
 * 点赞结果：isPraise 为点赞后的状态
 */
public class LikeIsPraiseVo extends BaseVo {
	private String isPraise;

	public String getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}
}
