/*
 * Implements a login screen where the user signs in with a phone number and an SMS code instead of
 * a password. Two text watchers keep phoneflag and verificationflag in step with the two fields,
 * and the login button becomes clickable only when both are true. Requesting a code runs
 * getIdentifyinCode, whose success starts the 60-second haveTime countdown on the resend button.
 * Logging in runs noPWDLogin, which stores the profile, sends two in-package broadcasts and then
 * shows dialog(). Either choice in that dialog calls submitData to fetch and save more profile
 * fields, then calls IntentUtil.finishActivityAll.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.belrano.baoliao.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.belrano.pridenix.util.ValidUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码快速登陆
 */
public class NoPasswordQuicklyLoginActivity extends BaseActivity implements IBase, View.OnClickListener {


	/** 登录按钮 */
	private Button loginBtn;
	/** 手机号 */
	private EditText loginPhone;
	/** 验证码 */
	private EditText identifyingCode;
	/** 获取验证码按钮 */
	private Button reight_identifyingcode_btn;
	/** 验证码错误提示 和密码错误提示 */
	private TextView verification_code_error;
	/** 切换到密码登录 */
	private LinearLayout switchloginlayout;
	/** 获取验证码的手机号 */
	private String phone;
	/** 验证码 */
	private String identifyingCodeStr;
	/** 重新发送验证码的倒计时秒数 */
	private int recLen = 60;
	/** 平台标识id */
	private String proIden = Constants.proIden;
	/** 手机号格式正确 */
	private boolean phoneflag = false;
	/** 验证码格式正确 */
	private boolean verificationflag = false;
	/**
	 * Device line number read in onCreate; it stays empty when reading fails.
	 */
	private String phoneId = "";
	/**
	 * Set true only when onCreate has prefilled the phone field from the line number.
	 */
	private boolean agreeflag = false;

