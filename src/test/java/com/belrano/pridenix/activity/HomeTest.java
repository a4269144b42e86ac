/*
 * Drives the home screen and the screens it opens under Robolectric, with StubServer answering the
 * app's requests from JSON that each test may change before building the activity. Each test
 * builds HomeActivity on one tab, then uses shown, loadedHome or newsPage to find the live
 * fragment and waits until its adapters are set, because replies arrive on background threads and
 * reach the views through the main looper. Clicks are checked through the next started intent
 * (next), toasts (waitForToast) and static records such as Constants and UMSocialService.SHARED.
 * signedOut runs before each test, so tests that need a user call signIn themselves, and no test
 * depends on the order they run in.
 */
package com.belrano.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import andbase.view.pullview.AbPullToRefreshView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.activity.EventListActivity;
import com.belrano.baoliao.activity.BaoLiaoActivity;
import com.belrano.baoliao.activity.BaoLiaoDetailActivity;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.fragment.DiscoveryFragment;
import com.belrano.pridenix.fragment.HomeFragment;
import com.belrano.pridenix.fragment.NewsFragment;
import com.belrano.pridenix.fragment.SZZTFragment;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.belrano.pridenix.view.RefreshLayout;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinostore.activity.FirstActivity;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.activity.SecondKillActivity;
import com.pridenix.sinostore.fragment.FirstFragment;
import com.pridenix.waitingMe.qr.CaptureActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

public class HomeTest extends AppTestCase {

	/**
	 * Tab buttons in on-screen order; index j here pairs with kinds[j] in the tab test, so the
	 * order must match the fragments the tabs show.
	 */
	private static final int[] TABS = { R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4, R.id.btn_tab5 };

	/**
	 * Constants and the share record are static and outlive a single test in the same JVM, so they
	 * are reset here; with an empty userName, the sign-in-only clicks below go to LoginActivity.
	 */
	@Before
	public void signedOut() {
		Constants.userName = "";
		UMSocialService.clearShared();
	}

	/**
	 * Sets the user that later flows into the event URLs, for example user_id=1001 and
	 * user_name=13800000001 in the EventDetailActivity extras.
	 */
	private static void signIn() {
		Constants.userId = "1001";
		Constants.userName = "13800000001";
	}

	/**
	 * The "index" extra counts tabs from 1: home(2) shows NewsFragment (TABS[1]) and home(5) shows
	 * the markets tab. setup() takes the activity through create, start and resume before it is
	 * returned.
	 */
	private static HomeActivity home(int index) {
		return Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", index)).setup().get();
	}

