/*
 * Holds per-task options with defaults of network required, loading dialog shown and cache off.
 * Only the ProgressDialog has a setter, so the three flags keep these defaults.
 */
package com.belrano.pridenix.nettask;

import android.app.ProgressDialog;

/**
 * 异步任务的设置：是否需要网络、是否显示加载框、是否读缓存
 */
public class TaskConfig {

	private ProgressDialog progressDialog;
	private boolean netRequired = true;
	private boolean showDialog = true;
	private boolean cache = false;

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public void setProgressDialog(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	public boolean isNetRequired() {
		return netRequired;
	}

	public boolean isShowDialog() {
		return showDialog;
	}

	public boolean isCache() {
		return cache;
	}
}
