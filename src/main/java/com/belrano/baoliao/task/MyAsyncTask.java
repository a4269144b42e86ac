/*
 * Only forwards constructors to the login module's task. The context-only constructor passes true
 * as its flag, and the others reorder their own arguments into the parent's order.
 */
package com.belrano.baoliao.task;

import android.content.Context;

/**
 * 爆料模块的异步任务，步骤与登录模块的相同：before 在后台，after 在主线程，出错时 exception
 */
public abstract class MyAsyncTask<Result> extends com.pridenix.sinologin.task.MyAsyncTask<Result> {

	public MyAsyncTask(Context context) {
		super(context, true);
	}

	public MyAsyncTask(boolean isShow, Context context) {
		super(isShow, context);
	}

	public MyAsyncTask(Context context, String loadingInfo, boolean isShow) {
		super(context, isShow, loadingInfo);
	}
}
