/*
 * Reply of sinoPassportData. KnowPassportActivity shows content when code is "1" and message
 * otherwise.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

public class PassportVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
