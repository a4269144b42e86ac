/*
 * Plain holder for one scrolling winner entry, its text and its time, which
 * AutoScrollTextAdapterImpl joins for display.
 */
package com.pridenix.dumping.bean;

/**
 * 滚动的一条中奖信息
 */
public class AutoScrollTextBean {
	private String text;
	private String time;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
