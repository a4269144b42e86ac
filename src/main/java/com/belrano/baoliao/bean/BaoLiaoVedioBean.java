/*
 * Serializable flat record of a report entry that also carries video cover and video URL, image
 * host, type, and a code and message. Unlike BaoLiaoItemVo it does not extend BaseVo and declares
 * id, nickname, code and message itself. It holds images as a general List rather than an
 * ArrayList. Every value, counts included, is a string stored without checks.
 */
package com.belrano.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes it, and instances serialized before the change then fail to deserialize.
 */
public class BaoLiaoVedioBean implements Serializable {
	private String before_time;
	private String code;
	private String dis_city;
	private String dis_collect_count;
	private String dis_comments_count;
	private String dis_content;
	/**
	 * For serialization to succeed, whatever List implementation is set here must itself be
	 * serializable.
	 */
	private List<String> dis_img_list;
	private String dis_pen_name;
	/**
	 * Like the other counters, stored as text; convert before comparing or adding.
	 */
	private String dis_praise_count;
	private String dis_title;
	private String dis_turn_count;
	private String id;
	private String ifCollect;
	private String ifPraise;
	private String imgHost;
	private String img_url;
	private String is_self;
	private String message;
	private String nickname;
	/**
	 * A free-form string; no set of values is enforced here.
	 */
	private String type;
	private String user_name;
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	/**
	 * Declared after the accessors that use it; Java field order does not affect those methods.
	 */
	private String video_img;
	private String video_url;
	
	public String getBefore_time() {
		return before_time;
	}

	public void setBefore_time(String before_time) {
		this.before_time = before_time;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDis_city() {
		return dis_city;
	}

	public void setDis_city(String dis_city) {
		this.dis_city = dis_city;
	}

	public String getDis_collect_count() {
		return dis_collect_count;
	}

	public void setDis_collect_count(String dis_collect_count) {
		this.dis_collect_count = dis_collect_count;
	}

	public String getDis_comments_count() {
		return dis_comments_count;
	}

	public void setDis_comments_count(String dis_comments_count) {
		this.dis_comments_count = dis_comments_count;
	}

	public String getDis_content() {
		return dis_content;
	}

	public void setDis_content(String dis_content) {
		this.dis_content = dis_content;
	}

	/**
	 * Returns the stored list reference, not a copy.
	 */
	public List<String> getDis_img_list() {
		return dis_img_list;
	}

	public void setDis_img_list(List<String> dis_img_list) {
		this.dis_img_list = dis_img_list;
	}

	public String getDis_pen_name() {
		return dis_pen_name;
	}

	public void setDis_pen_name(String dis_pen_name) {
		this.dis_pen_name = dis_pen_name;
	}

	public String getDis_praise_count() {
		return dis_praise_count;
	}

	public void setDis_praise_count(String dis_praise_count) {
		this.dis_praise_count = dis_praise_count;
	}

	public String getDis_title() {
		return dis_title;
	}

	public void setDis_title(String dis_title) {
		this.dis_title = dis_title;
	}

	public String getDis_turn_count() {
		return dis_turn_count;
	}

	public void setDis_turn_count(String dis_turn_count) {
		this.dis_turn_count = dis_turn_count;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIfCollect() {
		return ifCollect;
	}

	public void setIfCollect(String ifCollect) {
		this.ifCollect = ifCollect;
	}

	public String getIfPraise() {
		return ifPraise;
	}

	public void setIfPraise(String ifPraise) {
		this.ifPraise = ifPraise;
	}

	public String getImgHost() {
		return imgHost;
	}

	public void setImgHost(String imgHost) {
		this.imgHost = imgHost;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getIs_self() {
		return is_self;
	}

	public void setIs_self(String is_self) {
		this.is_self = is_self;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	

}