	/**
	 * 传输的用户ID和平台的ID
	 */
	public static final String KEY_USER_ID = "user_id";
	/**
	 * Keys written into the "sino_sp_config" preferences: the user id after code login, and the
	 * product id after submitData succeeds.
	 */
	public static final String KEY_PRODUCT_ID = "product_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the find-password layout; init relabels its main button as the login button.
		setContentView(R.layout.activity_find_password);
		if (IntentUtil.ALL_ACTIVITY != null) {
			// Registered in IntentUtil.ALL_ACTIVITY so that IntentUtil.finishActivityAll, called
			// from dialog(), can reach this screen along with the others.
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.nohave_pwd_login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		// init must run before addListener, because addListener attaches listeners to the views
		// that init looks up.
		init();
		addListener();
		// Any exception while reading the line number, such as when it can't be read, is swallowed
		// and the phone field is left empty.
		try {
			TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
			phoneId = tm.getLine1Number();
			if (!phoneId.equals("") && phoneId != null) {
				// Keeps the last 11 characters. For example, a 14-character "+8613812345678" gives
				// substring(3, 14), which is "13812345678".
				String subPhone = phoneId.substring(phoneId.length() - 11, phoneId.length());
				// The watchers are already attached by this point, so setText runs the phone
				// watcher and sets phoneflag exactly as if the number had been typed.
				loginPhone.setText(subPhone);
				agreeflag = true;
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void init() {
		loginBtn = (Button) findViewById(R.id.reight_btn);
		// Login starts disabled; the text watchers enable it once both fields pass validation.
		loginBtn.setClickable(false);
		loginBtn.setText(getResources().getString(R.string.login));
		loginPhone = (EditText) findViewById(R.id.reight_phone);
		identifyingCode = (EditText) findViewById(R.id.reight_identifyingcode_et);
		reight_identifyingcode_btn = (Button) findViewById(R.id.reight_identifyingcode_btn);
		verification_code_error = (TextView) findViewById(R.id.forget_pwd_tv);
		switchloginlayout = (LinearLayout) findViewById(R.id.switchloginlayout);
		// Shows the switch-to-password link; clicking it just finishes this activity.
		switchloginlayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void addListener() {
		templateButtonLeft.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		reight_identifyingcode_btn.setOnClickListener(this);
		switchloginlayout.setOnClickListener(this);
		loginPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The code treats a non-empty string from ValidUtil as an error message (onClick
				// displays it as one), so an empty result means the number is valid.
				phone = loginPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					loginBtn.setClickable(false);
					loginBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					phoneflag = true;
					// Enables login only if the code field is already valid; the code watcher
					// holds the mirror check, so whichever field becomes valid last turns the
					// button on.
					if (verificationflag) {
						loginBtn.setClickable(true);
						loginBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}

				}
			}
		});
		identifyingCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Same scheme as the phone watcher: a non-empty message from validIdentifyingCode
				// means the code is invalid.
				identifyingCodeStr = identifyingCode.getText().toString();
				String validIdentifyingCode = ValidUtil.validIdentifyingCode(identifyingCodeStr);
				if (TextUtil.stringIsNotNull(validIdentifyingCode)) {
					verificationflag = false;
					loginBtn.setClickable(false);
					loginBtn.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					verificationflag = true;
					if (phoneflag) {
						loginBtn.setClickable(true);
						loginBtn.setBackgroundResource(R.drawable.apply_btn_selector_moring);

					}
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		// Both flags are checked again here, so a login click does nothing unless both fields are
		// currently valid.
		if (id == R.id.reight_btn) {
			// 登录
			if (phoneflag & verificationflag) {
				noPWDLogin();
			}
		} else if (id == R.id.reight_identifyingcode_btn) {

			// Reads the field afresh and shows the validation message in the error TextView,
			// rather than relying only on phoneflag.
			phone = loginPhone.getText().toString();
			// 验证手机号
			String validPhone = ValidUtil.validPhone(phone);
			if (TextUtil.stringIsNotNull(validPhone)) {
				verification_code_error.setText(validPhone);
				verification_code_error.setVisibility(View.VISIBLE);
				return;
			}
			verification_code_error.setVisibility(View.INVISIBLE);
			// Blocks repeat requests while one is in flight; after() and exception() re-enable the
			// button on failure, and the countdown re-enables it on success.
			reight_identifyingcode_btn.setClickable(false);
			getIdentifyinCode();
		} else if (id == R.id.title_but_left) {
			finish();
		} else if (id == R.id.title_right_text) {
			// Only this branch sets intent; it is started after the if-chain.
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.switchloginlayout) {
			finish();
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * 获取验证码
	 */
	private void getIdentifyinCode() {
		// before() returns the response and after() branches on its code; exception() re-enables
		// the button so the user can retry.
		new MyAsyncTask<BaseVo>(true, this) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				// The response code decides the outcome: "1" starts the resend countdown, and
				// "100" opens the dialog for an unregistered number. That, "203", "99" and any
				// other code make the button clickable again; all but "100" show an error.
				return RemoteImpl.getInstance().NoPasswordLoginCode(phone);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					haveTime();
					verification_code_error.setVisibility(View.INVISIBLE);
				} else if (result.getCode().equals(Constants.NO_HAVE_USER)) {
					reight_identifyingcode_btn.setClickable(true);
					allowdialog();
				} else if (result.getCode().equals(Constants.PHONE_SYSTEM_EXCEPTION)) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code203));
				} else if (result.getCode().equals(Constants.PHONE_BEYOND_MAX)) {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.code99));
				} else {
					reight_identifyingcode_btn.setClickable(true);
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verifynum_failed));
				}
			}

			@Override
			public void exception() {
				reight_identifyingcode_btn.setClickable(true);
				verification_code_error.setVisibility(View.VISIBLE);
				verification_code_error.setText(getString(R.string.verifynum_failed));
			}

		}.execute();

	}

	/**
	 * 重新发送验证码的倒计时
	 */
	private void haveTime() {
		// Each successful request creates its own Timer, which first fires after 1000 ms and then
		// repeats every 1000 ms.
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread so the counter and the button change together.
						// Starting from 60, the first tick shows 59; the 60th tick reaches 0,
						// which cancels the timer, resets recLen to 60 and restores the button,
						// about 60 seconds after the code was sent.
						recLen--;
						reight_identifyingcode_btn.setBackgroundResource(R.drawable.nottouch_button);
						reight_identifyingcode_btn.setText(String.format(getString(R.string.later_send_again), recLen));
						if (recLen < 1) {
							// Cancels the Timer captured from haveTime; without this, ticks would
							// continue and keep overwriting the button text.
							timer.cancel();
							reight_identifyingcode_btn.setClickable(true);
							recLen = 60;
							reight_identifyingcode_btn.setBackgroundResource(R.drawable.apply_btn_selector_moring);
							reight_identifyingcode_btn.setText(getString(R.string.send_again));

						}
					}
				});
			}
		};
		timer.schedule(task, 1000, 1000);

	}

	/** 获取验证码登陆 */
	private void noPWDLogin() {

		// Shows a progress message while the login request runs.
		new MyAsyncTask<BaseVo>(this, true, getString(R.string.logining)) {
			@Override
			public BaseVo before(Void... params) throws Exception {
				// Uses the phone and code fields last stored by the watchers, which have both been
				// validated by this point.
				return RemoteImpl.getInstance().NoPasswordLogin(phone, identifyingCodeStr, proIden);
			}

			@Override
			public void after(BaseVo result) {
				if (result.getCode().equals("1")) {
					
					verification_code_error.setVisibility(View.INVISIBLE);
					// On code "1", the result carries the UserInfoVo whose fields are saved below.
					UserInfoVo info = result.getResult();
					// 保存用户名
					SharedPreferenceUtil.saveUserName(NoPasswordQuicklyLoginActivity.this, info.getUserName());
					// 保存昵称
					SharedPreferenceUtil.saveNickName(NoPasswordQuicklyLoginActivity.this, info.getNickname());
					// 保存头像
					SharedPreferenceUtil.saveUserIcon(NoPasswordQuicklyLoginActivity.this, info.getSrc());
					// 保存id
					SharedPreferenceUtil.saveUserId(NoPasswordQuicklyLoginActivity.this, info.getId());

					// Also kept in static Constants fields, so other code can read the login state
					// without going through preferences.
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();

					// 登录成功广播
					Intent intent = new Intent();
					intent.putExtra("auth", info.getAuth());
					intent.putExtra("userCenterId", info.getId());// 发广播需要
					intent.setAction("com.pridenix_main_project_sample_jiamilogin");
					// setPackage limits delivery to receivers inside this app's package.
					intent.setPackage(getPackageName());
					sendBroadcast(intent);
		
					Intent intent_main = new Intent();
					intent_main.putExtra("code", result.getCode());
					intent_main.putExtra("userInfo", result.getResult());
					// Flag 1 marks this broadcast as coming from the code login; submitData sends
					// the same action with flag 2 and the LoginVo.
					intent_main.putExtra("flag", 1);
					intent_main.setAction("com.pridenix_main_project_sample");
					intent_main.setPackage(getPackageName());
					sendBroadcast(intent_main);
					SharedPreferences sp = getApplicationContext().getSharedPreferences("sino_sp_config", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(KEY_USER_ID, info.getId());
					editor.putString("phone", info.getUserName());
					// commit writes synchronously, so the id is stored before the dialog leads on
					// to submitData.
					editor.commit();
					// The dialog is shown only after all storage and broadcasts are done, because
					// its buttons close the activities.
					dialog();

				} else {
					// 验证码错误
					verification_code_error.setVisibility(View.VISIBLE);
					verification_code_error.setText(getString(R.string.verification_code_error));
				}
			}

			@Override
			public void exception() {

			}

		}.execute();

	}

	/** 登录成功后的提示框 */
	private void dialog() {
		// Both buttons call submitData and then finishActivityAll. "Sure" shows a toast, while
		// "cancel" also opens KnowPassportActivity.
		LoginDialog dialog = new LoginDialog(this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				IntentUtil.finishActivityAll();
				showShortToast("登录成功，跳转首页面");
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(NoPasswordQuicklyLoginActivity.this, KnowPassportActivity.class);
				startActivity(accountIntent);
			}
		});
		// Touching outside can't dismiss the dialog, so the user must take one of the two paths.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 手机号未注册时的提示框 */
	private void allowdialog() {
		// Reached when the server reports an unregistered number. "Sure" just closes the dialog;
		// "cancel" closes it and opens ReightActivity.
		AllowPhoneNumDialog dialog = new AllowPhoneNumDialog(this);
		dialog.setCallBack(new AllowPhoneNumDialog.AllowCallBack() {

			@Override
			public void sure() {
				dialog.dismiss();
			}

			@Override
			public void cancle() {
				dialog.dismiss();
				Intent intent = new Intent(NoPasswordQuicklyLoginActivity.this, ReightActivity.class);
				startActivity(intent);
			}
		});
		dialog.show();
	}

	/** 向业务服务器提交登录信息并保存返回的用户资料 */
	private void submitData() {
		new MyAsyncTask<LoginVo>(false, this) {
			@Override
			public LoginVo before(Void... params) throws Exception {
				// Sends the phone number with two empty strings as the remaining arguments.
				return RemoteImpl.getInstance().phpLoginSubmitData(phone, "", "");
			}

			@Override
			public void after(LoginVo result) {
				if (result.getCode().equals("1")) {
					// Copies each LoginVo field into preferences under the key constants defined
					// in LoginActivity.
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pUsername, result.getUser_name());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pNickname, result.getNick_name());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pImg, result.getImg());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pId, result.getId());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pSex, result.getSex());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pJifen, result.getJifen());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pRemark, result.getRemark());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pTag, result.getTag());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pUserid, result.getUserid());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pEmail, result.getEmail());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pQuyu, result.getQuyu());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pChannel, result.getChannel());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pCoin, result.getCoin());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pShengri, result.getShengri());
					SharedPreferenceUtil.saveString(NoPasswordQuicklyLoginActivity.this, LoginActivity.pBackground, result.getBackground());

					Intent intent_main = new Intent();
					intent_main.putExtra("code", result.getCode());
					intent_main.putExtra("loginvo", result);
					// Flag 2 lets receivers of this action tell the profile result apart from the
					// flag-1 login broadcast.
					intent_main.putExtra("flag", 2);
					intent_main.setAction("com.pridenix_main_project_sample");
					intent_main.setPackage(getPackageName());
					sendBroadcast(intent_main);
					SharedPreferences sp = getApplicationContext().getSharedPreferences("sino_sp_config", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					// Stores the platform id from Constants.proIden, matching the proIden field
					// sent with the login request.
					editor.putString(KEY_PRODUCT_ID, Constants.proIden);
					editor.commit();
				} else {
					// On any code other than "1", the server's message is shown and nothing is
					// saved.
					showShortToast(result.getMessage());
				}
			}

			@Override
			public void exception() {

			}

		}.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
