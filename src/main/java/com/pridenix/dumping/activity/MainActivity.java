/*
 * Hosts the four-tab home screen: a FragmentTabHost binds tabs 0 to 3 to HomeFragment,
 * MakeDumplingFragment, MyDumplingFragment and SinoBaseFragment, and setTabWidgetStyle paints the
 * custom tab views. onCreate sets up the tabs, the image loader, a login broadcast receiver and
 * the static user ID and name, then shows a one-time floating tip and requests share content. Tabs
 * 2 and 3 need a login; without one, a login screen is opened with an index extra, and the
 * receiver later passes that index to mHandler, which selects tab 2 or opens the wallet. onDestroy
 * unregisters the receiver and blanks the static user fields.
 */
package com.pridenix.dumping.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pridenix.dumping.R;
import com.pridenix.dumping.base.DeviceUtils;
import com.pridenix.dumping.base.ShareAbstractActivity;
import com.pridenix.dumping.base.SharedPreferenceUtil;
import com.pridenix.dumping.base.SinoBaseFragment;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.bean.AutoScrollTextBean;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.fragment.HomeFragment;
import com.pridenix.dumping.fragment.MakeDumplingFragment;
import com.pridenix.dumping.fragment.MyDumplingFragment;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.dumping.view.AutoScrollLinear;
import com.pridenix.dumping.view.GetDumplingDialog;
import com.pridenix.dumping.view.GetMoneyDialog;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页Activity 中转HomeFragment MakeDumplingFragment MyDumplingFragment
 * 
 */
public class MainActivity extends ShareAbstractActivity {
	// 分享
	private ImageView share;
	/**
	 * Kept as a field because the same inflated root is given both to setContentView and to
	 * parent_linear.setView.
	 */
	private View contentView;
	private FragmentTabHost tabHost;
	// 饺子人员列表集合
	public List<AutoScrollTextBean> list;
	// Tab 文字
	private int[] tabString = { R.string.daohang_1, R.string.daohang_2, R.string.daohang_3, R.string.daohang_4 };
	// Tab 绑定的Fragment
	private Class[] fragments = { HomeFragment.class, MakeDumplingFragment.class, MyDumplingFragment.class,
			SinoBaseFragment.class };
	// 广播，自动滚动的TextView
	private AutoScrollLinear parent_linear;
	/**
	 * The receiver listens for this action, and a broadcast carrying the extra code "1" counts as
	 * a successful login.
	 */
	public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";
	/**
	 * Keys read from the login module's preferences in initLogData.
	 */
	public static final String USERID = "userId";
	public static final String USERNAME = "userName";
	// 接收登陆成功的广播
	private LogInReceiver mReceiver;
	// 红包提示弹出窗口
	public GetDumplingDialog dialog;
	public GetMoneyDialog.Builder mBuilder;

	// 锦囊ID
	public static final String TEMP_ID_EVENT = "10001";
	public static final String TEMP_ID_MONEY = "10002";
	public static final String TEMP_ID_STRUT = "10003";
	// 浮动图片提示
	private ImageView float_tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root is inflated by hand so the same view instance can later be handed to
		// parent_linear.
		contentView = View.inflate(this, R.layout.dumpling_activity_main, null);
		// 获取设备ID
		SinoConstans.IMEI = DeviceUtils.getIMEI(this);
		// 第一次在APP运行期间进入或启动时显示提示
		boolean isFloatTipShown = (Boolean) SharedPreferenceUtil.get(MainActivity.this, "dumpling_alert_window", false);
		// 内容页面
		setContentView(contentView);

		// 初始化数据
		list = new ArrayList<AutoScrollTextBean>();
		parent_linear = getView(R.id.parent_linear);
		tabHost = getView(android.R.id.tabhost);
		share = getView(R.id.title_right_btn_share);
		share.setOnClickListener(this);
		dialog = new GetDumplingDialog(this);
		mBuilder = new GetMoneyDialog.Builder(MainActivity.this);

