/*
 * Reply for a single item, used by both the detail call and the flash-sale call. host is prepended
 * to the item's img_url to form the image address.
 */
package com.pridenix.sinostore.bean;

/**
 * 一件商品的详情（秒杀商品的价格为秒杀价）
 */
public class GoodsDetailVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	private String host;
	private GoodsVo goods;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public GoodsVo getGoods() {
		return goods;
	}

	public void setGoods(GoodsVo goods) {
		this.goods = goods;
	}
}
