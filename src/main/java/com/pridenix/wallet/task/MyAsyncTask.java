package com.pridenix.wallet.task;

import android.content.Context;

/**
 * 钱包模块的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class MyAsyncTask<Result> extends com.pridenix.sinologin.task.MyAsyncTask<Result> {

	public MyAsyncTask(Context context, boolean isShow) {
		super(context, isShow);
	}

	/**
	 * @param isShow 是否显示加载框
	 * @param cancelable 加载框能否按返回键取消
	 */
	public MyAsyncTask(boolean isShow, Context context, boolean cancelable) {
		super(context, isShow);
		progressDialog.setCancelable(cancelable);
	}
}
