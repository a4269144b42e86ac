/*
 * One comment as a list shows it: userHeadAttr, userName and userCity for the author, plus the
 * content and its likeCount, all held as strings.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;

/**
 * 一条评论
 */
public class CommentItemVo implements Serializable {
	private String userHeadAttr;
	private String content;
	private String userName;
	private String userCity;
	/**
	 * A string, so any arithmetic on the count needs parsing first.
	 */
	private String likeCount;

	public String getUserHeadAttr() {
		return userHeadAttr;
	}

	public void setUserHeadAttr(String userHeadAttr) {
		this.userHeadAttr = userHeadAttr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCity() {
		return userCity;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}
}
