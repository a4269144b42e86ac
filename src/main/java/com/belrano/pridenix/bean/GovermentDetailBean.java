/*
 * Reply holding a status code, one LeaderItem and a list of news items, all plain fields with
 * getters and setters.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class GovermentDetailBean {
	private String code;
	/**
	 * leader and news both start null until their setters run.
	 */
	private LeaderItem leader;
	private List<NewsItem> news;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public LeaderItem getLeader() {
		return leader;
	}

	public void setLeader(LeaderItem leader) {
		this.leader = leader;
	}

	public List<NewsItem> getNews() {
		return news;
	}

	public void setNews(List<NewsItem> news) {
		this.news = news;
	}

	/**
	 * Not the same as FirstBean.LeaderItem: this one has introduct and lacks classid and duties,
	 * so the two types cannot be swapped.
	 */
	public static class LeaderItem {
		private String name;
		private String introduct;
		private String photo;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIntroduct() {
			return introduct;
		}

		public void setIntroduct(String introduct) {
			this.introduct = introduct;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
	}

	/** 与 NewsList.NewsListItem 相同的字段 */
	public static class NewsItem extends NewsList.NewsListItem {
		private static final long serialVersionUID = 1L;
	}
}
