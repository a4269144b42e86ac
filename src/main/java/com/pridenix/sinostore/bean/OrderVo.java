/*
 * One order row. MyMallActivity shows name as is and passes status through getStatusText, which
 * falls back to the raw code when it matches none of the known values.
 */
package com.pridenix.sinostore.bean;

import java.io.Serializable;

/**
 * 订单：商品名与订单状态码（见 com.belrano.pridenix.config.Constants）
 */
public class OrderVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
