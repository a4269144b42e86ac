/*
 * One comment "floor": a top comment plus its replies, and an isShow flag that records whether the
 * replies are expanded. isShow starts false. Java serialization requires the CommentItemVo values
 * held here to be serializable too.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 楼层回复
 * 
 * 
 */
public class CommentFloorVo implements Serializable {

	private CommentItemVo comment;
	private ArrayList<CommentItemVo> replys;
	private boolean isShow = false;//是否展开
	
	
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public CommentItemVo getComment() {
		return comment;
	}

	public void setComment(CommentItemVo comment) {
		this.comment = comment;
	}

	public ArrayList<CommentItemVo> getReplys() {
		return replys;
	}

	public void setReplys(ArrayList<CommentItemVo> replys) {
		this.replys = replys;
	}

	/**
	 * Prints the comment and replies only; isShow is left out.
	 */
	@Override
	public String toString() {
		return "CommentFloorVo [comment=" + comment + ", replys=" + replys
				+ "]";
	}

	

	
	
}
