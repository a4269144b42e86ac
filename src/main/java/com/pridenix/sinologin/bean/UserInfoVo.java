/*
 * User profile held in BaseVo.result and sent as the "userInfo" broadcast extra. LoginReceiver
 * copies id, userName, nickname and src into Constants and does not read sex or auth. The class
 * must stay Serializable for getSerializableExtra.
 */
package com.pridenix.sinologin.bean;

import java.io.Serializable;

public class UserInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String userName;
	private String nickname;
	private String src;
	private String sex;
	private String auth;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}
