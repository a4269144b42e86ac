/*
 * Holds one event as the adapters use it. List rows read id, name, list_url and status, and
 * openEvent forwards type, share_url and share_content to the detail page.
 */
package com.belrano.activitymoudle.beans;

public class EventItem {
	/**
	 * The id is added to the page URL and, for collected events, to the delete selection.
	 */
	private String id;
	private String name;
	private String list_url;// 相对 img_url 的图片地址
	private String status;// 3 已结束
	/**
	 * Only passed through as the TYPE extra.
	 */
	private String type;
	private String share_url;
	private String share_content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getList_url() {
		return list_url;
	}

	public void setList_url(String list_url) {
		this.list_url = list_url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
}
