/*
 * Base for UI-bound background jobs. Subclasses supply execInBackground, after and exception,
 * while this class checks connectivity, shows and hides a progress dialog and can fill views from
 * a cache first. On start, if the config requires a network and none is active, it shows a toast
 * and cancels; otherwise the dialog and cache steps run. A result goes to after(). A cancel,
 * whether from the missing network or from an exception in the background, goes through
 * onCancelled, which dismisses the dialog and calls exception() instead.
 */
package com.belrano.pridenix.nettask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.belrano.pridenix.R;
import com.belrano.pridenix.config.SinoApplication;
import com.belrano.pridenix.util.NetWorkUtil;

public abstract class MyAsyncTask <Result> extends AsyncTask<Void, Void, Result> implements ITask<Void, Void, Result>{
	
	/**
	 * setConfig replaces this object, so a new config needs its own progress dialog; showDialog
	 * and dismissDialog do nothing when it has none.
	 */
	protected TaskConfig config = new TaskConfig();
	/**
	 * The dialog appears only when this flag and config.isShowDialog() are both true.
	 */
	private boolean isShow = true;
	private String loadingInfo = "加载中...";
	
	public MyAsyncTask(Context context){
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(loadingInfo);
		config.setProgressDialog(progressDialog);
	}
	
	public MyAsyncTask(Context context, boolean isShow){
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(loadingInfo);
		config.setProgressDialog(progressDialog);
		this.isShow = isShow;
	}
	
	public MyAsyncTask(Context context, boolean isShow, String loadingInfo){
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(loadingInfo);
		config.setProgressDialog(progressDialog);
		this.isShow = isShow;
	}
	
	public MyAsyncTask<Result> setConfig(TaskConfig config) {
		this.config = config;
		return this;
	}
	
	public TaskConfig getConfig(){
		return config;
	}

	@Override
	protected void onPreExecute() {
		if (config.isNetRequired() && !NetWorkUtil.isNetAwailable(SinoApplication.getInstance())) {
			noNetWorkCall();
			// Cancelling here means the framework calls onCancelled rather than onPostExecute, so
			// exception() follows the toast.
			cancel(true);
		} else {
			if (config.isShowDialog() && isShow){
				showDialog();
			}
			if (config.isCache()) {
				try {
					// A cache failure is only logged, so the network load still goes ahead.
					setViewFromCache();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void noNetWorkCall() {
		Context context = SinoApplication.getInstance();
		Toast.makeText(context, context.getString(R.string.no_connections),
				Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 从缓存中获取数据
	 * 当config中cache设置为true才有效
	 */
	protected void setViewFromCache() throws Exception {
		
	}
	
	@Override
	protected Result doInBackground(Void... params) {
		try {
			return execInBackground(params);
		} catch (Exception e) {
			e.printStackTrace();
			// cancel(false) makes the framework call onCancelled instead of onPostExecute, so the
			// null returned below never reaches after().
			cancel(false);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		dismissDialog();
		after(result);
	}
	
	/**
	 * Reached both from the no-network cancel in onPreExecute and from an exception thrown in
	 * execInBackground.
	 */
	@Override
	protected void onCancelled(Result result) {	
		dismissDialog();
		exception();
	}

	public void showDialog(){
		// The isShowing check stops a second show; any exception from show() is only logged.
		if(isShow && config != null && config.getProgressDialog() != null && !config.getProgressDialog().isShowing()){
			try {
				config.getProgressDialog().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void dismissDialog(){
		if(isShow && config != null && config.getProgressDialog() != null && config.getProgressDialog().isShowing()){
			config.getProgressDialog().dismiss();
		}
	}
}
