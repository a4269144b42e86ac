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

	public interface CallBack {
		void sure();

		void cancle();
	}

	public LoginDialog(Context context) {
		super(context);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_tips_logindialog);
		findViewById(R.id.sure_btn).setOnClickListener(this);
		findViewById(R.id.cancle_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (callBack == null) {
			return;
		}
		if (v.getId() == R.id.sure_btn) {
			callBack.sure();
		} else {
			callBack.cancle();
		}
	}
}
