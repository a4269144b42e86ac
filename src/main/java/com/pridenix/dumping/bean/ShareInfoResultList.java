/*
 * Share text, title, link and picture URL as the server returns them. JSON binding fills them
 * through the setters, so the field names follow the reply's keys.
 */
package com.pridenix.dumping.bean;

/**
 * 分享的标题、内容、链接和图片
 */
public class ShareInfoResultList {
	private String content;
	private String title;
	private String url;
	private String picurl;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
