/*
 * LoginDialog with its own layout. AllowCallBack adds no methods to CallBack.
 */
package com.pridenix.sinologin.dialog;

import android.content.Context;

import com.pridenix.sinologin.R;

/**
 * 该号码还没有注册：取消后去注册
 */
public class AllowPhoneNumDialog extends LoginDialog {

	public interface AllowCallBack extends CallBack {
	}

	public AllowPhoneNumDialog(Context context) {
		super(context, R.layout.view_tips_phonenum_dialog);
	}
}
