/*
 * Holds one page of balance history as a plain bean: a status code and message, a page count, and
 * the page's rows. Each row carries a title, a time as text, an amount kept as a string and an
 * integer direction flag.
 */
package com.pridenix.wallet.entity;

import java.util.List;

/**
 * 余额明细：code 为 "100" 表示成功，num 为总页数
 */
public class W_BalanceEntity {
	private String code;
	private String msg;
	private int num;
	/**
	 * This field has no initial value, so it stays null until something calls setRs.
	 */
	private List<RsEntity> rs;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public List<RsEntity> getRs() {
		return rs;
	}

	public void setRs(List<RsEntity> rs) {
		this.rs = rs;
	}

	public static class RsEntity {
		private String title;
		private String time;
		/**
		 * Kept as text, so whatever formatting the source gives is shown unchanged and no
		 * arithmetic is done here.
		 */
		private String amount;
		private int amountType;// 0 收入，1 支出

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public int getAmountType() {
			return amountType;
		}

		public void setAmountType(int amountType) {
			this.amountType = amountType;
		}
	}
}
