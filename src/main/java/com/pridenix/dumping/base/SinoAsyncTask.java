/*
 * Thin subclass of the login module's ActivityAsyncTask that adds constructors for the dialog
 * options and a public way to dismiss the waiting dialog.
 */
package com.pridenix.dumping.base;

import android.content.Context;

/**
 * 活动的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class SinoAsyncTask<Params, Progress, Result>
		extends com.pridenix.sinologin.task.ActivityAsyncTask<Params, Progress, Result> {

	public SinoAsyncTask(Context context) {
		super(context);
	}

	public SinoAsyncTask(Context context, boolean isShowDialog) {
		super(context, isShowDialog);
	}

	public SinoAsyncTask(Context context, boolean isCancelable, boolean isShowDialog) {
		super(context, isShowDialog);
		// Only this constructor changes whether the dialog can be cancelled; the others keep the
		// parent's default.
		progressDialog.setCancelable(isCancelable);
	}

	public void dismissWaitingDialog() {
		dismissDialog();
	}
}
