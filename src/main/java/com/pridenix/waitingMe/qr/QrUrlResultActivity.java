/*
 * Shows the link read from a scanned QR code, passed in the "captureResult" intent extra, inside a
 * WebView. onCreate calls init, which finds the views, clears session cookies, cache and history
 * and builds a full-screen popup menu; it then configures the WebView and loads the link. A
 * WebViewClient keeps http and https navigation inside the view and hands any other scheme to the
 * system as an ACTION_VIEW intent, closing this screen. The popup's items reload, copy, open
 * externally or share that same extra, and the back key steps back through WebView history before
 * finishing.
 */
package com.pridenix.waitingMe.qr;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.ShareAbstractActivity;
import com.belrano.pridenix.util.NetWorkUtil;
import com.belrano.pridenix.util.TextUtil;

/**
 * 扫描出二维码的链接的显现
 *
 */
public class QrUrlResultActivity extends ShareAbstractActivity implements View.OnClickListener {

	private WebView webView;
	private View popView;
	private PopupWindow popWindow;
	/**
	 * Items of the popup menu; all four, plus the popup's root view, report clicks to this
	 * activity's onClick.
	 */
	private TextView refresh,copyUrl,openInBrowser,shareCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_url_result);
		// init must run first because it assigns webView and popWindow, which the settings below
		// and the click handlers dereference.
		init();

		try {

			WebSettings ws = webView.getSettings();

			ws.setDefaultTextEncodingName("utf-8");
			ws.setBlockNetworkImage(false);
			ws.setBlockNetworkLoads(false);
			ws.setPluginState(WebSettings.PluginState.ON);
			ws.setAllowFileAccess(false);
			ws.setAllowFileAccessFromFileURLs(false);
			ws.setAllowUniversalAccessFromFileURLs(false);
			ws.setJavaScriptEnabled(true);
			webView.requestFocus();
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setSupportZoom(true);
			// The extra read here is read again by the refresh, copy, open-in-browser and share
			// actions, so each of them acts on the scanned link rather than the page currently
			// shown.
			webView.loadUrl(getIntent().getStringExtra("captureResult"));
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Returning true tells the WebView the app handled the navigation itself. An
					// http or https URL is loaded again in this view, while a link such as
					// "tel:123" becomes an ACTION_VIEW intent and the activity finishes. If
					// starting the intent throws, the error is printed and true is still returned,
					// so the page stays put.
					try
					{
						// 网页链接留在本WebView中打开，其他链接交给系统处理
						if(url.startsWith("http://") || url.startsWith("https://")){
							view.loadUrl(url);
						}else{
							System.out.println(url + "==========" + "你应该进入了这里~~~~~~~~~~~~~~~~~");
							Uri content_uri = Uri.parse(url);
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.setData(content_uri);
							startActivity(intent);
							finish();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}

			});

			webView.setWebChromeClient(new WebChromeClient() {

				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					// The page title replaces the title bar text as soon as the WebView reports
					// it.
					titleView.setText(title);
				}

			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	private void init() {

		showShortToastMessage("正在加载页面，请稍后……");

		webView = (WebView) findViewById(R.id.qr_result_web);
		// createInstance has to precede getInstance. Clearing session cookies, cache and history
		// means each scan opens without state left over from a previous page.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();

		webView.clearCache(true);
		webView.clearHistory();

		popView = LayoutInflater.from(this).inflate(R.layout.qr_choose_dialog, null);

		refresh=(TextView) popView.findViewById(com.pridenix.dumping.R.id.refresh);
		copyUrl=(TextView) popView.findViewById(R.id.copy_url);
		openInBrowser=(TextView) popView.findViewById(R.id.open_browser);
		shareCode=(TextView) popView.findViewById(R.id.share_url);


		//点击右上角按钮弹出菜单
		title_bar_iv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow.showAsDropDown(title_bar_iv_right);
			}
		});

		// The listener registered above only reads popWindow when tapped, so creating the popup
		// after it is enough. MATCH_PARENT makes the popup cover the screen, with a transparent
		// background.
		popWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

		//首先创建一个drawable
		ColorDrawable dw = new ColorDrawable(getResources().getColor(com.pridenix.dumping.R.color.transparent));
		//将该dw设置给popwindow选择器
		popWindow.setBackgroundDrawable(dw);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);


		refresh.setOnClickListener(this);
		copyUrl.setOnClickListener(this);
		openInBrowser.setOnClickListener(this);
		shareCode.setOnClickListener(this);
		popView.setOnClickListener(this);


	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.pridenix.dumping.R.id.refresh:
			webView.loadUrl(getIntent().getStringExtra("captureResult"));
			popWindow.dismiss();
			break;
		// loadError is passed true when no network is available and false otherwise.
		case R.id.noData:
			if (!NetWorkUtil.isNetAwailable(getApplicationContext())) {
				loadError(true);
			} else {
				loadError(false);
			}
			break;
		case R.id.rl_popview:
			popWindow.dismiss();
			break;

		case R.id.copy_url:
			try {
				TextUtil.copy(getIntent().getStringExtra("captureResult"), getApplicationContext());
				showShortToastMessage("复制网址成功");
				popWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.open_browser:
			Uri uri = Uri.parse(getIntent().getStringExtra("captureResult"));
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(it);
			popWindow.dismiss();
			break;
		case R.id.share_url:
			// The shared text is the scanned link followed by the shareResult string resource.
			setQRShare("", getIntent().getStringExtra("captureResult")+getResources().getString(com.pridenix.wallet.R.string.shareResult),  getResources().getString(com.pridenix.wallet.R.string.sharePath),"");
			popWindow.dismiss();
			break;
		default:
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history and closes the screen only when there is no
		// earlier page, consuming the key in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
