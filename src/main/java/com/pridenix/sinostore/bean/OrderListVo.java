/*
 * Reply of the my-orders call: the BaseVo code and message plus the OrderVo list that
 * MyMallActivity appends.
 */
package com.pridenix.sinostore.bean;

import java.util.List;

/**
 * 我的订单
 */
public class OrderListVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private List<OrderVo> list;

	public List<OrderVo> getList() {
		return list;
	}

	public void setList(List<OrderVo> list) {
		this.list = list;
	}
}
