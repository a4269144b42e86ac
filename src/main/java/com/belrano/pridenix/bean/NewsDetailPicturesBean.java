/*
 * Holds a picture-gallery reply: a string code, the collected flag and one ArrNewsItem with the
 * gallery's title, text and image paths. arrNews is a single object rather than a list, so one
 * reply describes at most one gallery.
 */
package com.belrano.pridenix.bean;

public class NewsDetailPicturesBean {
	private String code;
	private String collect;// 1 已收藏
	/**
	 * Null until set; readers should check it before reading gallery fields, since nothing here
	 * fills a default.
	 */
	private ArrNewsItem arrNews;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public ArrNewsItem getArrNews() {
		return arrNews;
	}

	public void setArrNews(ArrNewsItem arrNews) {
		this.arrNews = arrNews;
	}

	/**
	 * 图集，图片地址为相对地址
	 */
	public static class ArrNewsItem {
		private String id;
		private String title;
		/**
		 * Gallery text, kept apart from the image paths; nothing here ties a caption to a specific
		 * slot.
		 */
		private String content;
		/**
		 * Images sit in fixed slots, img_url and img_url1 to img_url14, instead of a list, so this
		 * shape holds at most fifteen images and unused slots stay null. Each path is relative and
		 * must be joined to a host before loading.
		 */
		private String img_url;
		private String img_url1;
		private String img_url2;
		private String img_url3;
		private String img_url4;
		private String img_url5;
		private String img_url6;
		private String img_url7;
		private String img_url8;
		private String img_url9;
		private String img_url10;
		private String img_url11;
		private String img_url12;
		private String img_url13;
		/**
		 * Adding another slot means adding a field plus its own getter and setter pair, since
		 * every slot has separate accessors.
		 */
		private String img_url14;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * The first slot has no number suffix, so index-based loops must treat it apart from
		 * img_url1 onward.
		 */
		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public String getImg_url1() {
			return img_url1;
		}

		public void setImg_url1(String img_url1) {
			this.img_url1 = img_url1;
		}

		public String getImg_url2() {
			return img_url2;
		}

		public void setImg_url2(String img_url2) {
			this.img_url2 = img_url2;
		}

		public String getImg_url3() {
			return img_url3;
		}

		public void setImg_url3(String img_url3) {
			this.img_url3 = img_url3;
		}

		public String getImg_url4() {
			return img_url4;
		}

		public void setImg_url4(String img_url4) {
			this.img_url4 = img_url4;
		}

		public String getImg_url5() {
			return img_url5;
		}

		public void setImg_url5(String img_url5) {
			this.img_url5 = img_url5;
		}

		public String getImg_url6() {
			return img_url6;
		}

		public void setImg_url6(String img_url6) {
			this.img_url6 = img_url6;
		}

		public String getImg_url7() {
			return img_url7;
		}

		public void setImg_url7(String img_url7) {
			this.img_url7 = img_url7;
		}

		public String getImg_url8() {
			return img_url8;
		}

		public void setImg_url8(String img_url8) {
			this.img_url8 = img_url8;
		}

		public String getImg_url9() {
			return img_url9;
		}

		public void setImg_url9(String img_url9) {
			this.img_url9 = img_url9;
		}

		public String getImg_url10() {
			return img_url10;
		}

		public void setImg_url10(String img_url10) {
			this.img_url10 = img_url10;
		}

		public String getImg_url11() {
			return img_url11;
		}

		public void setImg_url11(String img_url11) {
			this.img_url11 = img_url11;
		}

		public String getImg_url12() {
			return img_url12;
		}

		public void setImg_url12(String img_url12) {
			this.img_url12 = img_url12;
		}

		public String getImg_url13() {
			return img_url13;
		}

		public void setImg_url13(String img_url13) {
			this.img_url13 = img_url13;
		}

		public String getImg_url14() {
			return img_url14;
		}

		public void setImg_url14(String img_url14) {
			this.img_url14 = img_url14;
		}
	}
}
