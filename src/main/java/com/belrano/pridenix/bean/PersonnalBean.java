/*
 * Holds the user profile reply: code, nike_name, jifen, img, message_nums, email, user_name and
 * sex, all as strings. Being Serializable, it can be stored or passed whole.
 */
package com.belrano.pridenix.bean;

import java.io.Serializable;

public class PersonnalBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	/**
	 * The nike_name spelling is kept in the field and accessors, matching the other beans that use
	 * it.
	 */
	private String nike_name;
	/**
	 * jifen is a string too and is never parsed here, so any arithmetic on it needs a conversion
	 * by the caller.
	 */
	private String jifen;
	private String img;
	private String message_nums;// 消息数，按字符串比较
	private String email;
	private String user_name;
	private String sex;// 1 男

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNike_name() {
		return nike_name;
	}

	public void setNike_name(String nike_name) {
		this.nike_name = nike_name;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMessage_nums() {
		return message_nums;
	}

	public void setMessage_nums(String message_nums) {
		this.message_nums = message_nums;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
