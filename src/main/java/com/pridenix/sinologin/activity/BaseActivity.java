/*
 * Base for the login screens. onCreate installs the title template and looks up its views. The
 * overridden setContentView then places each subclass layout inside mainBody instead of replacing
 * the window. Subclasses must call super.onCreate before their own setContentView, because
 * mainBody is found there.
 */
package com.pridenix.sinologin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.R;

/**
 * 登录模块的基类：标题模板 activity_template，子布局放入 view_mainBody
 */
public class BaseActivity extends Activity {

	protected ViewGroup mainBody; // 放置模板的容器
	protected View reLoadView; // 重新加载的View
	public View titleBar; // 顶部标题栏
	protected TextView titleView; // 标题
	protected View templateButtonLeft; // 左边的按钮（默认可用做关闭）
	protected TextView titleRightText;

	/**
	 * Static, so every instance shares one toast, and a new message replaces the text of the
	 * current toast instead of queueing behind it.
	 */
	protected static Toast toast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消TITLE
		setContentView(R.layout.activity_template);
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		reLoadView = findViewById(R.id.reLoadView);
		titleBar = findViewById(R.id.titleBar);
		titleView = (TextView) findViewById(R.id.title_text);
		templateButtonLeft = findViewById(R.id.title_but_left);
		titleRightText = (TextView) findViewById(R.id.title_right_text);
		reLoadView.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int layoutResID) {
		if (layoutResID == R.layout.activity_template) {
			super.setContentView(layoutResID);
		} else {
			// Clears the previous body first, so a second call swaps the screen, as
			// FindPasswordActivity does.
			mainBody.removeAllViews();
			mainBody.addView(getLayoutInflater().inflate(layoutResID, mainBody, false));
		}
	}

	public void showShortToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
}
