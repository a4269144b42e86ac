/*
 * Holds search results under searchList; each SearchItem is a NewsListItem with no added fields,
 * so both share one shape and serialization.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class NewsSearchBean {
	private List<SearchItem> searchList;

	public List<SearchItem> getSearchList() {
		return searchList;
	}

	public void setSearchList(List<SearchItem> searchList) {
		this.searchList = searchList;
	}

	/** 与 NewsList.NewsListItem 相同的字段 */
	public static class SearchItem extends NewsList.NewsListItem {
		private static final long serialVersionUID = 1L;
	}
}
