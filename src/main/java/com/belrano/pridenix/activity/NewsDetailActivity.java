/*
 * Shows one news article as server-supplied HTML in a WebView, with a favourite toggle, sharing
 * and inline comment posting. loadData takes the article id from the hot-list item, else the list
 * item, else the plain "id" extra, and on response code "0" setView stores the bean, installs a
 * WebViewClient, loads the HTML and only then attaches click listeners. After each page finishes
 * loading, injected scripts make the elements with ids "comments" and "img" call back into this
 * activity through the "htmlistner" interface, opening the comment list or the video player.
 * isCollected holds the favourite state and drives the like icon; onRestart fetches again and
 * re-renders the cached html.
 */
package com.belrano.pridenix.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.NewsCommentBean;
import com.belrano.pridenix.bean.NewsDetailBean;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.LogUtil;
import com.belrano.pridenix.util.NetWorkUtil;
import com.belrano.pridenix.util.PxAndDip;
import com.belrano.pridenix.util.TextUtil;
import com.belrano.pridenix.view.KeyboardLayout;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.text.MessageFormat;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends ShareAbstractActivity  implements View.OnClickListener{
	private String isFromCollection = "";
	private final String FROM_COLLECTION = "1";
	private final String COLLECTED = "1";

	Button btCommentLook;//查看所有评论按钮
	ProgressDialog progressDialog;
	/**
	 * Starts false; set true only when the server's collect field equals COLLECTED, and changed by
	 * collect() after a successful request.
	 */
	boolean isCollected; // 是否收藏过
	private TextView topView;
	private String title;
	/**
	 * news, newsHot and id are alternative sources of the article id, checked in the order
	 * newsHot, news, id.
	 */
	private NewsList.NewsListItem news;
	private HotNewsList.NewsHotListItem newsHot;
	/**
	 * Null until the first successful load; share, favourite and comment requests read its id and
	 * share fields, and the listeners that trigger them are attached only in setView.
	 */
	private NewsDetailBean newsDetail;
	private String id;
	private EditText btn_comment;
	private ImageView btn_like;
	private ImageView btn_share;

	private ImageView collectImg;
	private LinearLayout share;
	private LinearLayout collect;
	private View popwindowView;
	PopupWindow pow;
	/**
	 * A non-empty value makes image clicks open the video player; an empty one leaves images
	 * without a click handler.
	 */
	String videoUrl;
	WebView mWebView;
	/**
	 * The last loaded page source, kept so onRestart can redraw it at once.
	 */
	String html;

	
	private KeyboardLayout mainLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		newsHot = (HotNewsList.NewsHotListItem) this.getIntent()
				.getSerializableExtra(
						HotNewsList.NewsHotListItem.class.getCanonicalName());
		news = (NewsList.NewsListItem) this.getIntent().getSerializableExtra(
				NewsList.NewsListItem.class.getCanonicalName());

		id=this.getIntent().getStringExtra("id");
		title = this.getIntent().getStringExtra("title");
		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_tv_right.setVisibility(View.GONE);
		title_bar_iv_left.setBackgroundResource(R.drawable.goback);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LogUtil.i("NewsDetailBean==" + newsDetail);
		initView();
		loadData();

		FlyUtil.addAppActivity(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// The interface is added again before reloading because shouldOverrideUrlLoading removes
		// it when a link is followed.
		loadData();
		if (null != html) {
			mWebView.addJavascriptInterface(this, "htmlistner");// 供页面js调用的接口对象
			mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}

	}
	@SuppressLint("JavascriptInterface") 
	private void initView() {
		isFromCollection = "0";
		btCommentLook=(Button)this.findViewById(R.id.bt1);
		btCommentLook.setVisibility(View.GONE);
		btn_comment = (EditText) this.findViewById(R.id.btn_comment);// 评论输入框
		btn_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Triggers on the IME send action or an Enter key event; returns true only when
				// the comment path runs, so other actions keep default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (Constants.userId.isEmpty()) {
						Intent intent = new Intent(getApplicationContext(),
								LoginActivity.class);
						startActivity(intent);
						return false;
					}
					sendComment();
					return true;
				}
				return false;
			}
		});
		btn_like = (ImageView) this.findViewById(R.id.btn_like);// 收藏
		btn_share = (ImageView) this.findViewById(R.id.btn_share);// 分享
		topView = (TextView) this.findViewById(R.id.tv1);
		// Must follow the btn_like lookup, because setUpPop calls setCollectState, which sets
		// btn_like's background.
		setUpPop();
		progressDialog = new ProgressDialog(this);
		mWebView = (WebView) this.findViewById(R.id.wv1);// web控件同js交互需要使用到内部对象
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// Network images stay blocked until onPageFinished unblocks them.
		mWebView.getSettings().setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
		mWebView.getSettings().setDomStorageEnabled(true);
		// 设置JS
		mWebView.getSettings().setJavaScriptEnabled(true);// 设置js
		// Exposes this activity's @JavascriptInterface methods to page scripts as
		// window.htmlistner.
		mWebView.addJavascriptInterface(this, "htmlistner");// 供页面js调用的接口对象
		
		
		mainLayout = (KeyboardLayout) findViewById(R.id.rely2);
		mainLayout.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
			@Override
			public void onKeyBoardStateChange(int state) {

			}
		});
	}

	/**
	 * Checks run in order: empty text, length over 50, then login. Example: 60 characters yields
	 * the message with {0} replaced by 60. On success the keyboard is hidden and the input is made
	 * unclickable until the request ends.
	 */
	protected void sendComment() {
		if (TextUtil.stringIsNull(btn_comment.getText().toString())) {
			showShortToastMessage("评论内容不能为空");
			return;
		}
		// 判断评论字数
		else if (btn_comment.getText().length() > 50) {
			String info = "最多支持50个字符当前输入{0}个请精简下语言吧亲~";
			info = MessageFormat.format(info, btn_comment.length());
			showShortToastMessage(info);
			return;
		}
		// 去登录
		else if (TextUtil.stringIsNull(Constants.userId)) {
			FlyUtil.intentForward(NewsDetailActivity.this, LoginActivity.class);
			return;
		}
		InputMethodManager inputManager =
				(InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(btn_comment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		//点击发送按钮评论
		btn_comment.setClickable(false);
		sendComment(btn_comment.getText().toString());
	}
	/**
	 * 处理js 动态转换跳转
	 * @param imgUrl  有视频时点击图片打开视频，没有视频则去掉图片的链接
	 */
	private void addHtmlClickListner(String imgUrl) {
		// Each script runs as its own javascript: URL after the page has loaded; the first makes
		// the "comments" element call intentToCommentActivity instead of following its href.
		mWebView.loadUrl("javascript:(function(){"
				+ "var obj =document.getElementById(\"comments\");   "
				+ "obj.href=null;    " + "obj.onclick=function()    "
				+ "  {          "
				+ "window.htmlistner.intentToCommentActivity(); " 
				+ "    }  " 
				+ "})()");
		if (TextUtil.stringIsNotNull(imgUrl)) {
			// With a video, clicking the "img" element passes its src to openImage, which opens
			// the video.
			mWebView.loadUrl("javascript:(function(){"
					+ "var obj = document.getElementById(\"img\");    "
					+ "obj.href=null;    "
					+ "obj.onclick=function()     "
					+ " {          "
					+ "window.htmlistner.openImage(this.src);     " 
					+ " }  "
					+ "})()");
		} else {
			// Without a video only the link is cleared, so tapping the image does nothing.
			mWebView.loadUrl("javascript:(function(){"
					+ "var obj = document.getElementById(\"img\");   "
					+ "obj.href=null;"
					+ "})()");
		}

	}

	/**
	 *监听用来处理用户跳转评论activity
	 */
	@JavascriptInterface
	public void intentToCommentActivity(){
		// Passes newsDetail under its canonical class name, the key NewsCommentActivity reads
		// back; reached from page script or from the comment box click.
		Intent mintent = new Intent(NewsDetailActivity.this,
				NewsCommentActivity.class);
		mintent.putExtra(NewsDetailBean.class.getCanonicalName(),
				newsDetail);
		FlyUtil.intentForward(this, mintent);
		
	}
	

	/**
	 * 用于js调用执行跳转activity
	 * 
	 * @param img
	 *            地址
	 */
	@JavascriptInterface
	public void openImage(String img) {
		LogUtil.i("网页中的图片==" + img);
		LogUtil.i("网页中的视频地址==" + videoUrl);
		// The image address is only logged; navigation depends on videoUrl alone, and the title
		// follows the same newsHot, news, title precedence as loading.
		if (TextUtil.stringIsNotNull(videoUrl)) {
			Intent intent = new Intent(NewsDetailActivity.this,
					VideoHActivity.class);
			intent.putExtra("videourl", videoUrl);
			if (null != newsHot) {
				intent.putExtra("title", newsHot.getTitle());
			} else if (null != news) {
				intent.putExtra("title", news.getTitle());
			} else {
				intent.putExtra("title", title);
			}

			FlyUtil.intentForward(this, intent);
		}

	}

	private void addListener() {
		// Called from setView on each successful load, so the buttons only react once newsDetail
		// exists.
		share.setOnClickListener(this);
		collect.setOnClickListener(this);
		btn_comment.setOnClickListener(this);
		btn_share.setOnClickListener(this);
		btn_like.setOnClickListener(this);
	}

	// 显示popup页面
	private void setUpPop() {
		// The share and collect rows live in this popup layout; their listeners are set in
		// addListener.
		popwindowView = LayoutInflater.from(this).inflate(
				R.layout.program_fuction_menu, null);
		share = (LinearLayout) popwindowView.findViewById(R.id.share);
		collect = (LinearLayout) popwindowView.findViewById(R.id.collect);
		collectImg = (ImageView) popwindowView.findViewById(R.id.collect_img);
		pow = new PopupWindow(popwindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Width is a quarter of the screen width plus px2dip of 50, and height is four fifths of
		// the width; e.g. with a 1080 screen and an added 20, width 290 and height 232.
		int popWidth = Constants.WINDOW_WIDTH / 4
				+ PxAndDip.px2dip(getApplicationContext(), 50.0F);
		pow.setWidth(popWidth);
		pow.setHeight(popWidth * 4 / 5);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.half_transparent));
		pow.setBackgroundDrawable(dw);
		// Outside-touchable and focusable together with a background let a touch outside dismiss
		// the popup.
		pow.setOutsideTouchable(true);
		pow.setFocusable(true);
		pow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
					}
				});

		setCollectState();

	}

	private void setCollectState() {

		if (isCollected) {
			btn_like.setBackgroundResource(R.drawable.news_detail_collectioned);
		} else {
			btn_like.setBackgroundResource(R.drawable.news_detail_collection);
		}

	}

	/**
	 * 返回键的回调方法
	 */
	@Override
	public void onBackPressed() {
		// Both branches finish, and the default back handling then runs as well.
		if (FROM_COLLECTION.equals(isFromCollection)) {
			finish();
		} else {
			finish();
		}
		super.onBackPressed();
	}

	private void loadData() {
		// Without network nothing is requested and the page stays blank.
		if (!NetWorkUtil.isNetAwailable(NewsDetailActivity.this)) {
			return;
		}
		MyAsyncTask<NewsDetailBean> task = new MyAsyncTask<NewsDetailBean>(
				this, true) {
			@Override
			public NewsDetailBean execInBackground(Void... params)
					throws Exception {
				NewsDetailBean result = null;
				if (null != newsHot) {
					result = RemoteImpl.getInstance().getNewsDetail(
							newsHot.getId(), Constants.pId);
				} else if (null != news) {
					result = RemoteImpl.getInstance().getNewsDetail(
							news.getId(), Constants.pId);
				} else {
					result = RemoteImpl.getInstance().getNewsDetail(id,
							Constants.pId);
				}
				return result;
			}

			@Override
			public void after(NewsDetailBean result) {
				// Only code "0" is applied; any other result leaves the current page and state as
				// they are.
				if (result != null && result.getCode().equals("0")) {
					newsDetail = result;
					setView(result);
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	//填充数据 
	private void setView(NewsDetailBean result) {
		if (result != null) {
			newsDetail = result;
			videoUrl = result.getVideo_url();// 视频地址

			// A fresh client is installed on every successful load, replacing the previous one.
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// 跳转到其他页面时不再提供js接口对象
					view.removeJavascriptInterface("htmlistner");
					view.loadUrl(url);
					return true;
				}

				// 设置WebView属性，能够执行Javascript脚本
				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					view.getSettings().setJavaScriptEnabled(true);

				}

				@Override
				@SuppressWarnings("deprecation")
				public void onPageFinished(WebView view, String url) {
					// Images are unblocked first, then the click scripts are injected with the
					// current videoUrl.
					mWebView.getSettings().setBlockNetworkImage(false);
					if (progressDialog.isShowing()) {
					}
					addHtmlClickListner(videoUrl);
				}
			});
			html = result.getHtml();
			mWebView.addJavascriptInterface(NewsDetailActivity.this, "htmlistner");// 供页面js调用的接口对象
			mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

			// Only sets the flag to true; a response with any other value leaves the earlier state
			// unchanged.
			if (COLLECTED.equals(result.getCollect())) {
				isCollected = true;
				setCollectState();
			}
			addListener();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share:
			// Shares only when a share URL exists, using the share content, a space, then the URL
			// as the text.
			if (null != newsDetail&&TextUtil.stringIsNotNull(newsDetail.getShareurl())) {
				showPopwindow(true,  newsDetail.getShare_content()+" "+newsDetail.getShareurl(), null,newsDetail.getShareurl());

			}

			break;
		case R.id.btn_like:
			// Logged-in users send 1 to collect or 2 to uncollect depending on the current state;
			// others go to login.
			if (TextUtil.stringIsNotNull(Constants.userId)) {
				if (isCollected) {
					 collect((byte)2);
				} else {
					 collect((byte)1);

				}
			} else {
				FlyUtil.intentForward(NewsDetailActivity.this, LoginActivity.class);
			}

			break;
		case R.id.btn_comment:
			intentToCommentActivity();
			break;
		}
	}

	

	private void collect(final byte collectState) {
		MyAsyncTask<CollectionBean> task = new MyAsyncTask<CollectionBean>(
				this, true) {

			@Override
			public CollectionBean execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance()
						.getNewsDetailCollectionState("1",collectState ,newsDetail.getId());
			}

			@Override//回调
			public void after(CollectionBean result) {
				if (result != null && "0".equals(result.getCode())) {
					// After success the flag matches the request, e.g. sending 2 sets it false and
					// shows the cancel message.
					isCollected = collectState == 1 ? true : false;
					if (isCollected) {
						showShortToastMessage("收藏成功");
					} else {
						showShortToastMessage("取消收藏成功");
					}
					setCollectState();
				} else {
					showShortToastMessage("失败");
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("收藏失败了");
			}

		};
		task.execute();
	}

	/**提交评论
	 * @param comment
	 */
		private void sendComment(final String comment) {
	
			// 发表第一层评论
			MyAsyncTask<NewsCommentBean> task = new MyAsyncTask<NewsCommentBean>(NewsDetailActivity.this, true,"正在提交评论") {

						@Override
						public NewsCommentBean execInBackground(Void... params)
								throws Exception {
							// Posts a top-level comment with the fixed "1", the text and the
							// loaded article's id.
							return RemoteImpl.getInstance()
									.sendNewsComment("1",comment, newsDetail.getId());
						}
	
						@Override
						public void after(NewsCommentBean result) {
							// The server message is shown whatever the code; the text is cleared
							// only on "0", and the input becomes clickable again here or in
							// exception.
							if (result != null) {
								showShortToastMessage(result.getMessage());
								if ("0".equals(result.getCode())) {
									btn_comment.setText(null);
								}
								
							}
								btn_comment.setClickable(true);
	
						}
	
						@Override
						public void exception() {
							btn_comment.setClickable(true);
						}
	
					};
				task.execute();
		
	}
}
