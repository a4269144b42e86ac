/*
 * Fixes Params and Progress to Void, so subclasses only implement before, after and exception. The
 * (boolean, Context) and (Context, boolean) constructors behave the same and use the default
 * message.
 */
package com.pridenix.sinologin.task;

import android.content.Context;

/**
 * 登录模块的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class MyAsyncTask<Result> extends ActivityAsyncTask<Void, Void, Result> {

	public MyAsyncTask(Context context, String loadingInfo) {
		super(context, true, loadingInfo);
	}

	public MyAsyncTask(boolean isShow, Context context) {
		super(context, isShow);
	}

	public MyAsyncTask(Context context, boolean isShow) {
		super(context, isShow);
	}

	public MyAsyncTask(Context context, boolean isShow, String loadingInfo) {
		super(context, isShow, loadingInfo);
	}
}
