/*
 * Static helpers that wrap RemoteImpl calls in SinoAsyncTask instances, making the request in
 * before and handling the reply in after. getShareContent caches share data in SinoConfig by
 * template id. logoutUserGetMoney claims money for locally stored dumpling ids and reports the
 * result through the static flags isGetSucceed and isGetMoney and the single registered
 * OnGetMoneyListener. isGetMoney decides whether a result leads to extra prompts and to
 * ReceiveMoneyActivity; it is cleared after that navigation or after a request error.
 */
package com.pridenix.dumping.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.activity.ReceiveMoneyActivity;
import com.pridenix.dumping.api.RemoteImpl;
import com.pridenix.dumping.base.SinoAsyncTask;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.bean.BaseVo;
import com.pridenix.dumping.bean.LogOutGetMoneyBean;
import com.pridenix.dumping.bean.ShareInfo;

public class HttpMethodSet {
	
	public static boolean isGetMoney = false; // 用来表示是否点击领取按钮
															// 如为true，领取，结束后置为false
	public static OnGetMoneyListener onGetMoneyListener; // 用来监听用户领取金额回调状态
	public static boolean isGetSucceed = true; // 默认用户领取金额成功
	
	
	public static interface OnGetMoneyListener {
		// 领取金额成功与失败回调
		public void onGetMoney(int code);
	}
	/**
	 * Only one listener is held; each call replaces the previous one.
	 */
	public static void setOnGetMoneyListener(OnGetMoneyListener onGetMoneyListener) {
		HttpMethodSet.onGetMoneyListener = onGetMoneyListener;
	}
	
	/**
	 * 添加领取饺子的次数
	 * 
	 * @param context
	 * @param userId
	 */
	public static final SinoAsyncTask addAcquireDunmplingNum(final Context context, final String userId) {
		// Unlike the other helpers, this task is returned without being executed, so the caller
		// must run it.
		return new SinoAsyncTask<Object, Void, BaseVo>(
				context, false) {
			@Override
			public BaseVo before(Object... params) throws Exception {
				int num = (Integer) SinoValueManager.getValue(context,
						"dumpling_nologinnum", 0);
				// Stored counts above 3 are sent as 0, e.g. 5 becomes 0 while 3 stays 3.
				if (num > 3) {
					num = 0;
				}
				return RemoteImpl.getInstance().addAcquireDumplingNum(userId,
						context, num);
			}

			@Override
			public void after(BaseVo baseVo) {
				baseVo.getCode();
			}

			@Override
			public void exception() {

			}
		};
	}

	/**
	 * 计算用户分享次数
	 * 
	 * @param context
	 * @param userId
	 */
	public static final void makeShare(final Context context, final String userId) {

		new SinoAsyncTask<Void, Void, BaseVo>(context, false) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().makeShareNum(userId);
			}

			@Override
			public void after(BaseVo baseVo) {
				baseVo.getCode();
			}

			@Override
			public void exception() {

			}
		}.execute();

	}

	
	/**
	 * 获取分享内容
	 * 
	 * @param context
	 * @param temp_id
	 */
	public static final void getShareContent( final Context context, final String temp_id,
			final String picurl, final String starName, final String prizeMoney,final String allMoney) {

		new SinoAsyncTask<Void, Void, ShareInfo>(context, false, false) {
			@Override
			public ShareInfo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getShareInfo(temp_id,
						picurl, starName, prizeMoney,allMoney);
			}

			@Override
			public void after(ShareInfo shareInfo) {
				// Any code other than 100 keeps the previously cached share data.
				if (shareInfo.getCode() == 100) {
					// 赋初值
					if(temp_id.equals(MainActivity.TEMP_ID_EVENT)){ 
						SinoConfig.sEventShare = shareInfo;
					}else if(temp_id.equals(MainActivity.TEMP_ID_MONEY)){
						SinoConfig.sMoneyShare = shareInfo;
					}else if(temp_id.equals(MainActivity.TEMP_ID_STRUT)){
						SinoConfig.sStrutShare = shareInfo;
					}
				}
			}

			@Override
			public void exception() {

			}
		}.execute();

	}

	/**
	 * 用户登陆自动领取炮饺子拥有者金额
	 * 
	 * @param context
	 */
	public static void logoutUserGetMoney(final Context context) {
		// 获取饺子id列表
		final String id = (String) SinoValueManager.getValue(
				context, "dumpling_id_list", "");
		// Read before the request, so the count passed to ReceiveMoneyActivity is the value at
		// call time.
		final int acquireCount = (Integer) SinoValueManager.getValue(
				context, "dumpling_count", 0);
		// 没有id，不需要请求领取金额
		if (!TextUtils.isEmpty(id)) {
			// With no stored ids nothing is sent and the listener is not notified.
			new SinoAsyncTask<Void, Void, LogOutGetMoneyBean>(context,
					false, false) {

				@Override
				public LogOutGetMoneyBean before(Void... params)
						throws Exception {
					return RemoteImpl.getInstance().logoutGetMoney(
							id);
				}

				@Override
				public void after(LogOutGetMoneyBean bean) {
					// 如果领取金额失败，点击领取按钮时提示用户
					if (bean.getCode() != 100) {

						isGetSucceed = false; // 领取失败，置为false
						// The failure toast appears only for a claim started by the button; an
						// automatic claim after login fails silently.
						if (isGetMoney) {
							Toast.makeText(context, bean.getMessage(),
									Toast.LENGTH_LONG).show();
						}
					} else {
						// 用领取成功，吐丝提示信息
						isGetSucceed = true; // 领取金额成功 置为true
						// Unlike failures, success is always announced.
						Toast.makeText(context, bean.getMessage(),
								Toast.LENGTH_SHORT).show();
						// 如果是点击领取按钮时，需要跳到领取成功页面
						if (isGetMoney) {
							// 跳到领取红包信息页面
							Intent intent = new Intent();
							intent.setClass(context,
									ReceiveMoneyActivity.class);
							intent.putExtra("share_spare_number",
									String.valueOf(acquireCount));
							// Stored ids and money are removed only on a button-started success;
							// after an automatic claim they stay stored.
							SinoValueManager.removeValue(context,
									"dumpling_id_list",
									true);
							SinoValueManager.removeValue(context,
									"dumpling_money", true);
							// Required because the context may not be an activity, such as the one
							// a broadcast receiver gets.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							isGetMoney = false;

						}
					}
					// 通知领取结果
					if (onGetMoneyListener != null) {
						// The listener receives the server's code, 100 on success.
						onGetMoneyListener.onGetMoney(bean.getCode());
					}
				}

				@Override
				public void exception() {
					// 请求出错，按领取失败处理并提示用户
					isGetSucceed = false;
					isGetMoney = false;
					Toast.makeText(context, "网络不佳,请重试", Toast.LENGTH_LONG).show();
					if (onGetMoneyListener != null) {
						// A request error is reported to the listener as code 0.
						onGetMoneyListener.onGetMoney(0);
					}
				}
			}.execute();
		}
	}
	

}
