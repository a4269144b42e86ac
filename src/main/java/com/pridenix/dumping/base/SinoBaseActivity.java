/*
 * Base activity for the event screens. onCreate installs a shared template with a title bar and a
 * body container, and the overridden setContentView methods then put a subclass layout inside that
 * body instead of replacing the window. Subclasses must call setContentView after super.onCreate,
 * because mainBody is null before it. A static map of login listeners, shared by all instances,
 * lets one screen notify the others after a login.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.dumping.R;
import com.pridenix.sinologin.util.SharedPreferenceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 活动页面的基类：模板的标题栏占满窗口，子类的布局放进 mainBody
 */
public class SinoBaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 在 super.onCreate 之前设置；false 隐藏标题栏 */
	protected boolean isTemplate = true;
	protected TextView mTemplateTitleText;
	/** 标题栏右边的“规则” */
	protected TextView mTemplateRightText;
	/** 标题栏右边的分享图标 */
	protected ImageView mTemplateRightImg;
	public int screenWidth;
	private ViewGroup mainBody;

	/** 登录成功的监听，所有活动页面共用 */
	private static final Map<String, OnLogInListener> logInListeners = new LinkedHashMap<String, OnLogInListener>();

	public interface OnLogInListener {
		void onLogInListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before any content is set, which the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// super is used so the template fills the window; the overrides below would put it into
		// mainBody instead.
		super.setContentView(R.layout.dumpling_template);
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		mTemplateTitleText = getView(R.id.title_text);
		mTemplateRightText = getView(R.id.title_right_btn_treaty);
		mTemplateRightImg = getView(R.id.title_right_btn_share);
		// Clicks on the rules text go to onClick, which subclasses override.
		mTemplateRightText.setOnClickListener(this);
		getView(R.id.title_bar_iv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (!isTemplate) {
			// GONE rather than INVISIBLE, so the body takes over the bar's space.
			hideViewForGone(getView(R.id.titleBar));
		}
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Passing mainBody as the parent resolves the layout's attributes without attaching it;
		// the view is then added at match_parent size.
		setContentView(getLayoutInflater().inflate(layoutResID, mainBody, false));
	}

	@Override
	public void setContentView(View view) {
		// Removes any earlier body, so calling setContentView again swaps the content.
		mainBody.removeAllViews();
		mainBody.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		// Unchecked cast: a wrong target type only fails with ClassCastException at the caller's
		// assignment.
		return (T) findViewById(id);
	}

	public void hideView(View... views) {
		for (View view : views) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	public void hideViewForGone(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void goIntent(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 未登录时返回 true */
	public static boolean isNoLogIn(Context context) {
		return SharedPreferenceUtil.isNoLogin(context);
	}

	public void registerLogInListener(String key, OnLogInListener listener) {
		// Registering the same key again replaces the earlier listener. The map is static, so a
		// listener stays referenced until it is unregistered.
		logInListeners.put(key, listener);
	}

	public void unregisterLogInListener(String key) {
		logInListeners.remove(key);
	}

	/** 登录成功后通知所有监听 */
	protected void notifyLogInSuccess() {
		// Listeners are called in registration order. Unregistering, or registering a new key,
		// from inside a callback throws ConcurrentModificationException.
		for (OnLogInListener listener : logInListeners.values()) {
			listener.onLogInListener();
		}
	}

	@Override
	public void onClick(View v) {
	}
}
