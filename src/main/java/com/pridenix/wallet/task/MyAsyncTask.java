package com.pridenix.wallet.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 钱包模块的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class MyAsyncTask<Result> extends AsyncTask<Void, Void, Result> {

	private ProgressDialog progressDialog;
	private boolean isShow;

	public MyAsyncTask(Context context, boolean isShow) {
		this(isShow, context, true);
	}

	/**
	 * @param isShow 是否显示加载框
	 * @param cancelable 加载框能否按返回键取消
	 */
	public MyAsyncTask(boolean isShow, Context context, boolean cancelable) {
		this.isShow = isShow;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中...");
		progressDialog.setCancelable(cancelable);
	}

	public abstract Result before(Void... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (isShow) {
			progressDialog.show();
		}
	}

	@Override
	protected Result doInBackground(Void... params) {
		try {
			return before(params);
		} catch (Exception e) {
			e.printStackTrace();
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

	private void dismissDialog() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
