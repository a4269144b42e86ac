/*
 * Serializable base reply holding code, message and host strings. CollectionBean and FeedbackBean
 * inherit these three fields and add no data of their own.
 */
package com.belrano.pridenix.bean;

import java.io.Serializable;

public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;
	private String host;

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

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
