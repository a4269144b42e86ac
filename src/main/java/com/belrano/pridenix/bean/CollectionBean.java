package com.belrano.pridenix.bean;

public class CollectionBean {
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
