/*
 * Holds one page of apply-event results as a serializable value object: an active URL, an image
 * URL, a page count kept as a String rather than a number, and a list of ApplyEventItem entries.
 * The accessors only read and write these fields, and toString prints all four, including the
 * list.
 */
package com.belrano.activitymoudle.beans;

import com.pridenix.sinologin.bean.BaseVo;

import java.util.List;

public class ApplyEvents extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String active_url;
    private String img_url;
    private String pageCount;
    private List<ApplyEventItem> list;
	public String getActive_url() {
		return active_url;
	}
	public void setActive_url(String active_url) {
		this.active_url = active_url;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public String getPageCount() {
		return pageCount;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public List<ApplyEventItem> getList() {
		return list;
	}
	public void setList(List<ApplyEventItem> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "ApplyEvents [active_url=" + active_url + ", img_url=" + img_url + ", pageCount=" + pageCount + ", list="
				+ list + "]";
	}
	
	
	
}
