/*
 * Two-button dialog. The layout chosen at construction is inflated in onCreate, which runs when
 * the dialog is first shown, and both buttons go to the current CallBack. Clicks never dismiss the
 * dialog, so the callback has to do it.
 */
package com.pridenix.sinologin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.pridenix.sinologin.R;

/**
 * 登录成功后的提示：返回登录前页面，或了解通行证
 */
public class LoginDialog extends Dialog implements View.OnClickListener {

	private CallBack callBack;
	private int layout;

	public interface CallBack {
		void sure();

		void cancle();
	}

	public LoginDialog(Context context) {
		this(context, R.layout.view_tips_logindialog);
	}

	/** 布局中需有 sure_btn 和 cancle_btn */
	protected LoginDialog(Context context, int layout) {
		super(context);
		this.layout = layout;
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		findViewById(R.id.sure_btn).setOnClickListener(this);
		findViewById(R.id.cancle_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Without a callback, both buttons do nothing.
		if (callBack == null) {
			return;
		}
		if (v.getId() == R.id.sure_btn) {
			callBack.sure();
		} else {
			// The only other view with this listener is cancle_btn.
			callBack.cancle();
		}
	}
}
