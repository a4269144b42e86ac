/*
 * Shows a star voting H5 page in a WebView under the base template, with the template's right-side
 * controls hidden. Links open inside the same WebView, and a progress bar follows page load. Back
 * steps through the WebView's history before closing the activity.
 */
package com.pridenix.dumping.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.SinoBaseActivity;

/**
 * 明星投票H5 APP
 * 
 */
public class WebActionActivity extends SinoBaseActivity {
	/** webview */
	private WebView mWebView;
	/** 进度条 */
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mTemplateRightBtnShare = getView(R.id.title_right_btn_share);
		hideView(mTemplateRightText, mTemplateRightImg, mTemplateRightBtnShare);
		mTemplateTitleText.setText("明星投票");
		setContentView(R.layout.dumpling_activity_actionweb);
		// initView must run before the settings calls, because mWebView stays null until it is
		// looked up.
		initView();
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.loadUrl("http://vote.example/app/index");
		mWebView.setWebViewClient(new webViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
	}

	private void initView() {
		mWebView = getView(R.id.actionweb_web);
		progressBar = getView(R.id.actionweb_pro);
	}

	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps every followed link inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden; a lower value shows it again and moves it, so each new
			// link shows progress.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns one page while the WebView has history and otherwise finishes the activity.
		// Every other key returns false and is left to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
