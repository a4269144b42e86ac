/*
 * Data holder for one report entry: author names, avatar address, relative time, title, content,
 * city, pen name, counters and image list. It also holds the viewer's collect and praise flags.
 * Counters and flags stay as strings, with no parsing or checks, and setters store references as
 * given. It overrides BaseVo's nickname and id accessors with its own fields.
 */
package com.belrano.baoliao.bean;

import java.util.ArrayList;

/**
 * 爆料item bean
 * 
 * 
 */
public class BaoLiaoItemVo extends BaseVo {
	private String user_name;
	private String nickname;
	private String img_url;
	/**
	 * Kept as a plain string; no time format is applied here.
	 */
	private String before_time;

	private String id;
	private String dis_title;
	private String dis_content;
	private String dis_city;
	private String dis_pen_name;
	/**
	 * These four counts are strings, so callers must convert them before any arithmetic.
	 */
	private String dis_collect_count;
	private String dis_praise_count;
	private String dis_turn_count;
	private String dis_comments_count;
	/**
	 * A string flag; its accepted values are not checked in this class.
	 */
	private String is_self;
	private ArrayList<String> dis_img_list; // 爆料图片
	private String ifCollect ;//否已经收藏
	private String ifPraise ;//否已经点赞

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getIfPraise() {
		return ifPraise;
	}

	public void setIfPraise(String ifPraise) {
		this.ifPraise = ifPraise;
	}

	public String getIfCollect() {
		return ifCollect;
	}

	public void setIfCollect(String ifCollect) {
		this.ifCollect = ifCollect;
	}

	/**
	 * Overrides BaseVo, so reading through a BaseVo reference returns this class's nickname field.
	 */
	@Override
	public String getNickname() {
		return nickname;
	}

	@Override
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getBefore_time() {
		return before_time;
	}

	public void setBefore_time(String before_time) {
		this.before_time = before_time;
	}

	/**
	 * Overrides BaseVo, so an id read or written through the base type uses this class's field.
	 */
	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public String getDis_title() {
		return dis_title;
	}

	public void setDis_title(String dis_title) {
		this.dis_title = dis_title;
	}

	public String getDis_content() {
		return dis_content;
	}

	public void setDis_content(String dis_content) {
		this.dis_content = dis_content;
	}

	public String getDis_city() {
		return dis_city;
	}

	public void setDis_city(String dis_city) {
		this.dis_city = dis_city;
	}

	public String getDis_pen_name() {
		return dis_pen_name;
	}

	public void setDis_pen_name(String dis_pen_name) {
		this.dis_pen_name = dis_pen_name;
	}

	public String getDis_collect_count() {
		return dis_collect_count;
	}

	public void setDis_collect_count(String dis_collect_count) {
		this.dis_collect_count = dis_collect_count;
	}

	public String getDis_praise_count() {
		return dis_praise_count;
	}

	public void setDis_praise_count(String dis_praise_count) {
		this.dis_praise_count = dis_praise_count;
	}

	public String getDis_turn_count() {
		return dis_turn_count;
	}

	public void setDis_turn_count(String dis_turn_count) {
		this.dis_turn_count = dis_turn_count;
	}

	public String getDis_comments_count() {
		return dis_comments_count;
	}

	public void setDis_comments_count(String dis_comments_count) {
		this.dis_comments_count = dis_comments_count;
	}

	public String getIs_self() {
		return is_self;
	}

	public void setIs_self(String is_self) {
		this.is_self = is_self;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object.
	 */
	public ArrayList<String> getDis_img_list() {
		return dis_img_list;
	}

	public void setDis_img_list(ArrayList<String> dis_img_list) {
		this.dis_img_list = dis_img_list;
	}

}
