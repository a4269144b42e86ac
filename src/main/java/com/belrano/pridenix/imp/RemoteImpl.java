/*
 * Wraps every remote call the app makes behind one shared object, returned by getInstance. Each
 * method fills a HashMap of request parameters, posts it through ConnectionUtil and parses the
 * JSON reply into a bean with fastjson. Most calls send a "por" code, and many read the logged-in
 * user's identity from the static fields of Constants, so those fields must be set before such
 * calls run. Many methods swap a reply that fastjson cannot parse for the JsonException fallback,
 * while the event, version, message and profile-update calls let parse errors propagate.
 * getWeather alone opens its own HttpURLConnection instead of going through ConnectionUtil.
 */
package com.belrano.pridenix.imp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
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
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteImpl implements IRemote {

	private static final String TAG = RemoteImpl.class.getSimpleName();
	/**
	 * Created eagerly when the class loads, so getInstance always hands back this one object
	 * without any locking; the private constructor stops other code from creating more.
	 */
	private static IRemote remote = new RemoteImpl();
	/**
	 * Fallback body that methods with a catch block parse into their own return type when the real
	 * reply fails to parse, so callers get an object instead of an exception; it uses unquoted
	 * keys and single quotes, which fastjson's lenient parser reads.
	 */
	private String JsonException = "{code:excption,message:'数据异常'}";
	/**
	 * Sent as the size parameter by getEventList and getApplyList only; getCollectList and the
	 * collection queries send their own literal "10", so changing this value leaves them
	 * unaffected.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Product identifier sent as product_id to the event endpoints and as proIden to the goods
	 * collection query.
	 */
	private final String LIAONING = "XN01_ZTTV_HZT";


	private RemoteImpl() {
	}

	public static IRemote getInstance() {
		return remote;
	}

	@Override
	public NewsTiltles getNewsTitles(String por) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		String json = ConnectionUtil.post(params);
		NewsTiltles tiltles;
		LogUtil.i("newstitle",json);
		try {
			tiltles = JSON.parseObject(json, NewsTiltles.class);
		} catch (Exception e) {
			tiltles = JSON.parseObject(JsonException, NewsTiltles.class);
		}
		return tiltles;
	}

	@Override
	public NewsList getNewsLists(String por, String classid, String limit1,
			String limit2) throws Exception {
		// limit1 and limit2 are forwarded as the caller's strings, so any paging arithmetic
		// belongs to the caller.
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		params.put("classid", classid);
		params.put("limit1", limit1);
		params.put("limit2", limit2);
		String json = ConnectionUtil.post(params);
		LogUtil.i("newslist",json);
		NewsList newsList;
		try {
			newsList = JSON.parseObject(json, NewsList.class);
		} catch (Exception e) {
			newsList = JSON.parseObject(JsonException, NewsList.class);
		}
		return newsList;
	}

	@Override
	public FirstBean getFirstData(String por) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		String json = ConnectionUtil.post(params);
		LogUtil.i("FirstBean",json);
		FirstBean firstBean;
		try {
			firstBean = JSON.parseObject(json, FirstBean.class);
		} catch (Exception e) {
			firstBean = JSON.parseObject(JsonException, FirstBean.class);
		}
		return firstBean;
	}
	/**
	 * Same pattern as getFirstData: the caller's por code is posted, the reply is logged twice,
	 * and a parse failure yields the fallback bean.
	 */
	@Override
	public Announcement getAnnouncement(String por) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		String json = ConnectionUtil.post(params);
		LogUtil.i("announcement",json);
		Log.e("WJX",json);
		Announcement announcement;
		try {
			announcement = JSON.parseObject(json, Announcement.class);
		} catch (Exception e) {
			announcement = JSON.parseObject(JsonException, Announcement.class);
		}
		return announcement;
	}

	@Override
	public ArrayList<Food> getMarketFood(String por, String sc_id) throws Exception{
		// The reply is parsed as a JSON array; the cast to ArrayList relies on fastjson's
		// parseArray building an ArrayList.
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		params.put("sc_id", sc_id);
		String json = ConnectionUtil.post(params);
		LogUtil.i("announcement",json);
		ArrayList<Food> foods;
		try {
			foods = (ArrayList<Food>) JSON.parseArray(json, Food.class);
		} catch (Exception e) {
			foods = (ArrayList<Food>) JSON.parseArray(JsonException, Food.class);
		}
		return foods;
	}
	
	@Override
	public ArrayList<Market> getMarket(String por, String areaId) throws Exception{
		// Like getMarketFood, but filtered by areaId; the reply is expected to be a JSON array of
		// Market objects.
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		params.put("areaId", areaId);
		String json = ConnectionUtil.post(params);
		LogUtil.i("announcement",json);
		ArrayList<Market> markets;
		try {
			markets = (ArrayList<Market>) JSON.parseArray(json, Market.class);
		} catch (Exception e) {
			markets = (ArrayList<Market>) JSON.parseArray(JsonException, Market.class);
		}
		return markets;
	}

	@Override
	public String getWeather(String city) throws Exception {
			// Bypasses ConnectionUtil and issues a plain GET, sending the key as an "apikey"
			// request header.
			String httpUrl = "http://apis.baidu.com/heweather/weather/free";
	        // The city is appended to the query exactly as passed in, so characters that need URL
	        // encoding must already be encoded by the caller.
	        String httpArg = "city="+city;
	        BufferedReader reader = null;
	        String result = null;
	        StringBuffer sbf = new StringBuffer();
	        httpUrl = httpUrl + "?" + httpArg;

	        URL url = new URL(httpUrl);
	        HttpURLConnection connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setRequestMethod("GET");
	        // \u586B\u5165apikey\u5230HTTP header
	        connection.setRequestProperty("apikey", "YOUR_API_KEY");
	        connection.connect();
	        InputStream is = connection.getInputStream();
	        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	        String strRead = null;
	        // Each line is re-terminated with CRLF, so a body read as lines "a" and "b" comes back
	        // as "a\r\nb\r\n"; the text is returned unparsed.
	        while ((strRead = reader.readLine()) != null) {
	            sbf.append(strRead);
	            sbf.append("\r\n");
	        }
	        reader.close();
	        result = sbf.toString();
	        Log.e("WJX", result);
	        return result;
	}
	/**
	 * 获取资讯详情
	 */
	@Override
	public NewsDetailBean getNewsDetail(String id,String userid) throws Exception {
		// Uses the fixed por code 103 and passes the caller's userid along with the item id.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "103");
		params.put("id", id);
		params.put("userid", userid);
		String json = ConnectionUtil.post(params);
		LogUtil.i("getNewsDetail",json);
		NewsDetailBean detailBean;
		try {
			detailBean = JSON.parseObject(json, NewsDetailBean.class);
		} catch (Exception e) {
			detailBean = JSON.parseObject(JsonException, NewsDetailBean.class);
		}
		return detailBean;
	}

	@Override
	public ChannelList getChannelList() throws Exception {
		// Takes no arguments; the fixed por code 203 alone selects the channel list.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "203");
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);
		ChannelList channelList;
		try {
			channelList = JSON.parseObject(json, ChannelList.class);
		} catch (Exception e) {
			channelList = JSON.parseObject(JsonException, ChannelList.class);
		}
		return channelList;
	}

	@Override
	public BillVo getPlayBill(String channel) throws Exception{
		// Fixed por code 202, with the channel the caller chose.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "202");
		params.put("channel", channel);
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);
		BillVo billVo;
		try {
			billVo = JSON.parseObject(json, BillVo.class);
		} catch (Exception e) {
			billVo = JSON.parseObject(JsonException, BillVo.class);
		}
		return billVo;
	}
	
	@Override
	public Market getMarketInfo() throws Exception {
		// Fixed por code 1404; returns a single Market object, unlike getMarket, which returns a
		// list.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "1404");
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);
		Market market;
		try {
			market = JSON.parseObject(json, Market.class);
		} catch (Exception e) {
			market = JSON.parseObject(JsonException, Market.class);
		}
		return market;
	}
	
	/**
	 * 获取资讯详情（图集）
	 */
	@Override
	public NewsDetailPicturesBean getNewsDetailPictures(String id) throws Exception {
		// Unlike getNewsDetail, the userid comes from Constants.pId rather than from the caller,
		// so it reflects whoever is logged in when the call runs.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "104");
		params.put("id", id);
		params.put("userid",Constants.pId);
		String json = ConnectionUtil.post(params);
		Log.e("WJX",json);
		NewsDetailPicturesBean pictureBean;
		try {
			pictureBean = JSON.parseObject(json, NewsDetailPicturesBean.class);
		} catch (Exception e) {
			pictureBean = JSON.parseObject(JsonException, NewsDetailPicturesBean.class);
		}
		return pictureBean;
	}

	@Override
	public HotNewsList getHotNewsLists(String por,String limit1, String limit2) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("por", por);
		params.put("limit1", limit1);
		params.put("limit2", limit2);
		String json = ConnectionUtil.post(params);
		HotNewsList hotNewsList;
		try {
			hotNewsList = JSON.parseObject(json, HotNewsList.class);
		} catch (Exception e) {
			hotNewsList = JSON.parseObject(JsonException, HotNewsList.class);
		}
		return hotNewsList;
	}

	/** 
	 *  \u8D44\u8BAF/\u7206\u6599/\u4F1A\u8BAE
	 *  @param type \u7C7B\u578B(1\u8D44\u8BAF 2\u7206\u6599 3\u4F1A\u8BAE)
	 *  @param action \u52A8\u4F5C(1\u67E5\u8BE2 2\u6DFB\u52A0 3\u5220\u9664)
	 *  @param id \u8D44\u8BAF id
	 */
	@Override
	public CollectionBean getNewsDetailCollectionState(String type,
			byte action, String id) throws Exception {
		// Identity comes from Constants.userName and Constants.pId. The byte action is turned into
		// decimal text by string concatenation, so action 2 is sent as "2".
		Map<String, Object> params = new HashMap<>();
		params.put("por", "501");
		params.put("username", Constants.userName);
		params.put("userid", Constants.pId);
		params.put("type", type);
		params.put("action", action+"");
		params.put("id", id);
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);
		CollectionBean bean;
		try {
			bean = JSON.parseObject(json, CollectionBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, CollectionBean.class);
		}
		return bean;
	}

	/**
	 * 发表评论
	 */
	@Override
	public NewsCommentBean sendNewsComment(String type, String content, String id) throws Exception {
		// Sends Constants.userId as userid, whereas the collection calls send Constants.pId; both
		// are read at call time.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "106");
		params.put("user_name", Constants.userName);
		params.put("nick_name", Constants.nickname);
		params.put("userid",Constants.userId);
		params.put("type", type);
		params.put("id", id);
		params.put("content", content);
		String json = ConnectionUtil.post(params);
		NewsCommentBean bean;
		try {
			bean = JSON.parseObject(json, NewsCommentBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, NewsCommentBean.class);
		}
		return bean;
	}