	/** The tab's fragment that is showing. */
	private static Fragment shown(HomeActivity a) {
		// Takes the first fragment in the tab container that is not hidden, skipping null entries
		// in the manager's list; recreatedHomeShowsOnlyItsNewTab checks that there is exactly one
		// such fragment.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f != null && f.getId() == R.id.framelayout && !f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	/** The home tab once por 1301 and the categories have loaded. */
	private static View loadedHome(HomeActivity a) {
		// The news list's adapter is the last thing the home tab sets, so waiting for it means the
		// banner, goods, leaders and events are already filled.
		View page = shown(a).getView();
		AdapterView<?> news = (AdapterView<?>) page.findViewById(R.id.home_news_listview);
		waitFor(() -> news.getAdapter() != null);
		return page;
	}

	/** The view of news page i, once the pager has made it. */
	private static View newsPage(HomeActivity a, int i) {
		// FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>", so this
		// finds page i without touching the adapter; it gives null until the pager has created
		// that page.
		Fragment page = shown(a).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
		return page == null ? null : page.getView();
	}

	/** Holds the stand-in's reply to por (and the requests after it) until the gate opens. */
	private static CountDownLatch hold(String por, String reply) {
		// The answer runs on the server's thread and blocks there. If the gate is never opened,
		// await times out after 5 s, its result is ignored, and the reply is sent anyway, so a
		// test can never hang.
		CountDownLatch gate = new CountDownLatch(1);
		StubServer.answer(por, r -> {
			gate.await(5, TimeUnit.SECONDS);
			return reply;
		});
		return gate;
	}

	/** Lets the held reply go, and runs what it posts to the main thread. */
	private static void release(CountDownLatch gate) throws InterruptedException {
		// The one-second sleep gives the background request time to read the reply and post its
		// result; idle() then runs those posts, so anything the destroyed fragment does with the
		// reply happens before the test ends.
		gate.countDown();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Unwraps a header adapter so that position counts data items only, then inflates a new row
	 * with no convertView. A click on that row runs the row's own listeners, not the AdapterView
	 * item click used elsewhere.
	 */
	private static View row(View page, int list, int position) {
		AdapterView<?> view = (AdapterView<?>) page.findViewById(list);
		ListAdapter a = (ListAdapter) view.getAdapter();
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return a.getView(position, null, (ViewGroup) view);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Pops the next intent the activity started and checks its target class; with no started
	 * intent, next is null and the call fails on getComponent.
	 */
	private static Intent next(Activity a, Class<?> screen) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Resolves the launcher intent from the manifest, so the first assertion checks that
	 * HomeActivity is the app's entry screen before the home tab is read.
	 */
	@Test
	public void startShowsBannerNewsGoodsLeadersAndEvents() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belrano.pridenix");
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		HomeActivity a = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
		View page = loadedHome(a);
		assertEquals(View.VISIBLE, page.getVisibility());
		// Four banner dots and four news rows come from the default home reply.
		assertEquals(4, ((ViewGroup) page.findViewById(R.id.ll_dotnavigation)).getChildCount());
		assertEquals(4, ((AdapterView<?>) page.findViewById(R.id.home_news_listview)).getAdapter().getCount());
		assertEquals("市政府召开常务会议部署民生工程", text(row(page, R.id.home_news_listview, 0), R.id.news_listview_item_tv));
		// The category label is expected with a space on each side, so a change in how the label
		// is padded breaks this line.
		assertEquals(" 时政新闻 ", text(row(page, R.id.home_news_listview, 0), R.id.tv));
		assertEquals("春日花海 游人如织", text(row(page, R.id.home_news_listview, 1), R.id.news_listview_item_tv1));
		// A goods row shows either a cash price or a points price: the rice row shows "39.9元" and
		// hides goods_price, and row 1 shows "+500积分" and hides goods_cash.
		View rice = row(page, R.id.goods_list, 0);
		assertEquals("东北大米 5kg", text(rice, R.id.goods_indro));
		assertEquals("39.9元", text(rice, R.id.goods_cash));
		assertEquals(View.GONE, rice.findViewById(R.id.goods_price).getVisibility());
		assertEquals("+500积分", text(row(page, R.id.goods_list, 1), R.id.goods_price));
		assertEquals(View.GONE, row(page, R.id.goods_list, 1).findViewById(R.id.goods_cash).getVisibility());
		assertEquals("李华", text(row(page, R.id.government_list, 1), R.id.goverment_tv_name));
		assertEquals("市长", text(row(page, R.id.government_list, 1), R.id.goverment_tv_introduce));
		assertEquals("城市夜跑嘉年华", text(row(page, R.id.home_activity_listview, 1), R.id.home_activity_introduce));
	}

	@Test
	public void tabsSwitchIndexOpensATabAndBackTwiceExits() throws InterruptedException {
		Class<?>[] kinds = { HomeFragment.class, NewsFragment.class, FirstFragment.class, DiscoveryFragment.class,
				SZZTFragment.class };
		HomeActivity a = home(0);
		// Walks the tabs from the last to the first, so each click changes the tab, and ends on
		// the home tab.
		for (int i = 4; i >= 0; i--) {
			a.findViewById(TABS[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(kinds[i].isInstance(shown(a)));
			assertTrue(shown(a).getView().isShown());
			for (int j = 0; j < 5; j++) {
				// Only the selected tab's label is exit_btn_red and every other tab is black; the
				// inner loop checks all five labels after each click.
				int colour = a.getResources().getColor(i == j ? R.color.exit_btn_red : R.color.black);
				assertEquals(colour, ((Button) a.findViewById(TABS[j])).getCurrentTextColor());
			}
		}
		// Fresh activities check the index extra: 2 opens the news tab and 3 opens the goods tab.
		assertTrue(shown(home(2)) instanceof NewsFragment);
		assertTrue(shown(home(3)) instanceof FirstFragment);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed, shows the "press again to exit" toast and does not
		// finish.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		waitForToast("再点击一次返回退出程序");
		ShadowToast.reset();
		// Waits more than two seconds so that the next press counts as a first press again; it
		// gives the same toast and the activity stays open.
		Thread.sleep(2100);
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		waitForToast("再点击一次返回退出程序");
		assertFalse(a.isFinishing());
		// The third press, made straight after the second, ends with System.exit(0). The security
		// manager turns that exit into a SecurityException so the test JVM keeps running, allows
		// every other permission, and is removed in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The activity is also marked finishing, so it is finished on the way to the exit call.
		assertTrue(a.isFinishing());
	}

	@Test
	public void recreatedHomeShowsOnlyItsNewTab() {
		// Recreation restores the old fragments and the activity may add its own again; the count
		// below checks that only one of them is left visible in the container.
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
		c.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
			if (f != null && f.getId() == R.id.framelayout && !f.isHidden()) {
				shown++;
			}
		}
		assertEquals(1, shown);
		assertTrue(shown(c.get()).getView().isShown());
	}

	@Test
	public void homeRowsMoreLinksAndTitleIconsOpenTheirScreens() {
		HomeActivity a = home(1);
		View page = loadedHome(a);
		// Row 1 is a picture article and opens NewsDetailPictures, while row 0 opens
		// NewsDetailActivity; each passes the article id as "id".
		row(page, R.id.home_news_listview, 1).performClick();
		assertEquals("3", next(a, NewsDetailPictures.class).getStringExtra("id"));
		row(page, R.id.home_news_listview, 0).performClick();
		assertEquals("1", next(a, NewsDetailActivity.class).getStringExtra("id"));
		((AdapterView<?>) page.findViewById(R.id.goods_list)).performItemClick(null, 2, 2);
		Intent goods = next(a, GoodsDetailActivity.class);
		assertEquals("13", goods.getStringExtra("goodsId"));
		assertFalse(goods.getBooleanExtra("isShelves", true));
		((AdapterView<?>) page.findViewById(R.id.government_list)).performItemClick(null, 1, 1);
		assertEquals("2", next(a, GovermentDetailActivity.class).getStringExtra("id"));

		// Signed out, the event row's button shows the login toast and opens LoginActivity, and so
		// does the left title icon.
		row(page, R.id.home_activity_listview, 0).findViewById(R.id.activies).performClick();
		waitForToast("跳转到登录页面");
		next(a, LoginActivity.class);
		page.findViewById(R.id.title_bar_iv_left).performClick();
		next(a, LoginActivity.class);
		signIn();
		// Once signed in, the same button builds the detail, share and picture URLs from event
		// 101, the product id and the user from signIn.
		row(page, R.id.home_activity_listview, 0).findViewById(R.id.activies).performClick();
		Intent event = next(a, EventDetailActivity.class);
		assertEquals("http://activity.example/index.php/active/detail/?id=101&product_id=XN01_ZTTV_HZT&user_id=1001&user_name=13800000001",
				event.getStringExtra("Url"));
		assertEquals("http://activity.example/index.php/share/index?productId=XN01_ZTTV_HZT&activityId=101",
				event.getStringExtra("share_url"));
		assertEquals("http://portal.example/upload/active/101.png", event.getStringExtra("PicUrl"));
		// Signed in, the left icon now opens PersonCenterActivity instead of LoginActivity.
		page.findViewById(R.id.title_bar_iv_left).performClick();
		next(a, PersonCenterActivity.class);
		page.findViewById(R.id.title_bar_iv_right).performClick();
		next(a, CaptureActivity.class);
		page.findViewById(R.id.more_activies).performClick();
		next(a, EventListActivity.class);
		// The "more" links start HomeActivity again on a tab instead of a new screen: news uses
		// index 2 and goods uses index 3.
		page.findViewById(R.id.more_news).performClick();
		assertEquals(2, next(a, HomeActivity.class).getIntExtra("index", 0));
		page.findViewById(R.id.more_goods).performClick();
		assertEquals(3, next(a, HomeActivity.class).getIntExtra("index", 0));
	}

	@Test
	public void eachBannerTypeOpensItsScreen() {
		// StubServer.data gives the live JSON the server answers from, so changes made here before
		// home(1) reach the app. Banner 1 is the template, then the list is replaced by twelve
		// copies with ad_type 1 to 12.
		JSONArray banners = StubServer.data("home").getJSONObject("first").getJSONArray("banner");
		JSONObject web = banners.getJSONObject(1);
		banners.clear();
		for (int type = 1; type <= 12; type++) {
			// Each banner is cloned; putting the fields on web itself would give every entry the
			// same ad_type.
			JSONObject b = (JSONObject) web.clone();
			b.put("ad_type", String.valueOf(type));
			b.put("news_type", "2");
			b.put("ad_id", "5");
			b.put("ad_activity", "7");
			banners.add(b);
		}
		HomeActivity a = home(1);
		AdapterView<?> banner = (AdapterView<?>) loadedHome(a).findViewById(R.id.home_vp_banner);
		// Position 2 holds ad_type 3 and position 10 holds ad_type 11; while signed out, both lead
		// to LoginActivity.
		banner.performItemClick(null, 2, 0);
		next(a, LoginActivity.class);
		banner.performItemClick(null, 10, 0);
		next(a, LoginActivity.class);

		signIn();
		// screens[i] is the screen for ad_type i + 1; null marks type 11, which starts an intent
		// with a fixed action and no class, checked by the action alone.
		Class<?>[] screens = { NewsDetailPictures.class, EventListActivity.class, EventDetailActivity.class,
				BaoLiaoActivity.class, BaoLiaoDetailActivity.class, FirstActivity.class, GoodsDetailActivity.class,
				GovermentDetailActivity.class, JieMuListActivity.class, WebViewActivity.class, null,
				SecondKillActivity.class };
		for (int i = 0; i < 12; i++) {
			// The positions are 12000 + i, a whole number of turns of the twelve-banner wheel past
			// banner i; for example, i = 9 gives 12009, the banner with ad_type 10.
			banner.performItemClick(null, 12 * 1000 + i, 0);
			if (screens[i] == null) {
				assertEquals("com.pridenix.dumping_haizhaotong", shadowOf(a).getNextStartedActivity().getAction());
				continue;
			}
			Intent next = next(a, screens[i]);
			// Cases use the ad_type number. Types 1, 5 and 8 pass ad_id as "id", type 7 passes it
			// as goodsId, and type 12 passes ad_activity ("7") instead.
			switch (i + 1) {
			case 1: case 5: case 8:
				assertEquals("5", next.getStringExtra("id"));
				break;
			case 3:
				assertEquals("5", next.getStringExtra("Activity_Id"));
				// Type 3 adds ad_id to ad_url with the same query that the home event rows build.
				assertEquals(web.getString("ad_url") + "/?id=5&product_id=XN01_ZTTV_HZT&user_id=1001&user_name=13800000001",
						next.getStringExtra("Url"));
				break;
			case 7:
				assertEquals("5", next.getStringExtra("goodsId"));
				break;
			case 10:
				// The web banner is followed into WebViewActivity: it loads ad_url, and sharing
				// item 1 of the share grid records a WEIXIN_CIRCLE share of that URL.
				WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
				assertEquals(web.getString("ad_url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
				page.findViewById(R.id.title_bar_tv_right).performClick();
				((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 1, 1);
				waitForToast("分享成功");
				UMSocialService.Share s = UMSocialService.SHARED.get(0);
				assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, s.platform);
				assertEquals(web.getString("ad_url"), s.targetUrl);
				break;
			case 12:
				assertEquals("7", next.getStringExtra("activityId"));
				break;
			}
		}
	}

	@Test
	public void bannerOfAnUnknownTypeOpensNothing() {
		// ad_type 13 is outside the 1 to 12 handled above, so a click on it must start nothing.
		StubServer.data("home").getJSONObject("first").getJSONArray("banner").getJSONObject(0).put("ad_type", "13");
		HomeActivity a = home(1);
		((AdapterView<?>) loadedHome(a).findViewById(R.id.home_vp_banner)).performItemClick(null, 0, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void failedLoadOffersReloadAndPullRefreshReloads() {
		// Keeps the removed "first" object so it can be put back. Without it, the home reply shows
		// the reload view and leaves the pull layout INVISIBLE.
		JSONObject first = StubServer.data("home").getJSONObject("first");
		StubServer.data("home").remove("first");
		HomeActivity a = home(1);
		HomeFragment f = (HomeFragment) shown(a);
		View reload = f.getView().findViewById(R.id.reLoadView);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.pulltorefresh).getVisibility());

		StubServer.data("home").put("first", first);
		// Reload sends the request again; the restored data hides the reload view (GONE) and shows
		// the list.
		reload.performClick();
		View page = loadedHome(a);
		assertEquals(View.GONE, reload.getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.pulltorefresh).getVisibility());

		// Because the server answers from this same object, the changed name appears only if
		// onRefresh really fetches again; the spinner must then be stopped.
		first.getJSONArray("shop").getJSONObject(0).put("name", "五常大米 10kg");
		f.onRefresh();
		waitFor(() -> "五常大米 10kg".equals(text(row(page, R.id.goods_list, 0), R.id.goods_indro)));
		assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.pulltorefresh)).isRefreshing());
	}

	@Test
	public void emptyHomeReplyOffersReloadAndStopsTheSpinner() {
		// A reply whose body is the literal null still brings up the reload view.
		StubServer.answer("1301", r -> "null");
		HomeFragment f = (HomeFragment) shown(home(1));
		View reload = f.getView().findViewById(R.id.reLoadView);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		SwipeRefreshLayout spinner = (SwipeRefreshLayout) f.getView().findViewById(R.id.pulltorefresh);
		f.onRefresh();
		// onRefresh turns the spinner on before any reply comes back, and the empty reply must
		// turn it off again.
		assertTrue(spinner.isRefreshing());
		waitFor(() -> !spinner.isRefreshing());
	}

	@Test
	public void newsTabsHotBannerPagingRowsAndSearch() {
		HomeActivity a = home(2);
		View page = shown(a).getView();
		ViewPager pager = (ViewPager) page.findViewById(R.id.view_pager);
		waitFor(() -> pager.getAdapter() != null);
		// The tab views are the children of the indicator's first child, one for each news
		// category, in reply order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.indicator)).getChildAt(0);
		String[] titles = { "热点", "时政新闻", "党政新闻", "民生", "图说" };
		assertEquals(titles.length, tabs.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}

		View hot = newsPage(a, 0);
		AdapterView<?> list = (AdapterView<?>) hot.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		// The hot page wraps its adapter with a header, so the count is read from the wrapped
		// adapter: five articles and three banner dots.
		assertEquals(5, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		assertEquals(3, ((ViewGroup) hot.findViewById(R.id.ll_dotnavigation)).getChildCount());
		AbPullToRefreshView pull = (AbPullToRefreshView) hot.findViewById(R.id.pulltorefresh);
		// The first load runs as a header refresh that ends with the "刷新完成" toast; a footer load
		// then follows and ends with "没有更多数据".
		assertTrue(pull.headerRefreshing());
		waitForToast("刷新完成");
		assertTrue(pull.footerLoading());
		waitForToast("没有更多数据");
		row(hot, R.id.listview, 2).performClick();
		// The clicked item goes into the intent as a Serializable under its class's canonical
		// name, not as a plain id.
		HotNewsList.NewsHotListItem item = (HotNewsList.NewsHotListItem) next(a, NewsDetailPictures.class)
				.getSerializableExtra(HotNewsList.NewsHotListItem.class.getCanonicalName());
		assertEquals("3", item.getId());

		// Clicking a category tab turns its label red and makes the pager create page 2, whose
		// list holds two articles.
		tabs.getChildAt(2).performClick();
		assertEquals(a.getResources().getColor(R.color.exit_btn_red), ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
		waitFor(() -> newsPage(a, 2) != null);
		View party = newsPage(a, 2);
		AdapterView<?> partyList = (AdapterView<?>) party.findViewById(R.id.listview);
		waitFor(() -> partyList.getAdapter() != null);
		assertEquals(2, partyList.getAdapter().getCount());
		row(party, R.id.listview, 1).performClick();
		NewsList.NewsListItem news = (NewsList.NewsListItem) next(a, NewsDetailActivity.class)
				.getSerializableExtra(NewsList.NewsListItem.class.getCanonicalName());
		assertEquals("市长李华走访慰问困难群众", news.getTitle());

		page.findViewById(R.id.title_bar_iv_right).performClick();
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) search.findViewById(R.id.news_edit)).setText("市长 ");
		search.findViewById(R.id.news_pop_search_iv).performClick();
		waitForToast("跳转到搜索新闻页面");
		assertEquals("市长", next(a, NewsSearchActivity.class).getStringExtra("trim"));
	}

	@Test
	public void newsSearchRunsOnTheSearchKeyAlone() {
		HomeActivity a = home(2);
		shown(a).getView().findViewById(R.id.title_bar_iv_right).performClick();
		EditText edit = (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.news_edit);
		edit.setText("市长");
		// Only IME_ACTION_SEARCH starts the search; NEXT starts nothing.
		edit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertNull(shadowOf(a).getNextStartedActivity());
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("市长", next(a, NewsSearchActivity.class).getStringExtra("trim"));
	}

	@Test
	public void hotBannerOpensTheArticleOfTheWheelShown() {
		HomeActivity a = home(2);
		waitFor(() -> newsPage(a, 0) != null);
		AdapterView<?> banner = (AdapterView<?>) newsPage(a, 0).findViewById(R.id.home_vp_banner);
		waitFor(() -> banner.getAdapter() != null);
		// Position 4 is past the three banner dots of the hot page, and the click still opens
		// article "3".
		banner.performItemClick(null, 4, 4);
		HotNewsList.NewsHotListItem item = (HotNewsList.NewsHotListItem) next(a, NewsDetailPictures.class)
				.getSerializableExtra(HotNewsList.NewsHotListItem.class.getCanonicalName());
		assertEquals("3", item.getId());
	}

	@Test
	public void hotNewsWithoutWheelsShowsItsList() {
		// With an empty wheels array, the banner has no items but the list still shows all five
		// articles.
		StubServer.data("home").put("wheels", new JSONArray());
		HomeActivity a = home(2);
		waitFor(() -> newsPage(a, 0) != null);
		AdapterView<?> list = (AdapterView<?>) newsPage(a, 0).findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		// Runs five seconds of main-looper time so that delayed posts fire while the banner is
		// empty.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(0, ((AdapterView<?>) newsPage(a, 0).findViewById(R.id.home_vp_banner)).getCount());
		assertEquals(5, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
	}

	@Test
	public void newsPagesFollowTheNewsViewWhenItIsRebuiltOrRestored() {
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 2)).setup();
		Fragment news = shown(c.get());
		waitFor(() -> newsPage(c.get(), 1) != null);
		// Detaching and attaching the news fragment rebuilds its view and pager; page 0 must then
		// belong to the new pager and not to the old view.
		c.get().getSupportFragmentManager().beginTransaction().detach(news).commit();
		shadowOf(Looper.getMainLooper()).idle();
		c.get().getSupportFragmentManager().beginTransaction().attach(news).commit();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) news.getView().findViewById(R.id.view_pager);
		waitFor(() -> pager.getAdapter() != null && newsPage(c.get(), 0) != null);
		assertTrue(newsPage(c.get(), 0).getParent() == pager);

