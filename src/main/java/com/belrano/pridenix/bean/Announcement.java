/*
 * Holds the text of a single notice, read and written through its getter and setter.
 */
package com.belrano.pridenix.bean;

public class Announcement {
	String notice_content;

	public String getNotice_content() {
		return notice_content;
	}

	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}
}
