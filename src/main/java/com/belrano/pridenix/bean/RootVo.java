/*
 * Base reply with an int code and a message; the other beans here keep code as a String.
 */
package com.belrano.pridenix.bean;

public class RootVo {
	private int code;// 0 表示成功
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
