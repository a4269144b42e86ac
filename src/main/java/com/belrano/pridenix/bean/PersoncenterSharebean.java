/*
 * Holds the share text and share link as two strings; nothing here checks that the link is well
 * formed.
 */
package com.belrano.pridenix.bean;

public class PersoncenterSharebean {
	private String share_content;
	private String share_url;

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