/**
 *  评论列表展示
 */
	@Override
	public NewsGetCommentBean getNewsCommentList(String id, byte limit1, byte limit2, String type) throws Exception {
		// The byte limits are sent as decimal strings, so this signature can only carry offsets
		// and counts from -128 to 127; for example, limit1 10 and limit2 20 are sent as "10" and
		// "20".
		Map<String, Object> params = new HashMap<>();
		params.put("por", "105");
		params.put("id", id);
		params.put("type", type);
		params.put("limit1", limit1+"");
		params.put("limit2", limit2+"");
		String json = ConnectionUtil.post(params);
		NewsGetCommentBean bean;
		try {
			bean = JSON.parseObject(json, NewsGetCommentBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, NewsGetCommentBean.class);
		}
		return bean;
	}

	/**
	 *  请求政府详情页 
	 */
	@Override
	public GovermentDetailBean getGovermentBean(String id) throws Exception {
		// Fixed por code 201, with only the item id.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "201");
		params.put("id", id);
		String json = ConnectionUtil.post(params);
		GovermentDetailBean bean;
		try {
			bean = JSON.parseObject(json, GovermentDetailBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, GovermentDetailBean.class);
		}
		return bean;
	}
	/**
	 * 请求资讯搜索
	 */
	@Override
	public NewsSearchBean getNewsSearchBean(String title) throws Exception {
		// The search title is posted unchanged under the key title, with por code 109.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "109");
		params.put("title", title);
		String json = ConnectionUtil.post(params);
		NewsSearchBean bean;
		try {
			bean = JSON.parseObject(json, NewsSearchBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, NewsSearchBean.class);
		}
		return bean;
	}
	/**
	 *我的关于 信息获取  
	 **/

	@Override
	public PersoncenterAboutBean getPersoncenterAboutBean() throws Exception {
		// Fixed por code 513 and no other parameters.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "513");
		String json = ConnectionUtil.post(params);
		PersoncenterAboutBean bean;
		try {
			bean = JSON.parseObject(json, PersoncenterAboutBean.class);
		} catch (Exception e) {
			bean = JSON.parseObject(JsonException, PersoncenterAboutBean.class);
		}
		return bean;
	}

	/**
	 *	应用分享列表接口
	 **/
	@Override
	public List<PersoncenterSharebean> getPersoncenterShareBean() throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("por", "514");
		params.put("type", "4");//type =4为专项   默认为4 为专项应用分享
		String json = ConnectionUtil.post(params);
		List<PersoncenterSharebean> bean;
		try {
			// The reply is parsed as a JSON array; a parse failure falls back to parsing the
			// JsonException string as an array.
			bean = JSON.parseArray(json, PersoncenterSharebean.class);
		} catch (Exception e) {
			bean = JSON.parseArray(JsonException, PersoncenterSharebean.class);
		}
		return bean;
	}


	@Override
	public FeedbackBean sendFeedback(String contactway, String content) throws Exception {
		// The keys here are camel-cased (userId, userName, contactWay) while other calls use
		// userid or user_name, so each call's key spelling must be kept exactly as written.
		Map<String,Object> params =new HashMap<>();
		params.put("por", "511");
		params.put("contactWay", contactway);
		params.put("content",content);
		params.put("userId",Constants.userId);
		params.put("userName",Constants.userName);
		String json = ConnectionUtil.post(params);
		FeedbackBean feedbackBean;
		try {
			feedbackBean = JSON.parseObject(json, FeedbackBean.class);
		} catch (Exception e) {
			feedbackBean = JSON.parseObject(JsonException, FeedbackBean.class);
		}
		return feedbackBean;
	}

	/**
	 * 我的收藏-商品
	 */
	@Override
	public MyCollectionListVo getMyGoodsCollection(String pageNum) throws Exception {
		// Goes through ConnectionUtil.postStore rather than post, and sends page as a page number,
		// unlike the 502 queries below, which send a start position in limit1.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "506");
		params.put("user_id", Constants.userId);
		params.put("page", pageNum);// 页码
		params.put("pageSize", "10");// 页面输出列表的数量
		params.put("proIden",LIAONING);
		String json = ConnectionUtil.postStore(params);
		LogUtil.i("返回数据:"+json);
		Log.e("WJX", json);
		MyCollectionListVo collectionBean;
		try {
			collectionBean = JSON.parseObject(json, MyCollectionListVo.class);
		} catch (Exception e) {
			collectionBean = JSON.parseObject(JsonException, MyCollectionListVo.class);
		}
		return collectionBean;
	}
	
	/**
	 * 我的收藏-资讯
	 * 502 类型为1，表示资讯
	 */
	@Override
	public SelectNewsBean getMyNewsCollection(String pageNum) throws Exception {
		// Shares por code 502 with getMyBaoliaoCollection; only the type value differs, 1 here and
		// 2 there.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "502");
		params.put("userid", Constants.pId);
		params.put("limit1", pageNum);// 页面输出列表的起始位置
		params.put("limit2", "10");// 页面输出列表的数量
		params.put("type", "1");// 类型：资讯
		String json = ConnectionUtil.post(params);
		System.out.println("json=" + json);
		SelectNewsBean selectNewsBean;
		try {
			selectNewsBean = JSON.parseObject(json, SelectNewsBean.class);
		} catch (Exception e) {
			selectNewsBean = JSON.parseObject(JsonException, SelectNewsBean.class);
		}
		return selectNewsBean;
	}

	/**
	 * 我的收藏-爆料
	 */
	@Override
	public MyCollectBaoliao getMyBaoliaoCollection( String pageNum) throws Exception {
		// Same request as getMyNewsCollection except for type "2", parsed into a different bean.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "502");
		params.put("userid",Constants.pId);
		params.put("limit1", pageNum);// 页面输出列表的起始位置
		params.put("limit2", "10");// 页面输出列表的数量
		params.put("type", "2");// 类型：爆料
		String json = ConnectionUtil.post(params);
		Log.e("WJX", Constants.userId+"="+json);
		MyCollectBaoliao myCollectBaoliao;
		try {
			myCollectBaoliao = JSON.parseObject(json, MyCollectBaoliao.class);
		} catch (Exception e) {
			myCollectBaoliao = JSON.parseObject(JsonException, MyCollectBaoliao.class);
		}
		return myCollectBaoliao;
	}

	/**
	 * 获取活动列表
	 */
	@Override
	public Events getEventList(int pageNum) throws Exception {
		// The event calls use the three-argument post, passing an endpoint name and 1 instead of a
		// por code. With no catch here, a parse error propagates to the caller.
		String index = "indexList";
		Map<String,Object> params = new HashMap<>();
		params.put("product_id", LIAONING);
		// PAGE_SIZE and pageNum go into the map as Integer values, while getCollectList sends both
		// as strings.
		params.put("size", PAGE_SIZE);
		params.put("page", pageNum);
				
		String json = ConnectionUtil.post(params,index,1);
		
		return JSON.parseObject(json, Events.class);
	}
	
	/**
	 * 我的活动
	 */
	@Override
	public MyEvent getMyEvent() throws Exception {
		// Posts to the applyCount endpoint with the product and the current Constants.userId;
		// takes no page parameters.
		String index = "applyCount";
		Map<String,Object> params = new HashMap<>();
		params.put("product_id", LIAONING);
		params.put("userid", Constants.userId);
		
		String json = ConnectionUtil.post(params,index,1);
		
		return JSON.parseObject(json, MyEvent.class);
	}
	
	/**
	 * 我报名的活动
	 */
	@Override
	public ApplyEvents getApplyList(int pageNum) throws Exception {
		// Same paging as getEventList, plus the current user's id.
		String index = "applyList";
		Map<String,Object> params = new HashMap<>();
		params.put("product_id",LIAONING);
		params.put("userid", Constants.userId);
		params.put("size", PAGE_SIZE);
		params.put("page", pageNum);
		
		String json = ConnectionUtil.post(params,index,1);
		
		return JSON.parseObject(json, ApplyEvents.class);
	}
	
	/**
	 * 我的活动收藏列表
	 */
	@Override
	public CollectEvents getCollectList(int pageNum) throws Exception {
		// Unlike getEventList, page and size are sent as strings, and size is the literal "10"
		// rather than PAGE_SIZE.
		String index = "praiseList";
		Map<String, Object> params = new HashMap<>();
		params.put("product_id", LIAONING);
		params.put("userid", Constants.userId);
		params.put("page", pageNum+"");
		params.put("size", "10");
		
		String json = ConnectionUtil.post(params,index,1);
		Log.e("WJX", json);
		System.out.println("activity_json=" + json);
		return JSON.parseObject(json, CollectEvents.class);
	}
	
	/**
	 * 删除活动收藏列表中的选中项，id 以逗号分隔
	 */
	@Override
	public BaseVo deleteCollectList(List<String> idList) throws Exception {
		String index = "praiseDel";
		Map<String, Object> params = new HashMap<>();
		// Joins the ids with commas and adds no trailing comma: ["3","7","9"] becomes "3,7,9", a
		// single id "5" stays "5", and an empty list sends "".
		String ids = "";
		for (int i=0;i<idList.size();i++) {
			if (i == idList.size()-1) {
				ids = ids+idList.get(i);
			}else{
				ids = ids+idList.get(i)+",";
			}
		}
		params.put("praise_id", ids);
		
		String json = ConnectionUtil.post(params,index,1);
		Log.e("WJX", json);
		return JSON.parseObject(json, BaseVo.class);
	}
	
	/**
	 * 版本更新
	 */
	@Override
	public VersionVo getNewVersion() throws Exception {
		// Fixed por code 915 with type "2". With no catch, an unparseable reply throws to the
		// caller.
		Map<String, Object> params = new HashMap<>();
		params.put("por","915");
		params.put("type","2");
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);
		return JSON.parseObject(json, VersionVo.class);
	}

	@Override
	public MyMessagesBean getMessage(String pageNum) throws Exception {
		// Only the por code 1007 is sent, and a parse error propagates.
		Map<String,Object> params =new HashMap<>();
		params.put("por", "1007");
		String json = ConnectionUtil.post(params);
		Log.e("WJX",json);
		return JSON.parseObject(json,MyMessagesBean.class);
	}

	@Override
	public PersonnalModifyActivityBean modifyUserInfo(String nickName, String sex, String email)
			throws Exception {
		// The nickname goes under the key "nike_name" exactly as spelled here, together with sex,
		// email and the user id from Constants.pId.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "601");
		params.put("userId", Constants.pId);
		params.put("nike_name", nickName);
		params.put("sex", sex);
		params.put("email", email);
		String json = ConnectionUtil.post(params);
		Log.e("WJX",json);
		return JSON.parseObject(json, PersonnalModifyActivityBean.class);
	}
	
	@Override
	public PersonnalBean getPersonnalData() throws Exception {
		// Uses fixed por code 900 with Constants.pId, and falls back to the JsonException bean
		// when the reply cannot be parsed.
		Map<String, Object> params = new HashMap<>();
		params.put("por", "900");
		params.put("userId", Constants.pId);
		String json = ConnectionUtil.post(params);
		Log.e("WJX", json);

		PersonnalBean personnalBean;
		try {
			personnalBean = JSON.parseObject(json, PersonnalBean.class);
		} catch (Exception e) {
			personnalBean = JSON.parseObject(JsonException, PersonnalBean.class);
		}

		return personnalBean;
	}

}
