/*
 * Store API calls. Each method builds a fresh parameter map whose por value selects the call (508
 * home list, 509 detail, 510 flash sale, 512 orders). It posts the map with
 * ConnectionUtil.postStore and parses the JSON reply with fastjson into the matching Vo.
 * Exceptions from posting or parsing propagate to the caller, which in the activities is
 * MyAsyncTask's exception path.
 */
package com.pridenix.sinostore.api;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.http.ConnectionUtil;
import com.pridenix.sinostore.bean.GoodsDetailVo;
import com.pridenix.sinostore.bean.GoodsListVo;
import com.pridenix.sinostore.bean.OrderListVo;
import com.pridenix.sinostore.system.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 商城接口，经 ConnectionUtil.postStore 提交到商城服务器，por 区分操作
 */
public class RemoteImpl {

	private static RemoteImpl remoteImpl;

	/**
	 * Created on the first call and reused afterwards; the instance holds no state.
	 */
	public static RemoteImpl getInstance() {
		if (remoteImpl == null) {
			remoteImpl = new RemoteImpl();
		}
		return remoteImpl;
	}

	/** 商城首页的商品 */
	public GoodsListVo getGoodsList() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "508");
		return JSON.parseObject(ConnectionUtil.postStore(params), GoodsListVo.class);
	}

	/** 商品详情 */
	public GoodsDetailVo getGoodsDetail(String goodsId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "509");
		params.put("goods_id", goodsId);
		return JSON.parseObject(ConnectionUtil.postStore(params), GoodsDetailVo.class);
	}

	/** 秒杀商品 */
	public GoodsDetailVo getSecondKill(String id, String activityId) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "510");
		params.put("id", id);
		params.put("activity_id", activityId);
		return JSON.parseObject(ConnectionUtil.postStore(params), GoodsDetailVo.class);
	}

	/** 当前用户的订单 */
	public OrderListVo getMyOrders() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "512");
		// Identity is read from the store Constants at call time. SinoStore.initData sets userId,
		// and auth must already hold the token before this is called.
		params.put("user_id", Constants.userId);
		params.put("auth", Constants.auth);
		return JSON.parseObject(ConnectionUtil.postStore(params), OrderListVo.class);
	}
}
