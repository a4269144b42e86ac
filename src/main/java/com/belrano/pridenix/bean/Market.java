/*
 * Holds one market entry: classid, sc_name and ssdq as strings, plus a selection flag, each with
 * plain accessors.
 */
package com.belrano.pridenix.bean;

public class Market {
	private String classid;
	private String sc_name;
	/**
	 * Unlike the other fields, this is the only non-text state. It defaults to false and is
	 * changed only through setSelected.
	 */
	private boolean isSelected;
	private String ssdq;

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getSc_name() {
		return sc_name;
	}

	public void setSc_name(String sc_name) {
		this.sc_name = sc_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getSsdq() {
		return ssdq;
	}

	public void setSsdq(String ssdq) {
		this.ssdq = ssdq;
	}

}
