/*
 * Holds one article's detail reply: code, id, HTML body, optional video address, collected flag,
 * and share link and text. Being Serializable, it can be stored or passed with Java serialization.
 */
package com.belrano.pridenix.bean;

import java.io.Serializable;

public class NewsDetailBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String id;
	/**
	 * The article body as one HTML string, stored exactly as set; rendering it is left to the
	 * caller.
	 */
	private String html;
	/**
	 * Video address as received; this class does not check whether it is null or empty.
	 */
	private String video_url;
	private String collect;// 1 已收藏
	private String shareurl;
	private String share_content;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public String getShareurl() {
		return shareurl;
	}

	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}
}
