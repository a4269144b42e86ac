/*
 * Holds one goods price entry: goods_name, today_price, yesterday_price, rose and cp_id, each kept
 * as a string behind a plain getter and setter. No field is parsed or validated here.
 */
package com.belrano.pridenix.bean;

public class Food {

	private String goods_name;
	private String rose;
	/**
	 * Both prices are strings, so comparing them or working out a change between days means
	 * parsing them first, and the caller has to handle empty or non-numeric text.
	 */
	private String today_price;
	private String yesterday_price;
	private String cp_id;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getYesterday_price() {
		return yesterday_price;
	}

	public void setYesterday_price(String yesterday_price) {
		this.yesterday_price = yesterday_price;
	}

	public String getToday_price() {
		return today_price;
	}

	public void setToday_price(String today_price) {
		this.today_price = today_price;
	}

	public String getCp_id() {
		return cp_id;
	}

	public void setCp_id(String cp_id) {
		this.cp_id = cp_id;
	}

	public String getRose() {
		return rose;
	}

	public void setRose(String rose) {
		this.rose = rose;
	}
}
