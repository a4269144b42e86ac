/*
 * Shows the activity rules page in a WebView below the base template, with the share and
 * right-image buttons hidden and a progress bar that follows page load. The activity registers
 * itself as a login listener under its class name in onCreate and unregisters under the same key
 * in onDestroy, so the two keys must stay the same.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.SinoBaseActivity;

/**
 * 活动规则
 * 
 */
public class ActionRulesActivity extends SinoBaseActivity implements SinoBaseActivity.OnLogInListener {

	/** 分享 */
	private ImageView share;
	/** webview */
	private WebView mWeb;
	/** 进度条 */
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_activity_actionrules);
		share = getView(R.id.title_right_btn_share);
		hideViewForGone(share, mTemplateRightImg);
		// 注册登陆的一个接口
		registerLogInListener(ActionRulesActivity.class.getName(), this);
		// initView must run before the settings calls below, because mWeb stays null until it is
		// looked up here.
		initView();
		WebSettings webSettings = mWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
		mWeb.loadUrl("http://192.168.10.125:86/#/activeRule_APP");
		// The chrome client is set after loadUrl, so progress steps reported before this call
		// don't reach the bar.
		mWeb.setWebChromeClient(new WebChromeClient());
	}

	private void initView() {
		mWeb = getView(R.id.action_rules_web);
		progressBar = getView(R.id.action_rules_pro);
	}

	/**
	 * 
	 * webView辅助类
	 * 
	 */
	public class WebChromeClient extends android.webkit.WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; any lower value shows it again if it was hidden and moves
			// it, so a later page load brings the bar back.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public void onLogInListener() {
		// 如果登陆成功,那么接收这个回调
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLogInListener(ActionRulesActivity.class.getName());
	}
}
