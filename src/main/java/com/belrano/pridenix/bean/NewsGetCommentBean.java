/*
 * Holds a comment list reply: a string code and a list of comments, each with the commenter's
 * nike_name, the text and the creation time as strings.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class NewsGetCommentBean {
	private String code;
	private List<NewsGetCommentItemBean> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<NewsGetCommentItemBean> getList() {
		return list;
	}

	public void setList(List<NewsGetCommentItemBean> list) {
		this.list = list;
	}

	public static class NewsGetCommentItemBean {
		/**
		 * The field and accessors keep the nike_name spelling; renaming them changes the property
		 * name that name-based mapping sees.
		 */
		private String nike_name;
		private String content;
		private String create_time;

		public String getNike_name() {
			return nike_name;
		}

		public void setNike_name(String nike_name) {
			this.nike_name = nike_name;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
	}
}
