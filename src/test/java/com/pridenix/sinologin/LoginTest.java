/*
 * Exercises the login module against the ucenter stub: restoring a saved user at start, password
 * login and its errors, SMS code login, registration, finding and changing a password, and the
 * passport text. passwordLogin() and askCode() open a screen, type into it and tap its button. The
 * requests finish in the background, so the tests then wait on dialogs, toasts, labels or stub
 * state. A successful login must both save the user id and fill the constants of the app and store
 * modules.
 */
package com.pridenix.sinologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.activity.PersonCenterActivity;
import com.belrano.pridenix.config.SinoApplication;
import com.pridenix.sinologin.activity.login.AlterPasswordActivity;
import com.pridenix.sinologin.activity.login.FindPasswordActivity;
import com.pridenix.sinologin.activity.login.KnowPassportActivity;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;
import com.pridenix.sinologin.activity.login.ReightActivity;
import com.pridenix.sinologin.dialog.AllowPhoneNumDialog;
import com.pridenix.sinologin.dialog.LoginDialog;
import com.pridenix.sinologin.util.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.UcenterPart;

public class LoginTest extends AppTestCase {

	private static final String PHONE = "13800000001";

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private LoginActivity passwordLogin(String phone, String pwd) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.login_phone, phone);
		type(a, R.id.login_password, pwd);
		a.findViewById(R.id.login).performClick();
		return a;
	}

	@Test
	public void startRestoresSavedUser() {
		Context c = RuntimeEnvironment.getApplication();
		SharedPreferenceUtil.saveUserId(c, "1001");
		SharedPreferenceUtil.saveUserName(c, PHONE);
		SharedPreferenceUtil.saveUserInviteCode(c, "INV42");
		SharedPreferenceUtil.saveString(c, LoginActivity.pId, "501");
		((SinoApplication) c).onCreate();
		assertEquals("1001", com.belrano.pridenix.config.Constants.userId);
		assertEquals("INV42", com.belrano.pridenix.config.Constants.userInviteCode);
		assertEquals("501", com.pridenix.sinostore.SinoStore.pId);
		assertEquals("1001", com.pridenix.sinostore.system.Constants.userId);
	}

	@Test
	public void passwordLoginSavesUserAndFillsConstants() {
		passwordLogin(PHONE, "123456");
		Dialog dialog = waitForDialog(LoginDialog.class);
		assertEquals("1001", SharedPreferenceUtil.getUserId(RuntimeEnvironment.getApplication()));
		// The app's user id is filled in the background, hence the wait; after it, the store's
		// auth must read auth- plus the id.
		waitFor(() -> "1001".equals(com.belrano.pridenix.config.Constants.userId));
		assertEquals("auth-1001", com.pridenix.sinostore.system.Constants.auth);
		// Confirming the login dialog fills pId and shows the success toast.
		dialog.findViewById(R.id.sure_btn).performClick();
		waitFor(() -> "501".equals(com.belrano.pridenix.config.Constants.pId));
		waitForToast("登录成功，返回登陆前页面");
	}

	@Test
	public void passwordLoginErrors() {
		passwordLogin(PHONE, "999999");
		waitForToast("密码错误");
		// An unknown phone also clears the phone field; 13800000002 exists but has no login rights
		// on this platform.
		LoginActivity a = passwordLogin("13900000009", "123456");
		waitForToast("该用户不存在");
		assertEquals("", ((EditText) a.findViewById(R.id.login_phone)).getText().toString());
		passwordLogin("13800000002", "654321");
		waitForToast("该账号没有本平台的登录权限");
	}

	private NoPasswordQuicklyLoginActivity askCode(String phone) {
		NoPasswordQuicklyLoginActivity a = Robolectric.buildActivity(NoPasswordQuicklyLoginActivity.class).setup().get();
		type(a, R.id.reight_phone, phone);
		a.findViewById(R.id.reight_identifyingcode_btn).performClick();
		return a;
	}

	@Test
	public void smsCodeLogin() {
		NoPasswordQuicklyLoginActivity a = askCode(PHONE);
		Button codeBtn = (Button) a.findViewById(R.id.reight_identifyingcode_btn);
		waitFor(() -> codeBtn.getText().toString().endsWith("秒后重新发送"));
		// Types a code that is sure to be wrong: 111111 when the real one is 000000, otherwise
		// 000000.
		type(a, R.id.reight_identifyingcode_et, "000000".equals(UcenterPart.codeFor(PHONE)) ? "111111" : "000000");
		a.findViewById(R.id.reight_btn).performClick();
		TextView label = (TextView) a.findViewById(R.id.forget_pwd_tv);
		// A wrong code is reported in the forget_pwd_tv label.
		waitFor(() -> "验证码错误".equals(label.getText().toString()));
		type(a, R.id.reight_identifyingcode_et, UcenterPart.codeFor(PHONE));
		a.findViewById(R.id.reight_btn).performClick();
		waitForDialog(LoginDialog.class);
		assertEquals("1001", SharedPreferenceUtil.getUserId(a));
	}

	@Test
	public void smsCodeRequestThatFailsSaysSoAndCanBeAskedAgain() {
		// Every request to the ucenter host fails, so asking for a code fails.
		stub.StubServer.answer("api.ucenter.example", r -> {
			throw new Exception();
		});
		NoPasswordQuicklyLoginActivity a = askCode(PHONE);
		TextView label = (TextView) a.findViewById(R.id.forget_pwd_tv);
		waitFor(() -> "获取验证码失败".equals(label.getText().toString()));
		// The code button stays clickable after the failure, so the user can ask again.
		assertTrue(a.findViewById(R.id.reight_identifyingcode_btn).isClickable());
	}

	@Test
	public void smsCodeForUnregisteredPhoneOffersRegistration() {
		NoPasswordQuicklyLoginActivity a = askCode("13900000009");
		// An unregistered phone brings up the dialog offering registration and leaves the code
		// button clickable; that dialog's cancel button opens the registration screen.
		Dialog d = waitForDialog(AllowPhoneNumDialog.class);
		assertTrue(a.findViewById(R.id.reight_identifyingcode_btn).isClickable());
		d.findViewById(R.id.cancle_btn).performClick();
		assertEquals(ReightActivity.class.getName(), org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerThenSignIn() {
		ReightActivity a = Robolectric.buildActivity(ReightActivity.class).setup().get();
		type(a, R.id.reight_phone, "13700000007");
		a.findViewById(R.id.reight_identifyingcode_btn).performClick();
		// The code is issued in the background; the stub records it per phone.
		waitFor(() -> UcenterPart.codeFor("13700000007") != null);
		type(a, R.id.reight_identifyingcode_et, UcenterPart.codeFor("13700000007"));
		type(a, R.id.password_one_et, "abc12345");
		a.findViewById(R.id.reight_btn).performClick();
		waitForToast("注册成功");
		// Registering finishes the screen; the new account can then log in and shows 0 points in
		// the person center.
		assertTrue(a.isFinishing());
		passwordLogin("13700000007", "abc12345");
		waitForDialog(LoginDialog.class).findViewById(R.id.sure_btn).performClick();
		waitFor(() -> com.belrano.pridenix.config.Constants.pId != null);
		PersonCenterActivity p = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		TextView jifen = (TextView) p.findViewById(com.belrano.pridenix.R.id.personcenter_jifen_tv);
		waitFor(() -> "积分：0".equals(jifen.getText().toString()));
	}

	@Test
	public void findAndResetPassword() {
		FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		type(a, R.id.reight_phone, PHONE);
		a.findViewById(R.id.reight_identifyingcode_btn).performClick();
		waitFor(() -> UcenterPart.codeFor(PHONE) != null);
		type(a, R.id.reight_identifyingcode_et, UcenterPart.codeFor(PHONE));
		a.findViewById(R.id.reight_btn).performClick();
		// The reset button exists only once the code step has passed.
		waitFor(() -> a.findViewById(R.id.reset_btn) != null);
		type(a, R.id.password_one_et, "newpass1");
		type(a, R.id.password_two_et, "newpass2");
		a.findViewById(R.id.reset_btn).performClick();
		// Mismatched new passwords are refused; matching ones then change the stub's stored
		// password.
		waitForToast("两次输入的新密码不一致");
		type(a, R.id.password_two_et, "newpass1");
		a.findViewById(R.id.reset_btn).performClick();
		waitForToast("密码修改成功");
		assertEquals("newpass1", UcenterPart.user(PHONE).getString("pwd"));
	}

	@Test
	public void changePasswordOfSignedInUser() {
		// User 1001 is the stub user of the test phone, whose password is 123456, so wrong1 is
		// refused as the old password and 123456 passes.
		SharedPreferenceUtil.saveUserId(RuntimeEnvironment.getApplication(), "1001");
		AlterPasswordActivity a = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
		type(a, R.id.password_old, "wrong1");
		type(a, R.id.password_new, "second2");
		type(a, R.id.password_confirm, "second2");
		a.findViewById(R.id.commit).performClick();
		waitForToast("旧密码错误");
		type(a, R.id.password_old, "123456");
		a.findViewById(R.id.commit).performClick();
		waitForToast("密码修改成功");
		assertEquals("second2", UcenterPart.user(PHONE).getString("pwd"));
	}

	@Test
	public void passportText() {
		KnowPassportActivity a = Robolectric.buildActivity(KnowPassportActivity.class).setup().get();
		TextView text = (TextView) a.findViewById(R.id.know_tv);
		waitFor(() -> text.getText().toString().startsWith("通行证"));
	}
}
