/*
 * Runs the phone-and-password sign-in screen: two text watchers validate the inputs and the login
 * button is only enabled once both pass, after which a click sends the phone, password and product
 * identifier in a background request. On a success code the returned user fields go to shared
 * preferences and Constants, a dialog is shown and the auth data is broadcast; each failure code
 * shows its own toast and may clear fields. Whatever the code, the outcome is then broadcast to
 * LoginReceiver and to a main-project action. Either dialog choice triggers a second request to
 * the app account server, whose reply is stored under the p* keys and broadcast with flag 2.
 */
package com.pridenix.sinologin.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.belrano.baoliao.activity.IBase;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.BaseVo;
import com.pridenix.sinologin.bean.LoginVo;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.receiver.LoginReceiver;
import com.pridenix.sinologin.system.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinologin.util.IntentUtil;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinologin.util.TextUtil;
import com.belrano.pridenix.util.ValidUtil;

/**
 * 登录的页面
 */
public class LoginActivity extends BaseActivity implements IBase ,View.OnClickListener{

	private Button login;// 登录按钮
	private EditText loginPhone;// 电话输入框
	private EditText loginPassword;// 密码输入框
	private String phone;// 用户输入的电话号码
	private String password;// 用户输入的密码
	private TextView forgetPwdTv;// 忘记密码
	/**
	 * Preference key in "sino_sp_config" for the user id saved after a successful login;
	 * KEY_PRODUCT_ID below is written there by submitData.
	 */
	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_PRODUCT_ID = "product_id";
	/**
	 * Copied from Constants in onCreate and sent with every login request.
	 */
	private String proIden;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
	 */
	private LoginReceiver mReceiver;
	private RelativeLayout knowpassport;// 了解商讯通行证
	/**
	 * Taken from the "index" extra in onCreate, -1 when absent, and passed back in the
	 * LoginReceiver broadcast.
	 */
	private int mIndedx = -1;
	/**
	 * Each flag is set only by its own text watcher; login() is reached only when both are true.
	 */
	private boolean phoneflag = false;
	private boolean passwordflag = false;

	/** 免密码快速登录 */
	private TextView nohave_pwd_login_tv;

