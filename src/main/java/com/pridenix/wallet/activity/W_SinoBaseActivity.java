/*
 * Base for wallet screens. onCreate installs the template without a window title, looks up the
 * title-bar views, and makes the left image finish the activity. The overridden setContentView
 * then inflates a subclass layout into mainBody. Because mainBody is found in onCreate, subclasses
 * must call super.onCreate before setContentView. loadError switches between mainBody and the
 * no-data view.
 */
package com.pridenix.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.wallet.R;

/**
 * 钱包页面的基类：子类布局放在 wallet_pridenix_template 的 mainBody 中，标题栏共用。
 * 它是标题栏右侧图片和加载失败视图的点击监听，子类在 onClick 中处理。
 */
public class W_SinoBaseActivity extends Activity implements View.OnClickListener {

	protected View tv_statusbar_room;
	protected TextView mTemplateTitleText;
	protected View mRightLayout;
	protected ImageView mTemplateRightImg;
	private ViewGroup mainBody;
	private View noData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// super is called explicitly because this class's own override would inflate into
		// mainBody, which is not found until after this line.
		super.setContentView(R.layout.wallet_pridenix_template);
		tv_statusbar_room = findViewById(R.id.wallet_tv_statusbar_room);
		mTemplateTitleText = (TextView) findViewById(R.id.wallet_title_middle_tv);
		mRightLayout = findViewById(R.id.wallet_right_layout);
		mTemplateRightImg = (ImageView) findViewById(R.id.wallet_title_right_btn_img);
		mainBody = (ViewGroup) findViewById(R.id.wallet_view_mainBody);
		noData = findViewById(R.id.wallet_noData);
		findViewById(R.id.wallet_title_left_btn_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTemplateRightImg.setOnClickListener(this);
		noData.setOnClickListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Clearing first lets a second call replace the earlier layout instead of stacking on it.
		mainBody.removeAllViews();
		getLayoutInflater().inflate(layoutResID, mainBody);
	}

	@Override
	public void onClick(View v) {
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void goIntent(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 加载失败时显示 wallet_noData，隐藏内容 */
	public void loadError(boolean isError) {
		// The two views are always set opposite, so after each call exactly one of noData and
		// mainBody is visible.
		noData.setVisibility(isError ? View.VISIBLE : View.GONE);
		mainBody.setVisibility(isError ? View.GONE : View.VISIBLE);
	}
}
