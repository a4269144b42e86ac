/*
 * Registration screen. Both buttons validate the phone first. The code button requests an SMS
 * code. The register button also validates the code and password, then verifies the code and
 * completes registration in a single background task. Server codes become toasts, and success
 * closes the screen.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 注册：手机号、验证码、密码
 */
public class ReightActivity extends BaseActivity implements IBase, View.OnClickListener {

	private EditText reightPhone;
	private EditText identifyingCode;
	private EditText password;
	private Button codeBtn;
	private Button reightBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		titleView.setText(R.string.reight);
		templateButtonLeft.setVisibility(View.VISIBLE);
		init();
		addListener();
	}

	@Override
	public void init() {
		reightPhone = (EditText) findViewById(R.id.reight_phone);
		identifyingCode = (EditText) findViewById(R.id.reight_identifyingcode_et);
		password = (EditText) findViewById(R.id.password_one_et);
		codeBtn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		reightBtn = (Button) findViewById(R.id.reight_btn);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		codeBtn.setOnClickListener(this);
		reightBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read before the back check, so the value goes unused when the back button is pressed.
		final String phone = reightPhone.getText().toString().trim();
		if (v.getId() == R.id.title_but_left) {
			finish();
			return;
		}
		String msg = ValidUtil.validPhone(phone);
		if (TextUtil.stringIsNotNull(msg)) {
			showShortToast(msg);
			return;
		}
		// Requesting a code needs only the phone, so the code and password fields are skipped
		// here.
		if (v.getId() == R.id.reight_identifyingcode_btn) {
			getIdentifyinCode(phone);
			return;
		}
		final String code = identifyingCode.getText().toString().trim();
		final String pwd = password.getText().toString();
		// The code is checked before the password, so an invalid code hides any password message.
		msg = ValidUtil.validIdentifyingCode(code);
		if (TextUtil.stringIsNull(msg)) {
			msg = ValidUtil.validPassword(pwd);
		}
		if (TextUtil.stringIsNotNull(msg)) {
			showShortToast(msg);
			return;
		}
		new MyAsyncTask<BaseVo>(this, getString(R.string.complete_register)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Both calls run in one background pass, so after() sees a single result and
				// cannot tell which call produced it. Example: verify returns "104",
				// completeReight never runs, and the toast is verification_code_error.
				BaseVo vo = RemoteImpl.getInstance().verifyIdentifyinCode(phone, code);
				if (!"1".equals(vo.getCode())) {
					return vo;
				}
				// The last argument is an empty invite code.
				return RemoteImpl.getInstance().completeReight(phone, pwd, Constants.proIden, "");
			}

			@Override
			public void after(BaseVo result) {
				if ("1".equals(result.getCode())) {
					showShortToast(getString(R.string.success_regiht));
					finish();
				} else if ("104".equals(result.getCode())) {
					showShortToast(getString(R.string.verification_code_error));
				} else if (Constants.PHONE_EXISTING.equals(result.getCode())) {
					showShortToast(getString(R.string.username_exist));
				} else {
					showShortToast(getString(R.string.register_error));
				}
			}

			@Override
			public void exception() {
				showShortToast(getString(R.string.register_error));
			}
		}.execute();
	}

	private void getIdentifyinCode(final String phone) {
		// Disabled while the request is in flight so that taps are ignored. Both after and
		// exception turn it back on.
		codeBtn.setClickable(false);
		// No progress dialog for this request. Feedback comes only from the toast or the button
		// text.
		new MyAsyncTask<BaseVo>(false, this) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getIdentifyinCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				codeBtn.setClickable(true);
				if ("1".equals(result.getCode())) {
					codeBtn.setText(R.string.send_again);
				} else if (Constants.PHONE_EXISTING.equals(result.getCode())) {
					showShortToast(getString(R.string.username_exist));
				} else {
					showShortToast(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
				codeBtn.setClickable(true);
				showShortToast(getString(R.string.verifynum_failed));
			}
		}.execute();
	}
}
