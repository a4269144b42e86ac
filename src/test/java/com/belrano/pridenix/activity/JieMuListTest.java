/*
 * Robolectric tests for the channel programme screen, each building JieMuListActivity through
 * open(), which keeps the controller so the @After close() can pause, stop and destroy it. Pages
 * are read through the activity's static lists field, so page(i) and rows(i) see the fragments of
 * whichever activity filled that list last. rows() flattens a page's ListView into programme names
 * joined by semicolons, and tap() sends a down/up touch pair to the tab strip. The tests cover
 * paging per channel, recreation, a channel with no programmes and an empty channel list.
 */
package com.belrano.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

public class JieMuListTest extends AppTestCase {

	/**
	 * Set by open(); stays null when a test fails before opening a screen, which close() checks
	 * for.
	 */
	private ActivityController<JieMuListActivity> controller;

	private JieMuListActivity open() {
		// setup() runs the activity through create, start and resume, so the layout exists when
		// the test reads it.
		controller = Robolectric.buildActivity(JieMuListActivity.class).setup();
		return controller.get();
	}

	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	private static View page(int i) {
		// Yields null rather than throwing while the static list is unset or too short, so waitFor
		// conditions can poll it early; with two pages filled, page(2) is null.
		return JieMuListActivity.lists == null || JieMuListActivity.lists.size() <= i ? null
				: JieMuListActivity.lists.get(i).getView();
	}

	/** The programme names that page i shows, one per row. */
	private static String rows(int i) {
		return rows(page(i));
	}

	private static String rows(View page) {
		// A null page gives the empty string, the same as a page with no rows; three rows named a,
		// b and c give "a;b;c;". Only the ListView's attached children are read.
		StringBuilder sb = new StringBuilder();
		if (page != null) {
			ListView list = (ListView) page.findViewById(R.id.playBillListView);
			for (int r = 0; r < list.getChildCount(); r++) {
				sb.append(((TextView) list.getChildAt(r).findViewById(R.id.billName)).getText()).append(';');
			}
		}
		return sb.toString();
	}

	private static void tap(View parent, View child) {
		// x is the child's horizontal centre in the parent's coordinates, while y is half the
		// child's own height, which lands inside the child only when its top edge is at the
		// parent's top.
		float x = child.getLeft() + child.getWidth() / 2f, y = child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Both events share down time t; the up event is stamped 50 ms later.
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void onePagePerChannelEachWithItsProgrammes() {
		JieMuListActivity a = open();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
		View strip = a.findViewById(R.id.lv);
		// Waiting for the first page's names means the channels have loaded before the pager's
		// page count is checked.
		waitFor(() -> "早间新闻;午间新闻;本地新闻联播;".equals(rows(0)));
		assertEquals(3, pager.getAdapter().getCount());
		View third = ((android.view.ViewGroup) strip).getChildAt(2);
		assertEquals("影视频道", ((TextView) third.findViewById(R.id.title_tv)).getText().toString());

		tap(strip, third);
		// The tap on the third tab must move the pager to position 2.
		assertEquals(2, pager.getCurrentItem());
		waitFor(() -> "电视剧：山海情;周末影院;".equals(rows(2)));
		// The third tab is read again after the tap before its pressed background is checked.
		third = ((android.view.ViewGroup) strip).getChildAt(2);
		assertEquals(R.drawable.my_collection_tab_pressed, shadowOf(third.getBackground()).getCreatedFromResId());
	}

	@Test
	public void recreatedScreenKeepsEachPageOnItsChannel() {
		open();
		waitFor(() -> "早间新闻;午间新闻;本地新闻联播;".equals(rows(0)));
		controller.recreate();
		FragmentManager fm = controller.get().getSupportFragmentManager();
		// Fragments are found by the tag FragmentPagerAdapter gives them, "android:switcher:" plus
		// the pager id and position, so the check uses the fragments rebuilt after recreate().
		waitFor(() -> "早间新闻;午间新闻;本地新闻联播;".equals(rows(fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView())));
		View second = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
		// The second channel has no programmes, so its page shows the noData view and yields no
		// rows.
		waitFor(() -> second.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
		assertEquals("", rows(second));
	}

	@Test
	public void channelWithoutProgrammesShowsNoData() {
		open();
		// page(1) may still be null, so the condition tests that before reading its views.
		waitFor(() -> page(1) != null && page(1).findViewById(R.id.noData).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page(1).findViewById(R.id.playbillProgress).getVisibility());
		assertEquals("", rows(1));
	}

	@Test
	public void emptyChannelListToastsNetworkError() {
		// The stub's channel array is emptied before opening, so the screen gets no channels; it
		// must show the network-error toast and leave the pager without an adapter.
		StubServer.data("tv").getJSONArray("channel").clear();
		JieMuListActivity a = open();
		waitForToast("网络异常");
		assertNull(((ViewPager) a.findViewById(R.id.viewpager)).getAdapter());
	}
}
