/*
 * Holds a profile-change reply: a string code and the sex value as a string.
 */
package com.belrano.pridenix.bean;

public class PersonnalModifyActivityBean {
	private String code;
	private String sex;// 1 男，0 女

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
