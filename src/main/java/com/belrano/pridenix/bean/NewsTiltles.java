/*
 * Holds the news category list under news_cate; each entry pairs a classid with a class_name.
 */
package com.belrano.pridenix.bean;

import java.io.Serializable;
import java.util.List;

public class NewsTiltles {
	private List<NewsTitleItem> news_cate;

	public List<NewsTitleItem> getNews_cate() {
		return news_cate;
	}

	public void setNews_cate(List<NewsTitleItem> news_cate) {
		this.news_cate = news_cate;
	}

	/**
	 * Serializable, so a category entry can be stored or passed as a whole, with both values kept
	 * as strings.
	 */
	public static class NewsTitleItem implements Serializable {
		private static final long serialVersionUID = 1L;
		private String classid;
		private String class_name;

		public String getClassid() {
			return classid;
		}

		public void setClassid(String classid) {
			this.classid = classid;
		}

		public String getClass_name() {
			return class_name;
		}

		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}
	}
}
