/*
 * One prize from a catch. All fields are kept as the strings the reply sends.
 */
package com.pridenix.dumping.bean;

/**
 * 捞到的饺子：dumplingType 1 现金（prizeAmount 元），2 卡、3 券（prizeInfo 说明）
 */
public class LogOutAcquireDumpling {
	private String prizeId;
	private String dumplingType;
	/**
	 * Numeric text; convert it before doing any arithmetic.
	 */
	private String prizeAmount;
	private String prizeInfo;

	public String getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public String getDumplingType() {
		return dumplingType;
	}

	public void setDumplingType(String dumplingType) {
		this.dumplingType = dumplingType;
	}

	public String getPrizeAmount() {
		return prizeAmount;
	}

	public void setPrizeAmount(String prizeAmount) {
		this.prizeAmount = prizeAmount;
	}

	public String getPrizeInfo() {
		return prizeInfo;
	}

	public void setPrizeInfo(String prizeInfo) {
		this.prizeInfo = prizeInfo;
	}
}
