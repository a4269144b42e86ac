/*
 * Common reply fields that every response bean extends. RemoteImpl fills code and message from the
 * JSON reply or from its code-120 fallback.
 */
package com.pridenix.dumping.bean;

/**
 * 服务端的回复，code 为 100 表示成功
 */
public class BaseVo {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
