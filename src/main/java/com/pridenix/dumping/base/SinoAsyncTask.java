package com.pridenix.dumping.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 活动的异步任务：before 在后台执行，after 回到主线程，出错时调用 exception
 */
public abstract class SinoAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	private Context context;
	private boolean isCancelable = true;
	private boolean isShowDialog = true;
	private ProgressDialog progressDialog;

	public SinoAsyncTask(Context context) {
		this.context = context;
	}

	public SinoAsyncTask(Context context, boolean isShowDialog) {
		this(context, true, isShowDialog);
	}

	public SinoAsyncTask(Context context, boolean isCancelable, boolean isShowDialog) {
		this.context = context;
		this.isCancelable = isCancelable;
		this.isShowDialog = isShowDialog;
	}

	public abstract Result before(Params... params) throws Exception;

	public abstract void after(Result result);

	public abstract void exception();

	@Override
	protected void onPreExecute() {
		if (isShowDialog) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中...");
			progressDialog.setCancelable(isCancelable);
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
			cancel(false);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Result result) {
		dismissWaitingDialog();
		after(result);
	}

	@Override
	protected void onCancelled(Result result) {
		dismissWaitingDialog();
		exception();
	}

	public void dismissWaitingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
