/*
 * Wallet API access through a lazily created, stateless singleton. getDetail posts the
 * balance-detail parameters with ConnectionUtil.post and parses the reply into W_BalanceEntity
 * with fastjson. Network and parse exceptions reach the caller.
 */
package com.pridenix.wallet.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.pridenix.wallet.entity.W_BalanceEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包接口，经 ConnectionUtil.post 提交到门户（por 1101）
 */
public class RemoteImpl {

	private static RemoteImpl remoteImpl;

	public static RemoteImpl getInstance() {
		if (remoteImpl == null) {
			remoteImpl = new RemoteImpl();
		}
		return remoteImpl;
	}

	/**
	 * 余额明细
	 * @param amountType "" 全部，"0" 收入，"1" 支出
	 * @param count 每页条数
	 */
	public W_BalanceEntity getDetail(Context context, String page, String amountType, String count) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", "1101");
		// userId comes from the app-wide com.belrano.pridenix.config.Constants, not from the store
		// module's Constants set by SinoStore.
		params.put("userId", Constants.userId);
		params.put("page", page);
		params.put("amountType", amountType);
		params.put("count", count);
		return JSON.parseObject(ConnectionUtil.post(params), W_BalanceEntity.class);
	}
}
