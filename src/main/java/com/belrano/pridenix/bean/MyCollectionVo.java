package com.belrano.pridenix.bean;

import java.io.Serializable;

public class MyCollectionVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String obj_id;// 商品 id
	private String name;
	private String img_url;// 相对 host 的地址
	private String price;// 积分
	private String cash;// 现金

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}
}
