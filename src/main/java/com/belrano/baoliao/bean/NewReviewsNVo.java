/*
 * Combined result for hot and newest comments: a page of comment floors, a plain list of floors,
 * and separate code and message strings for the hot and new parts. Each part's status can
 * therefore be read on its own. All values are set through setters with no checks, and unlike
 * CommentFloorVo this class is not Serializable.
 */
package com.belrano.baoliao.bean;

import java.util.ArrayList;

/**
 * N热点评论&&最新评论
 * 
 * 
 */
public class NewReviewsNVo {

	private Page<CommentFloorVo> page;
	private ArrayList<CommentFloorVo> list;
	
	private String hotCode;
	/**
	 * The field name starts with a capital letter, so its setter can assign without "this."
	 * because the parameter name differs in case.
	 */
	private String HotCodeMsg;
	private String newCode;
	private String newCodeMsg;
	
	public String getHotCode() {
		return hotCode;
	}

	public void setHotCode(String hotCode) {
		this.hotCode = hotCode;
	}

	public String getHotCodeMsg() {
		return HotCodeMsg;
	}

	public void setHotCodeMsg(String hotCodeMsg) {
		HotCodeMsg = hotCodeMsg;
	}

	public String getNewCode() {
		return newCode;
	}

	public void setNewCode(String newCode) {
		this.newCode = newCode;
	}

	public String getNewCodeMsg() {
		return newCodeMsg;
	}

	public void setNewCodeMsg(String newCodeMsg) {
		this.newCodeMsg = newCodeMsg;
	}
	
	public Page<CommentFloorVo> getPage() {
		return page;
	}

	public void setPage(Page<CommentFloorVo> page) {
		this.page = page;
	}

	public ArrayList<CommentFloorVo> getList() {
		return list;
	}

	public void setList(ArrayList<CommentFloorVo> list) {
		this.list = list;
	}

	/**
	 * Includes the page, list and all four code and message fields.
	 */
	@Override
	public String toString() {
		return "NewReviewsNVo [page=" + page + ", list=" + list + ", hotCode="
				+ hotCode + ", HotCodeMsg=" + HotCodeMsg + ", newCode="
				+ newCode + ", newCodeMsg=" + newCodeMsg + "]";
	}

	
	
	
}
