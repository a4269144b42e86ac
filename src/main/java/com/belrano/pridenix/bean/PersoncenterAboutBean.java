/*
 * Holds the about page data: about text, an image host and an image value. Host and image are
 * stored apart, and nothing here joins them.
 */
package com.belrano.pridenix.bean;

public class PersoncenterAboutBean {
	private String about;
	private String imgHost;
	private String img;

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getImgHost() {
		return imgHost;
	}

	public void setImgHost(String imgHost) {
		this.imgHost = imgHost;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