		// 初始化TAB标签
		initTab();
		// 创建ImageLoader 初始化 setting
		initImageLoader();
		// 注册广播
		initReceiver();
		// 将TabView预加载
		parent_linear.setView(contentView);
		// 初始化登陆的信息
		initLogData();
		float_tip = getView(R.id.float_tip);
		float_tip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideViewForGone(float_tip);
			}
		});
		// The flag is read before this point and written here, so the tip appears on the first run
		// only and stays hidden on later runs.
		if (!isFloatTipShown) {
			float_tip.setBackgroundResource(R.color.gray3);
			showView(float_tip);
			SharedPreferenceUtil.put(MainActivity.this, "dumpling_alert_window", true);
		}
		// 获取锦囊内容
		HttpMethodSet.getShareContent(MainActivity.this, MainActivity.TEMP_ID_EVENT, "", "", "", "");
	}

	/**
	 * 登陆之后初始化登陆的信息
	 */
	private void initLogData() {
		// Copies the stored user ID and name into the static fields that other screens read, such
		// as the share report in ReceiveMoneyActivity.
		SinoConstans.USER_ID = com.pridenix.sinologin.util.SharedPreferenceUtil.getString(MainActivity.this, USERID);
		SinoConstans.USER_NAME = com.pridenix.sinologin.util.SharedPreferenceUtil.getString(MainActivity.this,
				USERNAME);
	}

	/**
	 * ImageLoader 初始化  
	 */
	private void initImageLoader() {
		// Loads images at slightly below normal thread priority and keeps one size per image in
		// memory. Bitmaps are held through weak references, the disk cache is capped at 50 MiB,
		// and the newest queued task runs first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024) // 50 MiB
				.memoryCache(new WeakMemoryCache()).tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * 注册广播
	 * */
	private void initReceiver() {
		mReceiver = new LogInReceiver();
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(ACTION);
		// Registered here and unregistered in onDestroy. The two must stay paired, because
		// unregisterReceiver throws for a receiver that is not registered.
		registerReceiver(mReceiver, mIntentFilter);
	}

	/**
	 * 分享数据
	 */
	@Override
	public void onClick(View v) {
		// The treaty button opens the rules page. The share button does nothing until the event
		// share info has been loaded into SinoConfig.sEventShare.
		if (v.getId() == R.id.title_right_btn_treaty) {
			Intent mIntent = new Intent();
			mIntent.setClass(MainActivity.this, ActionRulesActivity.class);
			startActivity(mIntent);
		} else if (v.getId() == R.id.title_right_btn_share) {
			if (null != SinoConfig.sEventShare) {
				ShareInfoResultList mShareInfo = SinoConfig.sEventShare.getResultList();
				setShare(mShareInfo.getContent(), mShareInfo.getTitle(), null,
						mShareInfo.getUrl() + "?productCode=" + "XN01_ZTTV_HZT", 0, mShareInfo.getPicurl());
			}
		}
	}

	/**
	 * 刷新Data数据
	 */
	public void updateFragmentData() {
		// Each tab's tag is its index as a string, so tag "0" finds the home tab's fragment; it is
		// null until that fragment has been created.
		Fragment targetFragment = this.getSupportFragmentManager().findFragmentByTag("0");
		if (null != targetFragment && targetFragment instanceof HomeFragment) {
			((HomeFragment) targetFragment).queryDumplingUserList(false);
		}
	}

	/**
	 * 初始化Tab标签
	 */
	private void initTab() {
		// setup must come before any addTab call; the tab fragments are placed in realtabcontent.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int count = fragments.length;
		for (int i = 0; i < count; i++) {
			// 为每一个Tab按钮设置图标、文字和内容
			LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.dumpling_daohang_item, null);
			// 设置标题
			TextView tabText = (TextView) layout.findViewById(R.id.item_text);
			// Every tab is first painted in its normal style, and tab 0 is then repainted as
			// selected because it is the tab shown first.
			setTabWidgetStyle(false, i, tabText);
			if (i == 0) {
				tabText.setBackgroundResource(R.drawable.nav_selected_lett);
				tabText.setTextColor(Color.RED);
			}
			tabText.setText(getResources().getString(tabString[i]));
			// The tag String.valueOf(i) is what updateFragmentData looks up.
			TabHost.TabSpec itemSpec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(layout);
			tabHost.addTab(itemSpec, fragments[i], null);
		}

		// These listeners take over the tab views' clicks, so each one must switch tabs itself
		// where needed and repaint the styles.
		tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(0);
				setTabWidgetStyle(true, 0, ((LinearLayout) v).getChildAt(0));
			}
		});

		tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tabHost.setCurrentTab(1);
				setTabWidgetStyle(true, 1, ((LinearLayout) v).getChildAt(0));
			}
		});

		tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tab 2 is painted as selected first. Without a login, the current tab is painted
				// back as selected and a login screen is opened with index 2, which mHandler uses
				// to select tab 2 once the login broadcast arrives.
				setTabWidgetStyle(true, 2, ((LinearLayout) v).getChildAt(0));
				if (isNoLogIn(MainActivity.this)) {
					// 重置为默认选中
					setTabWidgetStyle(true, tabHost.getCurrentTab(), ((LinearLayout) tabHost.getTabWidget()
							.getChildTabViewAt(tabHost.getCurrentTab())).getChildAt(0));
					Intent intent = new Intent();
					// sLoginSwitch chooses the passwordless quick login over the normal login
					// screen.
					if (SinoConfig.sLoginSwitch) {
						intent.setClass(MainActivity.this, NoPasswordQuicklyLoginActivity.class);
					} else {
						intent.setClass(MainActivity.this, LoginActivity.class);
					}
					intent.putExtra("index", 2);
					startActivity(intent);
				} else {
					tabHost.setCurrentTab(2);
				}
			}
		});

		tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tab 3 never becomes the current tab. It opens the wallet, or, without a login, a
				// login screen with index 1107, which mHandler turns into goWallet after login.
				if (isNoLogIn(MainActivity.this)) {
					Intent intent = new Intent();
					if (SinoConfig.sLoginSwitch) {
						intent.setClass(MainActivity.this, NoPasswordQuicklyLoginActivity.class);
					} else {
						intent.setClass(MainActivity.this, LoginActivity.class);
					}
					intent.putExtra("index", 1107);
					startActivity(intent);
				} else {
					goWallet();
				}
			}
		});
	}

	/**
	 * 
	 * 设置Tab的选中或默认样式
	 * 
	 * @param isClick
	 * @param tabIndex
	 * @param view
	 */
	private void setTabWidgetStyle(boolean isClick, int tabIndex, View view) {
		// With isClick, all tabs are reset to their normal style, then the tab at tabIndex gets
		// the selected background and the passed view's text turns red. The selected background is
		// the left shape for 0, the right shape for 3 and white otherwise. For example, clicking
		// tab 1 leaves tabs 0, 2 and 3 normal, and tab 1 white with red text. Without isClick,
		// only the passed view is painted, in the normal style for tabIndex.
		if (isClick) {
			View itemView;
			for (int i = 0, k = tabHost.getTabWidget().getChildCount(); i < k; i++) {
				LinearLayout tabvView = (LinearLayout) tabHost.getTabWidget().getChildAt(i);
				itemView = tabvView.getChildAt(0);
				setTabWidgetStyle(false, i, itemView);

			}
			LinearLayout tabvView = (LinearLayout) tabHost.getTabWidget().getChildAt(tabIndex);
			itemView = tabvView.getChildAt(0);
			if (tabIndex == 0) {
				itemView.setBackgroundResource(R.drawable.nav_selected_lett);
			} else if (tabIndex == 3) {
				itemView.setBackgroundResource(R.drawable.nav_selected_right);
			} else {
				itemView.setBackgroundColor(Color.WHITE);
			}
			((TextView) view).setTextColor(Color.RED);
		} else {
			// Indices outside 0 to 3 leave the view unchanged.
			switch (tabIndex) {
			case 0:
				view.setBackgroundResource(R.drawable.nav_normal_left);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case 1:
				view.setBackgroundResource(R.drawable.nav_normal_middle);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case 2:
				view.setBackgroundResource(R.drawable.nav_normal_middle);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			case 3:
				view.setBackgroundResource(R.drawable.nav_normal_right);
				((TextView) view).setTextColor(Color.WHITE);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 切换到第二个Tab
	 */
	public void setTabHost() {
		tabHost.setCurrentTab(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 让fragment不销毁
	}

	/**
	 * 
	 * 接收登陆成功的广播
	 * 
	 */
	public class LogInReceiver extends BroadcastReceiver {
		String action;

		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();
			// Only code "1" is handled. The index extra defaults to -2, which mHandler ignores
			// because it acts only on values of 0 or more.
			if (action.equals(ACTION)) {
				String code = intent.getStringExtra("code");
				if ("1".equals(code)) {
					final int index = intent.getIntExtra("index", -2);
					// The message is sent from a posted Runnable, so notifyLogInSuccess below runs
					// first, inside onReceive.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Message message = mHandler.obtainMessage();
							message.what = index;
							mHandler.sendMessage(message);
						}
					});
					notifyLogInSuccess();
				}
			}
		}
	}

	/**
	 * 
	 * Handler
	 * 
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only two values have an effect: 1107 opens the wallet, and 2 selects and repaints
			// tab 2.
			int index = msg.what;
			if (index >= 0) {
				if(index == 1107)
				{
					goWallet();
				}
				if (index == 2) {
					tabHost.setCurrentTab(2);
					setTabWidgetStyle(true, 2, ((LinearLayout) tabHost.getTabWidget().getChildTabViewAt(2))
							.getChildAt(0));
				}
			}
		}
	};

	/**
	 * 进入更多红包钱包
	 */
	public void goWallet()
	{
		// The wallet is reached by an implicit intent action. If no app handles it, the
		// ActivityNotFoundException is caught and logged, and nothing opens.
		try {
			Intent intent = new Intent();
			intent.setAction("com.pridenix.wallet.home_haizhaotong");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 
	 * 停用广播，清空缓存
	 * 
	 */
	@Override
	protected void onDestroy() {
		// The static user fields are blanked here, so the next MainActivity reloads them in
		// initLogData.
		super.onDestroy();
		unregisterReceiver(mReceiver);
		SinoConstans.USER_ID = "";
		SinoConstans.USER_NAME = "";
	}
}
