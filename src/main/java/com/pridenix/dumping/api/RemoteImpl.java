/*
 * Singleton client for the dumpling event's server calls. Each public method sends one request
 * through post, which builds a map holding a por code that picks the operation, plus alternating
 * key and value arguments, and hands it to ConnectionUtil. parse then binds the JSON reply to the
 * matching bean. Network errors reach the caller as exceptions, while a reply that cannot be
 * parsed becomes a bean with code 120. User and device ids come from SinoConstans unless they are
 * passed in.
 */
package com.pridenix.dumping.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.http.ConnectionUtil;
import com.pridenix.dumping.base.DeviceUtils;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.bean.BaseVo;
import com.pridenix.dumping.bean.DumplingNumberBean;
import com.pridenix.dumping.bean.DumplingUserListBean;
import com.pridenix.dumping.bean.LogOutAcquireDumplingBean;
import com.pridenix.dumping.bean.LogOutGetMoneyBean;
import com.pridenix.dumping.bean.LogOutMaxDumplingCountBean;
import com.pridenix.dumping.bean.ShareInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 捞饺子活动的接口，经门户（por）请求
 */
public class RemoteImpl {
	private static RemoteImpl remote = new RemoteImpl();
	/**
	 * Fallback reply used when parsing fails; code 120 marks bad data, unlike 100 for success.
	 */
	private String JsonException = "{code:120,message:'数据异常'}";// 请求返回的数据异常

	private RemoteImpl() {
	}

	public static RemoteImpl getInstance() {
		return remote;
	}

	private String post(String por, Object... keyValues) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", por);
		// Arguments must come in key, value pairs with String keys. An odd count throws
		// ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a
		// repeated key keeps its last value.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return ConnectionUtil.post(params);
	}

	/**
	 * A parse failure is logged and replaced by the code-120 bean, so callers can branch on
	 * getCode instead of catching.
	 */
	private <T> T parse(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return JSON.parseObject(JsonException, clazz);
		}
	}

	/** 锅里还剩的饺子数 */
	public DumplingNumberBean queryDumplingNum() throws Exception {
		return parse(post("2001"), DumplingNumberBean.class);
	}

	/** 中奖名单 */
	public DumplingUserListBean queryDumplingUserList() throws Exception {
		return parse(post("2002"), DumplingUserListBean.class);
	}

	/** 今天还能捞的次数：登录用户按用户ID，未登录按设备 */
	public LogOutMaxDumplingCountBean queryLogoutCount() throws Exception {
		// Sends both ids; USER_ID is empty when the user is logged out.
		return parse(post("2003", "userId", SinoConstans.USER_ID, "imei", SinoConstans.IMEI),
				LogOutMaxDumplingCountBean.class);
	}

	/** 未登录捞饺子 */
	public LogOutAcquireDumplingBean logoutStart() throws Exception {
		return parse(post("2004", "imei", SinoConstans.IMEI), LogOutAcquireDumplingBean.class);
	}

	/** 登录用户捞饺子 */
	public LogOutAcquireDumplingBean loginUserDumpling() throws Exception {
		return parse(post("2005", "userId", SinoConstans.USER_ID), LogOutAcquireDumplingBean.class);
	}

	/**
	 * 领取未登录时捞到的奖金
	 * 
	 * @param id 饺子id，逗号分隔
	 */
	public LogOutGetMoneyBean logoutGetMoney(String id) throws Exception {
		return parse(post("2006", "id", id, "userId", SinoConstans.USER_ID), LogOutGetMoneyBean.class);
	}

	/** 我的饺子，返回原始JSON */
	public String queryMydumpling(String userId) throws Exception {
		// Skips parse and returns the reply string unchanged.
		return post("2007", "userId", userId);
	}

	/**
	 * 登录后把未登录时捞的次数交给服务端
	 */
	public BaseVo addAcquireDumplingNum(String userId, Context context, int num) throws Exception {
		// Reads the device id afresh through DeviceUtils instead of using SinoConstans.IMEI.
		return parse(post("2008", "userId", userId, "num", num, "imei", DeviceUtils.getIMEI(context)), BaseVo.class);
	}

	/** 记一次分享 */
	public BaseVo makeShareNum(String userId) throws Exception {
		return parse(post("2009", "userId", userId), BaseVo.class);
	}

	/** 分享内容（锦囊） */
	public ShareInfo getShareInfo(String tempId, String picurl, String starName, String prizeMoney, String allMoney)
			throws Exception {
		// Keys use the server's names, such as temp_id, which differ from the parameter names.
		return parse(post("2010", "temp_id", tempId, "picurl", picurl, "starName", starName, "prizeMoney",
				prizeMoney, "allMoney", allMoney), ShareInfo.class);
	}
}
