/*
 * Wraps AsyncTask. before runs on the background thread, and a throw there cancels the task, so
 * the main thread gets exception() instead of after(). The optional progress dialog opens in
 * onPreExecute and closes on both paths.
 */
package com.pridenix.sinologin.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 带参数类型的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class ActivityAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	protected ProgressDialog progressDialog;
	private boolean isShow = true;

	public ActivityAsyncTask(Context context) {
		this(context, true);
	}

	public ActivityAsyncTask(Context context, boolean isShow) {
		this(context, isShow, "加载中...");
	}

	public ActivityAsyncTask(Context context, boolean isShow, String loadingInfo) {
		this.isShow = isShow;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(loadingInfo);
	}

	public abstract Result before(Params... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (isShow) {
			// show() can throw once the activity window is gone. The error is logged and the task
			// still runs.
			try {
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
			// Example: before throws, the task is cancelled and null is returned, and onCancelled
			// then calls exception(). A normal null return from before still goes to after(null).
			cancel(false);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		dismissDialog();
		after(result);
	}

	@Override
	protected void onCancelled(Result result) {
		dismissDialog();
		exception();
	}

	protected void dismissDialog() {
		if (progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
