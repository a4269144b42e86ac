/*
 * ProgressDialog whose message is fixed when it is built; callers still show and dismiss it
 * themselves.
 */
package com.belrano.baoliao.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的提示框
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context, String msg) {
		super(context);
		setMessage(msg);
	}
}
