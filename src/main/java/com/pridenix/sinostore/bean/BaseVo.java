/*
 * Reply fields shared by every store response, filled by fastjson through the setters. Callers
 * show message when code is not the success value.
 */
package com.pridenix.sinostore.bean;

import java.io.Serializable;

/**
 * 商城接口的返回：code 为 "0" 表示成功
 */
public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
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
