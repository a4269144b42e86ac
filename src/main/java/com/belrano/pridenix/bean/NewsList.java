/*
 * Holds a news list reply: a string code and a list of items. Each item carries id, type, title,
 * class_id, three image paths and a video cover. Search and selection results reuse this item
 * class by extending it.
 */
package com.belrano.pridenix.bean;

import java.io.Serializable;
import java.util.List;

public class NewsList {
	private String code;
	private List<NewsListItem> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<NewsListItem> getList() {
		return list;
	}

	public void setList(List<NewsListItem> list) {
		this.list = list;
	}

	/**
	 * Serializable, so a single item can travel with Java serialization, and its subclasses
	 * inherit this.
	 */
	public static class NewsListItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String id;
		private String type;// 2 图集，3 视频
		private String title;
		private String class_id;
		/**
		 * Three image slots, img_url to img_url2, stored as given; which of them a row shows is
		 * not decided here.
		 */
		private String img_url;
		private String img_url1;
		private String img_url2;
		/**
		 * Kept separate from the three image slots; nothing here chooses between them by type.
		 */
		private String video_img;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getClass_id() {
			return class_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}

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

		public String getVideo_img() {
			return video_img;
		}

		public void setVideo_img(String video_img) {
			this.video_img = video_img;
		}
	}
}
