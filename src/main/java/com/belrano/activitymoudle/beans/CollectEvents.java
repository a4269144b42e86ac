/*
 * Holds one page of collect-event results as a serializable value object: an active URL, an image
 * URL, a page count stored as a String, and a list of CollectEventItem entries. The setters keep
 * the references they are given, and toString prints all four fields under the label text in its
 * literal.
 */
package com.belrano.activitymoudle.beans;

import com.pridenix.sinologin.bean.BaseVo;

import java.util.List;

public class CollectEvents extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String active_url;
    private String img_url;
    private String pageCount;
    private List<CollectEventItem> list;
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
	public List<CollectEventItem> getList() {
		return list;
	}
	public void setList(List<CollectEventItem> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "CollectEventItem [active_url=" + active_url + ", img_url=" + img_url + ", pageCount=" + pageCount + ", list="
				+ list + "]";
	}
	
    
}
