/*
 * Hot-comment result: a BaseCommentVo carrying a list of CommentItemVo. Its toString prints only
 * that list, not inherited fields.
 */
package com.belrano.baoliao.bean;

import java.util.ArrayList;

/**
 * 热点评论
 * 
 * 
 */
public class HotCommentVo extends BaseCommentVo {

	private ArrayList<CommentItemVo> list;

	public ArrayList<CommentItemVo> getList() {
		return list;
	}

	public void setList(ArrayList<CommentItemVo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "HotCommentVo [list=" + list + "]";
	}

}
