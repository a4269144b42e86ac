package com.belrano.pridenix.bean;

import java.util.List;

public class SelectNewsBean {
	private List<SelectNewsItemBean> list;

	public List<SelectNewsItemBean> getList() {
		return list;
	}

	public void setList(List<SelectNewsItemBean> list) {
		this.list = list;
	}

	/** 与 NewsList.NewsListItem 相同的字段 */
	public static class SelectNewsItemBean extends NewsList.NewsListItem {
		private static final long serialVersionUID = 1L;
	}
}
