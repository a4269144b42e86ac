/*
 * Adds obj_id to the GoodsVo goods fields, so one collection entry carries its own id and the
 * goods id.
 */
package com.belrano.pridenix.bean;

import com.pridenix.sinostore.bean.GoodsVo;

/**
 * 收藏的商品：商品字段加上商品 id（obj_id），id 为收藏记录的 id
 */
public class MyCollectionVo extends GoodsVo {
	private static final long serialVersionUID = 1L;
	private String obj_id;// 商品 id

	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}
}
