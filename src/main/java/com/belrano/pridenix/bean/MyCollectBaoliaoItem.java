/*
 * One collected entry held as four strings. BLCollectAdapter shows dis_title, before_time and
 * img_url, and does not read id.
 */
package com.belrano.pridenix.bean;

public class MyCollectBaoliaoItem {
	private String id;
	private String dis_title;
	/**
	 * The adapter displays this string as it is, so the time wording arrives already formatted.
	 */
	private String before_time;
	private String img_url;// 第一张图片或视频封面的完整地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDis_title() {
		return dis_title;
	}

	public void setDis_title(String dis_title) {
		this.dis_title = dis_title;
	}

	public String getBefore_time() {
		return before_time;
	}

	public void setBefore_time(String before_time) {
		this.before_time = before_time;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