		// After recreation, the restored news fragment is found by type, and its page 1 must load
		// its own list (one article) again.
		c.recreate();
		HomeActivity a = c.get();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			Fragment page = f instanceof NewsFragment ? f.getChildFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.view_pager + ":1") : null;
			if (page != null) {
				AdapterView<?> list = (AdapterView<?>) page.getView().findViewById(R.id.listview);
				waitFor(() -> list.getAdapter() != null);
				assertEquals(1, list.getAdapter().getCount());
				assertEquals("市政府召开常务会议部署民生工程", text(row(page.getView(), R.id.listview, 0), R.id.news_listview_item_tv));
				return;
			}
		}
		fail("no restored page");
	}

	@Test
	public void leavingTheNewsTabBeforeItsRepliesArriveIsSafe() throws InterruptedException {
		// The category reply is held until the activity has been destroyed, so the reply arrives
		// with no live view; the test passes only if nothing throws.
		CountDownLatch gate = hold("101", "{\"news_cate\":" + StubServer.data("news").getJSONArray("categories") + "}");
		Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 2)).setup().pause().stop().destroy();
		release(gate);

		// The second part holds the article list reply instead, after page 1 exists, so a page
		// created by the pager also sees its reply after destroy.
		StubServer.reset();
		gate = hold("108", "{\"code\":\"0\",\"list\":" + StubServer.data("news").getJSONArray("articles") + ",\"wheels\":"
				+ StubServer.data("home").getJSONArray("wheels") + "}");
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 2)).setup();
		waitFor(() -> newsPage(c.get(), 1) != null);
		c.pause().stop().destroy();
		release(gate);
	}

	@Test
	public void discoveryShowsTheWeatherAndItsLinks() {
		// Index 4 opens DiscoveryFragment; the weather fields are read once the average
		// temperature shows "18°".
		HomeActivity a = home(4);
		View page = shown(a).getView();
		waitFor(() -> "18°".equals(text(page, R.id.ave_temperature)));
		assertEquals("2016.04.12", text(page, R.id.date));
		assertTrue(text(page, R.id.week).matches("星期[一二三四五六天]"));
		assertEquals("多云", text(page, R.id.condition));
		assertEquals("9/22", text(page, R.id.temperature));
		// The weather icon is checked through the drawable resource the background was made from.
		assertEquals(R.drawable.cloudy, shadowOf(page.findViewById(R.id.find_img).getBackground()).getCreatedFromResId());

		page.findViewById(R.id.find_weibo).performClick();
		// The weibo link opens WebViewActivity with that page and hides the share button in the
		// title bar.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next(a, WebViewActivity.class)).setup().get();
		assertEquals("http://weibo.com/exampleaccount", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(View.GONE, web.findViewById(R.id.title_bar_tv_right).getVisibility());
		page.findViewById(R.id.find_action).performClick();
		next(a, EventListActivity.class);
		page.findViewById(R.id.find_baoliao).performClick();
		next(a, BaoLiaoActivity.class);
		page.findViewById(R.id.find_jiemu_list).performClick();
		next(a, JieMuListActivity.class);
	}

	@Test
	public void marketChooserWithNoSavedDistrictChoosesItsFirstMarket() {
		// Built with no saved district, the chooser shows the first district and its two markets.
		SelectMarketActivity s = Robolectric.buildActivity(SelectMarketActivity.class).setup().get();
		GridView markets = (GridView) s.findViewById(R.id.activity_select_market_gv);
		waitFor(() -> markets.getAdapter().getCount() == 2);
		assertEquals("昭阳区", text(s.getWindow().getDecorView(), R.id.market_name));
		markets.getAdapter().getView(0, null, markets).performClick();
		assertTrue(s.isFinishing());
		// Choosing market 0 finishes with marketId "2" and saves "1" under "diqu".
		assertEquals("2", shadowOf(s).getResultIntent().getStringExtra("marketId"));
		assertEquals("1", SharePermanceUtil.getString(s, "diqu"));
	}

	@Test
	public void failedWeatherRefreshStopsTheSpinner() {
		HomeActivity a = home(4);
		View page = shown(a).getView();
		waitFor(() -> "18°".equals(text(page, R.id.ave_temperature)));
		// Every later request to apis.baidu.com throws, so the refresh fails after the first load
		// has shown; it must show the network error toast and stop the spinner.
		StubServer.answer("apis.baidu.com", r -> {
			throw new IllegalStateException("down");
		});
		((DiscoveryFragment) shown(a)).onRefresh();
		waitForToast("网络异常");
		assertFalse(((RefreshLayout) page.findViewById(R.id.pulltorefresh)).isRefreshing());
	}

	@Test
	public void leavingTheMarketsTabBeforeItsRepliesArriveIsSafe() throws InterruptedException {
		// The reply keyed 1404 is held and the one keyed 1401 throws; the markets tab (index 5) is
		// destroyed before the held reply is let go.
		CountDownLatch gate = hold("1404", StubServer.data("home").getJSONObject("market").toJSONString());
		StubServer.answer("1401", r -> {
			throw new IllegalStateException("down");
		});
		Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 5)).setup().pause().stop().destroy();
		release(gate);
	}

	@Test
	public void marketsShowPricesByKindAndReloadForTheChosenMarket() {
		HomeActivity a = home(5);
		View page = shown(a).getView();
		AdapterView<?> prices = (AdapterView<?>) page.findViewById(R.id.fragment_szzt_lv);
		// The price list needs two rows and the saved marketId "2" before the checks begin.
		waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() == 2);
		assertEquals("昭阳农贸市场", text(page, R.id.title_text));
		assertEquals("2", SharePermanceUtil.getString(a, "marketId"));
		View pork = row(page, R.id.fragment_szzt_lv, 0);
		assertEquals("猪肉", text(pork, R.id.type_name));
		assertEquals("13.50", text(pork, R.id.type_today));
		assertEquals("13.00", text(pork, R.id.type_yesterday));
		// The change is (today - yesterday) / yesterday with two decimals: (13.50 - 13.00) / 13.00
		// = 0.03846, shown as "+3.85%" in the up colour.
		assertEquals("+3.85%", text(pork, R.id.type_add));
		assertEquals(a.getResources().getColor(R.color.szzt_text_add_color_up), ((TextView) pork.findViewById(R.id.type_add)).getCurrentTextColor());
		// Row 1 is expected to show a full-width dash instead of a percentage.
		assertEquals("－", text(row(page, R.id.fragment_szzt_lv, 1), R.id.type_add));
		// The kind buttons change the rows with no wait, so switching kinds needs no new reply;
		// cabbage shows "-20.00%" in the down colour.
		page.findViewById(R.id.fragment_szzt_vegetables).performClick();
		View cabbage = row(page, R.id.fragment_szzt_lv, 0);
		assertEquals("-20.00%", text(cabbage, R.id.type_add));
		assertEquals(a.getResources().getColor(R.color.szzt_text_add_color_down), ((TextView) cabbage.findViewById(R.id.type_add)).getCurrentTextColor());
		page.findViewById(R.id.fragment_szzt_fresh).performClick();
		assertEquals("鸡蛋", text(row(page, R.id.fragment_szzt_lv, 0), R.id.type_name));
		page.findViewById(R.id.fragment_szzt_marinelives).performClick();
		assertEquals("草鱼", text(row(page, R.id.fragment_szzt_lv, 0), R.id.type_name));
		waitFor(() -> text(page, R.id.fragment_szzt_announcement).trim().startsWith("今日起各农贸市场"));

		page.findViewById(R.id.title_bar_iv_right).performClick();
		Intent choose = next(a, SelectMarketActivity.class);
		SelectMarketActivity s = Robolectric.buildActivity(SelectMarketActivity.class, choose).setup().get();
		GridView markets = (GridView) s.findViewById(R.id.activity_select_market_gv);
		waitFor(() -> markets.getAdapter().getCount() == 2);
		assertEquals("昭阳区", text(s.getWindow().getDecorView(), R.id.market_name));
		// The district popup changes the name at once, but the market list reloads in the
		// background, so the test waits for the new first market.
		s.findViewById(R.id.select_market_down).performClick();
		GridView districts = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.popup_window_gv);
		districts.getAdapter().getView(1, null, districts).performClick();
		assertEquals("水富区", text(s.getWindow().getDecorView(), R.id.market_name));
		waitFor(() -> "水富综合市场".equals(text(markets.getAdapter().getView(0, null, markets), R.id.select_market_item_tv)));
		markets.getAdapter().getView(0, null, markets).performClick();
		assertTrue(s.isFinishing());
		// Hands the chooser's result intent back to the home activity, which reloads the prices
		// for marketId "5", changes the title and checks the meat kind again.
		shadowOf(a).receiveResult(choose, 0, shadowOf(s).getResultIntent());
		waitFor(() -> "羊肉".equals(text(row(page, R.id.fragment_szzt_lv, 0), R.id.type_name)));
		assertEquals("水富综合市场", text(page, R.id.title_text));
		assertEquals("5", SharePermanceUtil.getString(a, "marketId"));
		assertTrue(((android.widget.RadioButton) page.findViewById(R.id.fragment_szzt_meat)).isChecked());
	}
}
