/*
 * Opens the page named by the "url" extra in a WebView, with JavaScript enabled and a bridge
 * registered as htmlistner. The share data come from three intent extras. The title-bar share
 * button appears only when the type extra is "1000". A share started from the page uses the page's
 * text together with the image and link from the extras.
 */
package com.belrano.pridenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrano.pridenix.R;
import com.belrano.pridenix.util.JsInterface;

/**
 * 网页：在 WebView 中打开 "url"；从首页轮播图（type 1000）打开时右上角可分享，页面也可通过 JsInterface 分享
 */
public class WebViewActivity extends ShareAbstractActivity {
	private WebView webView;
	private String shareContent;
	private String shareUrl;
	private String shareImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Intent intent = getIntent();
		shareContent = intent.getStringExtra("sharecontent");
		shareUrl = intent.getStringExtra("shareurl");
		shareImg = intent.getStringExtra("shareimg");
		titleView.setText("详情");
		title_bar_iv_right.setVisibility(View.GONE);
		if ("1000".equals(intent.getStringExtra("type"))) {
			title_bar_tv_right.setText("分享");
			title_bar_tv_right.setVisibility(View.VISIBLE);
			title_bar_tv_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopwindow(true, shareContent, shareImg, shareUrl);
				}
			});
		}

		JsInterface jsInterface = new JsInterface();
		jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
			@Override
			public void wvHasClickEnvent(String userId) {
				// 页面内的跳转由页面自己完成
			}

			@Override
			public void shareEvent(final String content) {
				// Bridge callbacks run on a WebView background thread, so the share popup is
				// posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showPopwindow(true, content, shareImg, shareUrl);
					}
				});
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(jsInterface, "htmlistner");
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
