/*
 * Home page reply made of five lists: banners, news, goods, activities and leaders, each with its
 * own nested item type. Every item is a plain holder of strings. News items reuse the fields of
 * NewsList.NewsListItem, while the other four item types declare their own. Nothing here
 * initializes the lists.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class FirstBean {
	/**
	 * All five lists start null and stay null unless their setter runs, so readers should check
	 * each one before iterating.
	 */
	private List<BannerItem> banner;
	private List<NewsItem> news;
	private List<ShopItem> shop;
	private List<ActivityItem> activity;
	private List<LeaderItem> leader;

	/**
	 * Returns the stored list itself, so changes made through it alter this bean.
	 */
	public List<BannerItem> getBanner() {
		return banner;
	}

	/**
	 * Stores the given list by reference, and a null argument clears it.
	 */
	public void setBanner(List<BannerItem> banner) {
		this.banner = banner;
	}

	public List<NewsItem> getNews() {
		return news;
	}

	public void setNews(List<NewsItem> news) {
		this.news = news;
	}

	public List<ShopItem> getShop() {
		return shop;
	}

	public void setShop(List<ShopItem> shop) {
		this.shop = shop;
	}

	public List<ActivityItem> getActivity() {
		return activity;
	}

	public void setActivity(List<ActivityItem> activity) {
		this.activity = activity;
	}

	public List<LeaderItem> getLeader() {
		return leader;
	}

	public void setLeader(List<LeaderItem> leader) {
		this.leader = leader;
	}

	/**
	 * 首页轮播图
	 */
	public static class BannerItem {
		private String ad_type;// 1..12 跳转类型
		private String news_type;
		private String ad_id;
		private String ad_url;
		/**
		 * Because this address is relative, it needs a base before loading, unlike
		 * ShopItem.img_url, which holds a complete address.
		 */
		private String ad_img;// 相对地址
		private String share_url;
		private String share_content;
		private String ad_activity;

		/**
		 * Kept as a string, so "01" and "1" are different values unless they are parsed.
		 */
		public String getAd_type() {
			return ad_type;
		}

		public void setAd_type(String ad_type) {
			this.ad_type = ad_type;
		}

		public String getNews_type() {
			return news_type;
		}

		public void setNews_type(String news_type) {
			this.news_type = news_type;
		}

		public String getAd_id() {
			return ad_id;
		}

		public void setAd_id(String ad_id) {
			this.ad_id = ad_id;
		}

		public String getAd_url() {
			return ad_url;
		}

		public void setAd_url(String ad_url) {
			this.ad_url = ad_url;
		}

		public String getAd_img() {
			return ad_img;
		}

		public void setAd_img(String ad_img) {
			this.ad_img = ad_img;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getShare_content() {
			return share_content;
		}

		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}

		public String getAd_activity() {
			return ad_activity;
		}

		public void setAd_activity(String ad_activity) {
			this.ad_activity = ad_activity;
		}
	}

	/** 与 NewsList.NewsListItem 相同的字段 */
	public static class NewsItem extends NewsList.NewsListItem {
		/**
		 * The subclass adds no fields, only its own serialization id.
		 */
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Goods entry. cash and price are both strings, so any arithmetic needs them parsed first.
	 */
	public static class ShopItem {
		private String id;
		private String name;
		private String cash;
		private String price;
		private String img_url;// 完整地址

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

		public String getCash() {
			return cash;
		}

		public void setCash(String cash) {
			this.cash = cash;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getImg_url() {
			return img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}
	}

	/**
	 * Activity entry of seven strings, which carries its own share_url and share_content just as
	 * BannerItem does.
	 */
	public static class ActivityItem {
		private String title;
		private String tupian;
		private String url;
		private String activity_id;
		private String activity_type;
		private String share_url;
		private String share_content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTupian() {
			return tupian;
		}

		public void setTupian(String tupian) {
			this.tupian = tupian;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getActivity_id() {
			return activity_id;
		}

		public void setActivity_id(String activity_id) {
			this.activity_id = activity_id;
		}

		public String getActivity_type() {
			return activity_type;
		}

		public void setActivity_type(String activity_type) {
			this.activity_type = activity_type;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getShare_content() {
			return share_content;
		}

		public void setShare_content(String share_content) {
			this.share_content = share_content;
		}
	}

	/**
	 * Leader entry of four strings. It differs from GovermentDetailBean.LeaderItem, which has
	 * introduct instead of classid and duties.
	 */
	public static class LeaderItem {
		private String classid;
		private String name;
		private String duties;
		private String photo;

		public String getClassid() {
			return classid;
		}

		public void setClassid(String classid) {
			this.classid = classid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDuties() {
			return duties;
		}

		public void setDuties(String duties) {
			this.duties = duties;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
	}
}
