/*
 * Password recovery in two stages on one activity. Stage one validates the phone, sends an SMS
 * code and verifies it. On success, setContentView swaps the body to the new-password layout and
 * wires reset_btn. Stage two validates the new password and sends it with the phone saved during
 * stage one, so that field must stay set across the swap. Every server call runs in a MyAsyncTask,
 * and code "1" means success.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrano.baoliao.activity.IBase;
import com.belrano.pridenix.util.ValidUtil;
import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.TextUtil;

/**
 * 找回密码：先校验手机验证码，再设置新密码
 */
public class FindPasswordActivity extends BaseActivity implements IBase, View.OnClickListener {

	private EditText findPhone;
	private EditText identifyingCode;
	private Button codeBtn;
	private Button nextBtn;
	private TextView errorText;// 错误提示
	/**
	 * Written on each code or next click, then read later by the background requests and by
	 * setPassword.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		titleView.setText(R.string.find_password);
		templateButtonLeft.setVisibility(View.VISIBLE);
		init();
		addListener();
	}

	@Override
	public void init() {
		findPhone = (EditText) findViewById(R.id.reight_phone);
		identifyingCode = (EditText) findViewById(R.id.reight_identifyingcode_et);
		codeBtn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		nextBtn = (Button) findViewById(R.id.reight_btn);
		errorText = (TextView) findViewById(R.id.forget_pwd_tv);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_but_left) {
			finish();
		} else if (id == R.id.reset_btn) {
			// reset_btn exists only after the layout swap, so this branch is reached only in stage
			// two.
			setPassword();
		} else {
			// Covers the code button and the next button. The phone is re-read and checked for
			// both, while the SMS code is checked only for next.
			phone = findPhone.getText().toString().trim();
			String msg = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNull(msg) && id == R.id.reight_btn) {
				msg = ValidUtil.validIdentifyingCode(identifyingCode.getText().toString().trim());
			}
			if (TextUtil.stringIsNotNull(msg)) {
				errorText.setText(msg);
			} else if (id == R.id.reight_identifyingcode_btn) {
				sendCode();
			} else {
				verifyCode(identifyingCode.getText().toString().trim());
			}
		}
	}

	/** 发送找回密码的验证码 */
	private void sendCode() {
		// No progress dialog here, and errors go to errorText rather than to a toast.
		new MyAsyncTask<BaseVo>(false, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendForgetIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				if ("1".equals(result.getCode())) {
					errorText.setText("");
					codeBtn.setText(R.string.send_again);
				} else if (Constants.NO_HAVE_USER.equals(result.getCode())) {
					// Constants.NO_HAVE_USER means the phone has no account.
					errorText.setText(R.string.no_exist_user);
				} else {
					errorText.setText(R.string.verifynum_failed);
				}
			}

			@Override
			public void exception() {
				errorText.setText(R.string.verifynum_failed);
			}
		}.execute();
	}

	/** 验证码正确后进入设置新密码 */
	private void verifyCode(final String code) {
		new MyAsyncTask<BaseVo>(this, getString(R.string.please_wait)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().verifyForgetIdentifyinCode(phone, code, Constants.proIden);
			}

			@Override
			public void after(BaseVo result) {
				// From here on, findViewById resolves views of the new-password layout, and phone
				// keeps the verified number for setPassword.
				if ("1".equals(result.getCode())) {
					setContentView(R.layout.activity_find_setpassword);
					titleView.setText(R.string.restting_pwd);
					findViewById(R.id.reset_btn).setOnClickListener(FindPasswordActivity.this);
				} else {
					errorText.setText(R.string.verification_code_error);
				}
			}

			@Override
			public void exception() {
				errorText.setText(R.string.verification_code_error);
			}
		}.execute();
	}

	private void setPassword() {
		// Looked up on each call because these views exist only in the stage-two layout.
		final String pwd = ((EditText) findViewById(R.id.password_one_et)).getText().toString();
		String confirm = ((EditText) findViewById(R.id.password_two_et)).getText().toString();
		// The password rule is checked first, then equality with the confirmation, and the first
		// failure is toasted.
		String msg = ValidUtil.validPassword(pwd);
		if (TextUtil.stringIsNotNull(msg)) {
			showShortToast(msg);
			return;
		}
		if (!pwd.equals(confirm)) {
			showShortToast(getString(R.string.new_isnot_confim));
			return;
		}
		new MyAsyncTask<BaseVo>(this, getString(R.string.modifying)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().alterForgetPasswordCode(phone, pwd);
			}

			@Override
			public void after(BaseVo result) {
				if ("1".equals(result.getCode())) {
					showShortToast(getString(R.string.changepwd_success));
					finish();
				} else {
					showShortToast(getString(R.string.changepwd_failed));
				}
			}

			@Override
			public void exception() {
				showShortToast(getString(R.string.changepwd_failed));
			}
		}.execute();
	}
}
