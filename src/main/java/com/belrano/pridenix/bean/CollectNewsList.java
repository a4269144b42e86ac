/*
 * Pairs a col_num string with an ArrayList of NewsList.NewsListItem entries. Both are exposed
 * through plain getters and setters, and neither setter copies or checks its argument.
 */
package com.belrano.pridenix.bean;

import java.util.ArrayList;

public class CollectNewsList {
	private String col_num;
	private ArrayList<NewsList.NewsListItem> list;

	public ArrayList<NewsList.NewsListItem> getList() {
		return list;
	}

	public void setList(ArrayList<NewsList.NewsListItem> list) {
		this.list = list;
	}

	public String getCol_num() {
		return col_num;
	}

	public void setCol_num(String col_num) {
		this.col_num = col_num;
	}
}
