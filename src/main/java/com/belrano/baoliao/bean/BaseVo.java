/*
 * Common response of the report calls: code, message, id and nickname. StartBaoLiaoActivity treats
 * code "0" as success and otherwise shows message.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;

/**
 * 爆料接口返回的公共字段
 */
public class BaseVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Held as text, so success is tested with "0".equals, which also copes with null.
	 */
	private String code;
	private String message;
	private String id;
	private String nickname;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
