/*
 * One store item as parsed from replies: an id, a name, a relative image path and two price parts.
 * priceText turns the price and cash strings into the text shown by both list rows and the detail
 * screens.
 */
package com.pridenix.sinostore.bean;

import com.belrano.pridenix.util.TextUtil;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String img_url;// 相对 host 的地址
	private String price;// 辣椒币
	private String cash;// 现金

	/**
	 * 价格文字，与收藏的商品行相同：只有现金 "￥12元"，只有辣椒币 "50辣椒币"，否则 "￥12元+50辣椒币"
	 */
	public String priceText() {
		// The first branch applies when only cash is set and the second when only price is set.
		// When isZeroOrNull gives the same answer for both parts (both set, or both zero or null),
		// neither branch matches and the combined form prints both values.
		if (TextUtil.isZeroOrNull(price) && !TextUtil.isZeroOrNull(cash)) {
			return String.format("￥%s元", cash);
		} else if (TextUtil.isZeroOrNull(cash) && !TextUtil.isZeroOrNull(price)) {
			return String.format("%s辣椒币", price);
		}
		return String.format("￥%s元+%s辣椒币", cash, price);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}
}