	/**
	 * Keys under which submitData stores the account server's reply through
	 * SharedPreferenceUtil.saveString.
	 */
	public static String pUsername = "USERNAME";
	public static String pJifen = "JIFEN";
	public static String pId = "ID";
	public static String pSex = "SEX";
	public static String pImg = "IMG";
	public static String pNickname = "NICKNAME";
	public static String pBackground = "BACKGROUND";
	public static String pRemark = "REMARK";
	public static String pTag = "TAG";
	public static String pShengri = "SHENGRI";
	public static String pEmail = "EMAIL";
	public static String pQuyu = "QUYU";
	public static String pUserid = "USERID";
	public static String pChannel = "CHANNEL";
	public static String pCoin = "COIN";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The null check skips registration when the shared activity list is absent.
		if (null != IntentUtil.ALL_ACTIVITY) {
			IntentUtil.ALL_ACTIVITY.add(this);
		}
		titleView.setText(R.string.login);
		templateButtonLeft.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.VISIBLE);
		proIden = Constants.proIden;
		mIndedx = getIntent().getIntExtra("index", -1);
		init();
		addListener();
		// Listens on LoginReceiver.ACTION, the same action login() broadcasts, so this screen's
		// own results reach this receiver.
		mReceiver = new LoginReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(LoginReceiver.ACTION);
		registerReceiver(mReceiver, mFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mReceiver);
	}

	@Override
	public void init() {
		login = (Button) findViewById(R.id.login);
		// Starts disabled; only the watchers turn it on after both fields validate.
		login.setClickable(false);
		loginPhone = (EditText) findViewById(R.id.login_phone);
		loginPassword = (EditText) findViewById(R.id.login_password);
		forgetPwdTv = (TextView) findViewById(R.id.forget_pwd_tv);
		nohave_pwd_login_tv = (TextView) findViewById(R.id.nohave_pwd_login_tv);
		knowpassport = (RelativeLayout) findViewById(R.id.know_passport);
	}

	@Override
	public void addListener() {
		titleRightText.setOnClickListener(this);
		templateButtonLeft.setOnClickListener(this);
		login.setOnClickListener(this);
		nohave_pwd_login_tv.setOnClickListener(this);
		knowpassport.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
		loginPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// ValidUtil returns a non-empty message for an invalid number, so a non-empty
				// result means invalid and an empty or null one means valid.
				phone = loginPhone.getText().toString();
				String validPhone = ValidUtil.validPhone(phone);
				if (TextUtil.stringIsNotNull(validPhone)) {
					phoneflag = false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					// A valid phone enables the button only if the password is already valid;
					// otherwise the password watcher enables it later.
					phoneflag = true;
					if (passwordflag) {
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});

		loginPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				password = loginPassword.getText().toString();
				// Same rule as the phone watcher: a non-empty message from validPassword marks the
				// password invalid and disables the button.
				String validPassword = ValidUtil.validPassword(password);
				if (TextUtil.stringIsNotNull(validPassword)) {
					passwordflag = false;
					login.setClickable(false);
					login.setBackgroundResource(R.drawable.nottouch_button);
				} else {
					passwordflag = true;
					if (phoneflag) {
						login.setClickable(true);
						login.setBackgroundResource(R.drawable.apply_btn_selector_moring);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Stays null for the login and back branches, so only the navigation branches start an
		// activity.
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.login) {
			// Both flags are checked again here, so a click only sends a request when the latest
			// phone and password each passed validation.
			if (passwordflag & phoneflag) {
				login();
			}
		} else if (id == R.id.title_but_left) {
			LoginActivity.this.finish();
		} else if (id == R.id.title_right_text) {
			intent = new Intent(this, ReightActivity.class);
		} else if (id == R.id.nohave_pwd_login_tv) {
			// 免密码快速登录
			intent = new Intent(this, NoPasswordQuicklyLoginActivity.class);
		} else if (id == R.id.know_passport) {
			intent= new Intent(this,KnowPassportActivity.class);
		} else if (id == R.id.forget_pwd_tv) {
			intent = new Intent(this, FindPasswordActivity.class);
		}
		if (null != intent) {
			startActivity(intent);
		}
	}

	/**
	 * 登录商讯通的接口
	 */
	private void login() {
		new MyAsyncTask<BaseVo>(this, getString(R.string.logining)) {

			@Override
			public BaseVo before(Void... params) throws Exception {
				// Uses the phone and password captured by the watchers, i.e. the last values
				// typed, plus proIden.
				return RemoteImpl.getInstance().login(phone, password,
						proIden);
			}

			@Override
			public void after(BaseVo result) {
				UserInfoVo info;
				// Code "1" is success; the Constants codes pick a specific failure message and any
				// other code falls to the generic branch.
				if (result.getCode().equals("1")) {

					/**************************************** 登录成功，商讯通部分方法保存数据 ********************************************************/
					dialog();
					info = result.getResult();
					SharedPreferenceUtil.saveUserName(LoginActivity.this,
							info.getUserName());
					SharedPreferenceUtil.saveNickName(LoginActivity.this,
							info.getNickname());
					SharedPreferenceUtil.saveUserIcon(LoginActivity.this,
							info.getSrc());
					SharedPreferenceUtil.saveUserId(LoginActivity.this,
							info.getId());
					SharedPreferenceUtil.saveSex(LoginActivity.this,
							info.getSex());
					Constants.nickname = info.getNickname();
					Constants.username = info.getUserName();
					Constants.userId = info.getId();
					Constants.userIcon = info.getSrc();
					Constants.sex = info.getSex();

					/**************************************** 登录成功，发送广播 ********************************************************/

					Intent intent = new Intent();// 创建Intent对象
					// Carries the auth token and user id to receivers of this action; setPackage
					// limits delivery to this app.
					intent.putExtra("auth", info.getAuth());
					intent.putExtra("userCenterId", info.getId());
					intent.setFlags(1);
					intent.setAction("com.pridenix_main_project_laozheng_jiamilogin");
					intent.setPackage(getPackageName());
					sendBroadcast(intent);

					/**************************************** 登录成功，保存SharedPreferences的用户UID ********************************************************/

					SharedPreferences sp = getApplicationContext()
							.getSharedPreferences("sino_sp_config",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(KEY_USER_ID, info.getId());
					editor.putString("phone", info.getUserName());
					editor.commit();
				} else if (result.getCode().equals(Constants.PASSWORD_ERROR)) {
					showShortToast(getString(R.string.password_error));
					// A wrong password clears only the password, keeping the phone for a retry.
					loginPassword.setText("");
				} else if (result.getCode().equals(Constants.NO_HAVE_USER)) {
					// An unknown user clears both fields.
					loginPassword.setText("");
					loginPhone.setText("");
					showShortToast(getString(R.string.no_exist_user));
				} else if (result.getCode().equals(Constants.NO_LOGIN_PERMISSION)) {
					showShortToast(getString(R.string.no_login_permission));
				} else {
					showShortToast(getString(R.string.login_failed));
					loginPassword.setText("");
				}

				// Sent for every server code, success or not, so LoginReceiver always hears the
				// outcome, with the "index" the caller opened this screen with (-1 when none).
				Intent intent = new Intent();
				intent.putExtra("code", result.getCode());
				intent.putExtra("userInfo", result.getResult());
				intent.putExtra("index", mIndedx);
				intent.setAction(LoginReceiver.ACTION);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
				
				// Also sent for every code; flag 1 marks it as the login result, while submitData
				// sends flag 2 on the same action.
				Intent intent_main = new Intent();
				intent_main.putExtra("code", result.getCode());
				intent_main.putExtra("userInfo", result.getResult());
				intent_main.putExtra("flag", 1);
				intent_main.setAction("com.pridenix_main_project_laozheng");
				intent_main.setPackage(getPackageName());
				sendBroadcast(intent_main);
			}

			@Override
			public void exception() {
				// On failure of the request only an empty code is sent, with no index or user
				// data, so LoginReceiver can tell it apart from any server code.
				Intent intent = new Intent();
				intent.putExtra("code", "");
				intent.setAction(LoginReceiver.ACTION);
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
			}
		}.execute();
	}

	/**
	 * 弹出登录成功后的对话框
	 */
	private void dialog() {
		// Both buttons submit data first; sure then closes this screen, while cancle calls
		// finishActivityAll and opens the passport page.
		final LoginDialog dialog = new LoginDialog(LoginActivity.this);
		dialog.setCallBack(new LoginDialog.CallBack() {

			@Override
			public void sure() {
				submitData();
				dialog.dismiss();
				LoginActivity.this.finish();
				showShortToast("登录成功，返回登陆前页面");
			}

			@Override
			public void cancle() {
				submitData();
				IntentUtil.finishActivityAll();
				Intent accountIntent = new Intent(LoginActivity.this,
						KnowPassportActivity.class);
				LoginActivity.this.startActivity(accountIntent);

			}
		});
		// Touching outside does not close it, so the user must pick one of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 调用接口向APP账户服务器提交数据
	 */
	private void submitData() {
		new MyAsyncTask<LoginVo>(false, this) {

			@Override
			public LoginVo before(Void... params) throws Exception {

				// Sends the same phone and password with an empty third argument.
				return RemoteImpl.getInstance().phpLoginSubmitData(
						phone, password, "");

			}

			@Override
			public void after(LoginVo loginvo) {
				// On "1", fifteen reply fields are saved under the p* keys, then the product id
				// and a flag-2 broadcast carrying the whole reply.
				if (loginvo.getCode().equals("1")) {
					SharedPreferenceUtil.saveString(LoginActivity.this,pUsername,loginvo.getUser_name());
					SharedPreferenceUtil.saveString(LoginActivity.this, pNickname, loginvo.getNick_name());
					SharedPreferenceUtil.saveString(LoginActivity.this, pImg, loginvo.getImg());
					SharedPreferenceUtil.saveString(LoginActivity.this, pId, loginvo.getId());
					SharedPreferenceUtil.saveString(LoginActivity.this, pSex, loginvo.getSex());
					SharedPreferenceUtil.saveString(LoginActivity.this, pJifen, loginvo.getJifen());
					SharedPreferenceUtil.saveString(LoginActivity.this, pRemark, loginvo.getRemark());
					SharedPreferenceUtil.saveString(LoginActivity.this, pTag, loginvo.getTag());
					SharedPreferenceUtil.saveString(LoginActivity.this, pUserid, loginvo.getUserid());
					SharedPreferenceUtil.saveString(LoginActivity.this, pEmail, loginvo.getEmail());
					SharedPreferenceUtil.saveString(LoginActivity.this, pQuyu, loginvo.getQuyu());
					SharedPreferenceUtil.saveString(LoginActivity.this, pChannel,loginvo.getChannel());
					SharedPreferenceUtil.saveString(LoginActivity.this, pCoin, loginvo.getCoin());
					SharedPreferenceUtil.saveString(LoginActivity.this, pShengri, loginvo.getShengri());
					SharedPreferenceUtil.saveString(LoginActivity.this, pBackground, loginvo.getBackground());
					
					SharedPreferences sp = getApplicationContext()
							.getSharedPreferences("sino_sp_config",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(KEY_PRODUCT_ID, Constants.proIden);
					editor.commit();
					
					Intent intent_main = new Intent();
					intent_main.putExtra("code", loginvo.getCode());
					intent_main.putExtra("loginvo", loginvo);
					intent_main.putExtra("flag", 2);
					intent_main.setAction("com.pridenix_main_project_laozheng");
					intent_main.setPackage(getPackageName());
					sendBroadcast(intent_main);
				} else {
					// Any other code shows the server's message and stores nothing.
					showShortToast(loginvo.getMessage());
				}

			}

			// Left empty, so a failed account-server request gives the user no feedback.
			@Override
			public void exception() {
			}
		}.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
