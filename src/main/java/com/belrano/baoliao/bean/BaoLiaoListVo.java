/*
 * One page of report list results: the entries, a next-page flag and an image host string. All are
 * set through setters without validation.
 */
package com.belrano.baoliao.bean;

import java.util.ArrayList;

public class BaoLiaoListVo extends BaseVo {
	private ArrayList<BaoLiaoDetailVo> list; // 爆料列表内页
	private String ifNext; // 是否有下一页
	private String imgHost; // 视频封面的图片地址

	public ArrayList<BaoLiaoDetailVo> getList() {
		return list;
	}

	public void setList(ArrayList<BaoLiaoDetailVo> list) {
		this.list = list;
	}

	public String getIfNext() {
		return ifNext;
	}

	public void setIfNext(String ifNext) {
		this.ifNext = ifNext;
	}

	public String getImgHost() {
		return imgHost;
	}

	public void setImgHost(String imgHost) {
		this.imgHost = imgHost;
	}

}
