/*
 * A report as both the list and the detail page use it: BaoLiaoItemVo's fields plus type,
 * video_img and the isShow flag.
 */
package com.belrano.baoliao.bean;

/**
 * 爆料详情，也是列表的一项：type 为 "1" 图片爆料、"2" 视频爆料
 */
public class BaoLiaoDetailVo extends BaoLiaoItemVo {
	private String type;
	private String video_img;
	/** 列表中是否展开底部按钮，只在客户端使用 */
	private boolean isShow = false;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	@Override
	public String toString() {
		// Lists only id, title, type and the praise and collect flags; other fields are left out.
		return "BaoLiaoDetailVo [id=" + getId() + ", dis_title=" + getDis_title() + ", type=" + type
				+ ", ifPraise=" + getIfPraise() + ", ifCollect=" + getIfCollect() + "]";
	}
}
