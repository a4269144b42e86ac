/*
 * One schedule row: date, time, jiemuname and a type string for play state. Date and time are
 * separate raw strings that nothing here combines.
 */
package com.belrano.pridenix.bean;

public class PlayBillBean {
	private String date;
	private String time;
	private String jiemuname;
	private String type;// 0 已播，1 正在播，2 未播

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getJiemuname() {
		return jiemuname;
	}

	public void setJiemuname(String jiemuname) {
		this.jiemuname = jiemuname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
