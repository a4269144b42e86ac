/*
 * Reply with a status code, a list of hot news items and a list of wheel items. WheelItem extends
 * the hot item, so both share NewsList.NewsListItem's fields, and a wheel item can be used
 * wherever a hot item is expected.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class HotNewsList {
	private String code;
	private List<NewsHotListItem> list;
	private List<WheelItem> wheels;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<NewsHotListItem> getList() {
		return list;
	}

	public void setList(List<NewsHotListItem> list) {
		this.list = list;
	}

	public List<WheelItem> getWheels() {
		return wheels;
	}

	public void setWheels(List<WheelItem> wheels) {
		this.wheels = wheels;
	}

	/** 与 NewsList.NewsListItem 相同的字段 */
	public static class NewsHotListItem extends NewsList.NewsListItem {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * 轮播图：一篇文章，img_url 为轮播图片
	 */
	public static class WheelItem extends NewsHotListItem {
		private static final long serialVersionUID = 1L;
	}
}
