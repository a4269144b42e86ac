/*
 * Change-password screen. The commit click checks the three fields locally. A MyAsyncTask then
 * sends the stored user id with the old and new passwords and turns the returned code into a
 * toast, closing the screen on success.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belrano.pridenix.util.ValidUtil;
import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;

/**
 * 修改密码：旧密码、新密码、确认新密码
 */
public class AlterPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText passwordOld;
	private EditText passwordNew;
	private EditText passwordConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_password);
		titleView.setText(R.string.setting_upassword);
		templateButtonLeft.setVisibility(View.VISIBLE);
		templateButtonLeft.setOnClickListener(this);
		passwordOld = (EditText) findViewById(R.id.password_old);
		passwordNew = (EditText) findViewById(R.id.password_new);
		passwordConfirm = (EditText) findViewById(R.id.password_confirm);
		findViewById(R.id.commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button and commit are wired, so every click other than the back button is
		// a submit.
		if (v.getId() == R.id.title_but_left) {
			finish();
			return;
		}
		final String oldPwd = passwordOld.getText().toString();
		final String newPwd = passwordNew.getText().toString();
		// Computed first but overridden by the checks below, so the message shown is chosen in
		// this order: empty old password, old equal to new, invalid new password, then confirm
		// mismatch. Example: old "abc123" with new "abc123" shows old_isame_new whether or not the
		// new password is valid.
		String msg = ValidUtil.validPassword(newPwd);
		if (TextUtil.stringIsNull(oldPwd)) {
			msg = getString(R.string.entry_old_number);
		} else if (oldPwd.equals(newPwd)) {
			msg = getString(R.string.old_isame_new);
		} else if (TextUtil.stringIsNull(msg) && !newPwd.equals(passwordConfirm.getText().toString())) {
			msg = getString(R.string.new_isnot_confim);
		}
		if (TextUtil.stringIsNotNull(msg)) {
			showShortToast(msg);
			return;
		}
		new MyAsyncTask<BaseVo>(this, getString(R.string.modifying)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().alterPassword(
						SharedPreferenceUtil.getUserId(AlterPasswordActivity.this), oldPwd, newPwd);
			}

			@Override
			public void after(BaseVo result) {
				// "1" means success and Constants.PASSWORD_ERROR marks a wrong old password. Any
				// other code is a generic failure.
				if ("1".equals(result.getCode())) {
					showShortToast(getString(R.string.changepwd_success));
					finish();
				} else if (Constants.PASSWORD_ERROR.equals(result.getCode())) {
					showShortToast(getString(R.string.old_number_error));
				} else {
					showShortToast(getString(R.string.changepwd_failed));
				}
			}

			// Runs when the request throws, after the progress dialog has been closed.
			@Override
			public void exception() {
				showShortToast(getString(R.string.changepwd_failed));
			}
		}.execute();
	}
}
