/*
 * Response object that extends RootVo with a list of PlayBillBean entries, exposed through its
 * getter and setter.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class BillVo extends RootVo {
	List<PlayBillBean> list;

	public List<PlayBillBean> getList() {
		return list;
	}

	public void setList(List<PlayBillBean> list) {
		this.list = list;
	}
}
