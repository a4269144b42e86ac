/*
 * Carries the share text, image and link as three plain strings on top of BaseVo, with each getter
 * returning exactly what its setter stored.
 */
package com.belrano.baoliao.bean;

/**
 * 分享内容
 */
public class ShareResultVo extends BaseVo {
	private String content;
	private String img;
	private String url;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
