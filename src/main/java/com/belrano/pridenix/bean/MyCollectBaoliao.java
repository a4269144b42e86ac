/*
 * Pairs a col_num string with a list of MyCollectBaoliaoItem entries. Both are plain fields with
 * getters and setters that store the given values as they are.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class MyCollectBaoliao {
	private String col_num;
	private List<MyCollectBaoliaoItem> list;

	public String getCol_num() {
		return col_num;
	}

	public void setCol_num(String col_num) {
		this.col_num = col_num;
	}

	public List<MyCollectBaoliaoItem> getList() {
		return list;
	}

	public void setList(List<MyCollectBaoliaoItem> list) {
		this.list = list;
	}
}
