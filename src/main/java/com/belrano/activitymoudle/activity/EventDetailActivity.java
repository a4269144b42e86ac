/*
 * Shows one event page in a WebView and puts a 分享 button on the title bar. onCreate reads the
 * title, share text, picture URL, share URL and page URL from the launching Intent, whose extras
 * EventAdapter.openEvent fills under the keys below. The share button hands the share text,
 * picture URL and share URL to showPopwindow, and links inside the page keep loading in the same
 * WebView.
 */
package com.belrano.activitymoudle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.ShareAbstractActivity;

/**
 * @ClassName EventDetailActivity
 * @Description 活动详情：在 WebView 中打开活动页面，右上角分享
 */
public class EventDetailActivity extends ShareAbstractActivity {
	/**
	 * Extra keys, the same as HomeActivitiesAdapter's.
	 */
	public static final String ACTIVITYID = "Activity_Id";
	public static final String TYPE = "Type";
	public static final String TITLE = "Title";
	public static final String CONTENT = "Content";
	public static final String PIC_URL = "PicUrl";
	public static final String URL = "Url";
	public static final String SHARE_URL = "share_url";
	private WebView wv_event;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventdetail_page);
		Intent intent = getIntent();
		String title = intent.getStringExtra(TITLE);
		// These three are final because the anonymous click listener below reads them later, when
		// the button is tapped.
		final String content = intent.getStringExtra(CONTENT);
		final String picUrl = intent.getStringExtra(PIC_URL);
		final String shareUrl = intent.getStringExtra(SHARE_URL);
		// A missing or empty title extra falls back to 活动详情.
		titleView.setText(TextUtils.isEmpty(title) ? "活动详情" : title);
		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_tv_right.setText("分享");
		title_bar_tv_right.setVisibility(View.VISIBLE);
		title_bar_tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopwindow(true, content, picUrl, shareUrl);
			}
		});

		wv_event = (WebView) findViewById(R.id.wv_event);
		wv_event.getSettings().setJavaScriptEnabled(true);
		// 页面里的链接仍在本页打开
		wv_event.setWebViewClient(new WebViewClient());
		// The URL is loaded as given; EventAdapter builds it from the event URL plus id, product
		// and user parameters.
		wv_event.loadUrl(intent.getStringExtra(URL));
	}
}
