/*
 * Holds a message list reply: a string code and a list of items, each with message text and a
 * creation time.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class MyMessagesBean {
	private String code;
	private List<MyMessagesBeanItem> list;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<MyMessagesBeanItem> getList() {
		return list;
	}

	public void setList(List<MyMessagesBeanItem> list) {
		this.list = list;
	}

	/**
	 * One message entry; create_time is kept as the raw string, so any date parsing or formatting
	 * belongs to the caller.
	 */
	public static class MyMessagesBeanItem {
		private String content;
		private String create_time;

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
