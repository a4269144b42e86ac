/*
 * Declares the remote data operations the app relies on: channels, news lists, details and
 * comments, market data, events, collections, user profile, messages, weather and version checks.
 * It holds no state and fixes no call order. Callers choose an implementation and call each method
 * on its own. Every method declares throws Exception, so callers must catch or propagate a checked
 * failure on each call.
 */
package com.belrano.pridenix.imp;

import com.belrano.activitymoudle.beans.ApplyEvents;
import com.belrano.activitymoudle.beans.CollectEvents;
import com.belrano.activitymoudle.beans.Events;
import com.belrano.activitymoudle.beans.MyEvent;
import com.belrano.newversion.VersionVo;
import com.belrano.pridenix.bean.Announcement;
import com.belrano.pridenix.bean.BaseVo;
import com.belrano.pridenix.bean.BillVo;
import com.belrano.pridenix.bean.ChannelList;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.FeedbackBean;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.bean.Food;
import com.belrano.pridenix.bean.GovermentDetailBean;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.Market;
import com.belrano.pridenix.bean.MyCollectBaoliao;
import com.belrano.pridenix.bean.MyCollectionListVo;
import com.belrano.pridenix.bean.MyMessagesBean;
import com.belrano.pridenix.bean.NewsCommentBean;
import com.belrano.pridenix.bean.NewsDetailBean;
import com.belrano.pridenix.bean.NewsDetailPicturesBean;
import com.belrano.pridenix.bean.NewsGetCommentBean;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.bean.NewsSearchBean;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.bean.PersoncenterAboutBean;
import com.belrano.pridenix.bean.PersoncenterSharebean;
import com.belrano.pridenix.bean.PersonnalBean;
import com.belrano.pridenix.bean.PersonnalModifyActivityBean;
import com.belrano.pridenix.bean.SelectNewsBean;

import java.util.ArrayList;
import java.util.List;

public interface IRemote {
	ChannelList getChannelList() throws Exception;
	FirstBean getFirstData(String por) throws Exception;
	PersonnalBean getPersonnalData() throws Exception;
	PersoncenterAboutBean getPersoncenterAboutBean() throws Exception;
	/**
	 * Returns the List interface, while getMarket and getMarketFood return the concrete ArrayList
	 * type, so those implementations must build an ArrayList or a subclass of it.
	 */
	List<PersoncenterSharebean> getPersoncenterShareBean() throws Exception;
	FeedbackBean sendFeedback(String contactway, String content) throws Exception;
	/**
	 * limit1 and limit2 are Strings, so the signature enforces no numeric format or range on them,
	 * unlike the byte limits of getNewsCommentList.
	 */
	HotNewsList getHotNewsLists(String por, String limit1, String limit2) throws Exception;
	NewsDetailBean getNewsDetail(String postId, String userId) throws Exception;
	NewsSearchBean getNewsSearchBean(String Keyword) throws Exception;
	Announcement getAnnouncement(String por) throws Exception;
	/**
	 * The paging limits are Strings here as well, so a value such as "abc" still compiles, and any
	 * check on it must happen elsewhere.
	 */
	NewsList getNewsLists(String por, String classid, String limit1, String limit2) throws Exception;
	ArrayList<Market> getMarket(String por, String areaId) throws Exception;
	/**
	 * limit1 and limit2 are bytes, so only -128 to 127 can be passed; narrowing a larger int with a
	 * cast wraps it, for example 130 becomes -126.
	 */
	NewsGetCommentBean getNewsCommentList(String id, byte limit1, byte limit2, String type) throws Exception;
	NewsCommentBean sendNewsComment(String type, String content, String id) throws Exception;
	BillVo getPlayBill(String channel) throws Exception;
	GovermentDetailBean getGovermentBean(String articleId) throws Exception;
	NewsDetailPicturesBean getNewsDetailPictures(String postId) throws Exception;
	/**
	 * Paging uses an int here, while getMessage and the collection getters take their page number
	 * as a String.
	 */
	Events getEventList(int num) throws Exception;
	ApplyEvents getApplyList(int num) throws Exception;
	CollectEvents getCollectList(int num) throws Exception;
	/**
	 * action is a byte, so only -128 to 127 fit; passing an int literal such as 1 needs no cast,
	 * but an int variable must be cast explicitly.
	 */
	CollectionBean getNewsDetailCollectionState(String type, byte action, String id) throws Exception;
	NewsTiltles getNewsTitles(String por) throws Exception;// 用来初始化用户是否已经选择新闻界面
	/**
	 * The ids travel as one List of Strings, so a single call can delete several collected items.
	 */
	BaseVo deleteCollectList(List<String> idList) throws Exception;// 删除收藏的新闻
	PersonnalModifyActivityBean modifyUserInfo(String nickName, String sex, String email) throws Exception;
	MyMessagesBean getMessage(String pageNum) throws Exception;
	/**
	 * Returns a plain String rather than a bean, so callers must interpret the weather text
	 * themselves.
	 */
	String getWeather(String cityName) throws Exception;
	SelectNewsBean getMyNewsCollection(String pageNum) throws Exception;
	/** 获取我的商品收藏 **/
	MyCollectionListVo getMyGoodsCollection(String pageNum) throws Exception;
	/** 获取我的爆料收藏 **/
	MyCollectBaoliao getMyBaoliaoCollection(String pageNum) throws Exception;
	/** 获取市场信息 **/
	Market getMarketInfo() throws Exception;
	/** 获取市场食物列表 **/
	ArrayList<Food> getMarketFood(String por,String sc_id) throws Exception;
	/** 获取我的活动 **/
	MyEvent getMyEvent()throws Exception;
	/** 获取新版本信息 **/
	VersionVo getNewVersion() throws Exception;
}
