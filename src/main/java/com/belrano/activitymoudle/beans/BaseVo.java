package com.belrano.activitymoudle.beans;

import java.io.Serializable;

public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;// 0000 表示成功
	private String message;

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
}
