package com.belrano.pridenix.bean;

public class MyCollectBaoliaoItem {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
