/*
 * Plain holder for the version check reply: a status code and a message, plus the newest version
 * name, the download address and the release notes that CheckVersion compares, opens and shows.
 */
package com.belrano.newversion;

public class VersionVo {
	private String code;
	private String message;
	private String version;// 最新版本名
	private String url;// 下载地址
	private String content;// 更新说明

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
