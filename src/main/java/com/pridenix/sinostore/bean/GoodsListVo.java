/*
 * Reply for the home list. FirstFragment keeps host and prefixes it to each GoodsVo img_url when
 * loading row images.
 */
package com.pridenix.sinostore.bean;

import java.util.List;

/**
 * 商城首页的商品列表
 */
public class GoodsListVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String host;
	private List<GoodsVo> list;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public List<GoodsVo> getList() {
		return list;
	}

	public void setList(List<GoodsVo> list) {
		this.list = list;
	}
}
