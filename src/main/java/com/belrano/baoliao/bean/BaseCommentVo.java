/*
 * Holds the code and message returned by the comment calls. It is Serializable, with a fixed
 * serialVersionUID so serialized copies stay compatible.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;

/**
 * 评论接口返回的公共字段
 */
public class BaseCommentVo implements Serializable {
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
