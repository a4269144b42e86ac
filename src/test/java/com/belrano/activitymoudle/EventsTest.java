/*
 * Drives the activity module's list, detail, offline, my-applications and my-collections screens
 * under Robolectric against StubServer data. The tests check what the user sees after loads,
 * refreshes, paging, errors and deletes. Helpers unwrap the list adapter, map a data row to its
 * on-screen child, and wait for a list to reach a given row count before a test acts.
 */
package com.belrano.activitymoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.activity.EventListActivity;
import com.belrano.activitymoudle.activity.EventOffLineActivity;
import com.belrano.activitymoudle.activity.MyApplyActivity;
import com.belrano.activitymoudle.activity.MyCollectActivity;
import com.belrano.activitymoudle.beans.EventItem;
import com.belrano.activitymoudle.widget.refresh.XListView;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.StubServer;

public class EventsTest extends AppTestCase {

	private static ListAdapter rows(XListView list) {
		// XListView wraps its rows with header and footer views, so counts and items taken from
		// here cover the data rows only.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String name(XListView list, int i) {
		return ((EventItem) rows(list).getItem(i)).getName();
	}

	/** Row i as the list shows it. */
	private static View row(XListView list, int i) {
		// Children cover only the visible positions, with header views first, so the index is
		// shifted. For example, with one header and first visible position 0, row 2 is child 3.
		// The result is null when that row is off screen.
		return list.getChildAt(list.getHeaderViewsCount() + i - list.getFirstVisiblePosition());
	}

	private static XListView loaded(Activity a, int id, int count) {
		XListView list = (XListView) a.findViewById(id);
		// Waiting for row 0 as well means layout has run, so row() and clicks work as soon as this
		// returns.
		waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list).getCount() == count && row(list, 0) != null);
		return list;
	}

	private static void touch(View v, int action, float y) {
		long t = SystemClock.uptimeMillis();
		// The event goes straight into dispatchTouchEvent at x=100, so the list's own touch
		// handling processes it.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
	}

	private static void pullDown(XListView list) {
		touch(list, MotionEvent.ACTION_DOWN, 50);
		// Seven moves from y=100 to y=400 after a down at y=50, so the release lands 350 px below
		// the start.
		for (int y = 100; y <= 400; y += 50) {
			touch(list, MotionEvent.ACTION_MOVE, y);
		}
		touch(list, MotionEvent.ACTION_UP, 400);
	}

	private static View footer(XListView list) {
		// The last adapter position is the footer; getView returns its container, and child 0 is
		// the view that takes the load-more click.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	private static Intent openRow(Activity a, XListView list, int i) {
		row(list, i).performClick();
		// Robolectric records the started Intent rather than launching it, so tests build the
		// target activity from it themselves.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void eventListRefreshesAndPages() {
		EventListActivity a = Robolectric.buildActivity(EventListActivity.class).setup().get();
		XListView list = loaded(a, R.id.xlv_event, 10);
		assertEquals("活动列表", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		JSONObject added = new JSONObject();
		added.put("id", "120");
		added.put("name", "新年联欢晚会");
		// Puts a new event at the head of the server list, where only a refresh can reveal it.
		StubServer.data("events").getJSONArray("events").add(0, added);
		assertEquals(0, list.getChildAt(0).getHeight());
		pullDown(list);
		waitFor(() -> "新年联欢晚会".equals(name(list, 0)));
		// The refresh replaces the rows rather than adding to them, so the count stays at 10.
		assertEquals(10, rows(list).getCount());
		View more = footer(list);
		more.performClick();
		// The second page adds three rows, 10 + 3 = 13, the last at index 12.
		waitFor(() -> rows(list).getCount() == 13);
		assertEquals("摄影大赛征稿", name(list, 12));
		more.performClick();
		// A further click finds no more data and hides the footer, leaving the count at 13.
		waitFor(() -> more.getVisibility() == View.GONE);
		assertEquals(13, rows(list).getCount());
		pullDown(list);
		// Refreshing shows the footer again, so paging is offered once more.
		waitFor(() -> more.getVisibility() == View.VISIBLE);
	}

	@Test
	public void eventListServerErrorShowsToast() {
		String url = ConnectionUtil.ACTION_URL;
		// ACTION_URL is static, so it is restored in finally even when the wait fails, keeping
		// later tests on the normal address.
		ConnectionUtil.ACTION_URL = "http://activity.example/none/";
		try {
			Robolectric.buildActivity(EventListActivity.class).setup();
			waitForToast("服务器异常，请稍后再试！");
		} finally {
			ConnectionUtil.ACTION_URL = url;
		}
	}

	@Test
	public void eventPageShowsAddressAndShares() {
		// This id appears as user_id in the detail URL checked below.
		Constants.userId = "1001";
		EventListActivity list = Robolectric.buildActivity(EventListActivity.class).setup().get();
		Intent it = openRow(list, loaded(list, R.id.xlv_event, 10), 1);
		EventDetailActivity a = Robolectric.buildActivity(EventDetailActivity.class, it).setup().get();
		assertEquals("城市夜跑嘉年华", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		assertEquals("http://activity.example/index.php/active/detail?id=102&product_id=XN01_ZTTV_HZT&user_id=1001&user_name=",
				shadowOf((WebView) a.findViewById(R.id.wv_event)).getLastLoadedUrl());
		// Empties the recorded shares so that index 0 below is the share made by this test.
		UMSocialService.clearShared();
		a.findViewById(R.id.title_bar_tv_right).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 0, 0);
		waitForToast("分享成功");
		UMSocialService.Share share = UMSocialService.SHARED.get(0);
		assertEquals("http://activity.example/index.php/share/index?id=102", share.targetUrl);
		assertEquals("城市夜跑嘉年华，快来参加吧！", share.text);
		assertEquals("http://image.example/active_img/2015/07/02/list_102.png", share.image.url);
	}

	@Test
	public void endedEventOpensOfflineScreen() {
		EventListActivity list = Robolectric.buildActivity(EventListActivity.class).setup().get();
		// Row 3 is an ended event, so its Intent targets the offline screen instead of the detail
		// screen.
		Intent it = openRow(list, loaded(list, R.id.xlv_event, 10), 3);
		EventOffLineActivity a = Robolectric.buildActivity(EventOffLineActivity.class, it).setup().get();
		assertEquals("周末农场采摘", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("该活动已下线", ((TextView) a.findViewById(R.id.tv_no_data)).getText().toString());
		a.findViewById(R.id.btn_no_data).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void myApplicationsAndEmptyPanel() {
		Constants.userId = "1001";
		MyApplyActivity a = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
		XListView list = loaded(a, R.id.xlv_myapply, 3);
		assertEquals("报名成功", ((TextView) row(list, 0).findViewById(R.id.tv_event_state)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.rlayout_no_data).getVisibility());
		// User 1002 has no applications, so the empty panel shows and its button leads to the
		// event list.
		Constants.userId = "1002";
		MyApplyActivity none = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
		waitFor(() -> none.findViewById(R.id.rlayout_no_data).getVisibility() == View.VISIBLE);
		none.findViewById(R.id.btn_no_data).performClick();
		assertEquals(EventListActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myApplicationsServerErrorStopsLoading() {
		Constants.userId = "1001";
		MyApplyActivity a = Robolectric.buildActivity(MyApplyActivity.class).setup().get();
		TextView more = (TextView) footer(loaded(a, R.id.xlv_myapply, 3));
		// From here StubServer answers "activity.example" by throwing, so the next page load
		// fails.
		StubServer.answer("activity.example", r -> {
			throw new IllegalStateException();
		});
		more.performClick();
		waitForToast("服务器异常，请稍后再试！");
		// Once the error toast has shown, the footer text reads 查看更多.
		assertEquals("查看更多", more.getText().toString());
	}

	/**
	 * Shared by both delete attempts: it opens the confirm dialog, checks its title and presses
	 * the positive button.
	 */
	private static void confirmDelete(Activity a) {
		a.findViewById(R.id.btn_delete_event).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("你确定要删除选中的活动？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void deleteMarkedCollections() {
		Constants.userId = "1001";
		MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		XListView list = loaded(a, R.id.xlv_mycollect, 5);
		confirmDelete(a);
		// With nothing checked, confirming only shows this toast and deletes nothing.
		waitForToast("请选中后在执行！");
		((CheckBox) row(list, 0).findViewById(R.id.cb_event_select)).performClick();
		((CheckBox) row(list, 2).findViewById(R.id.cb_event_select)).performClick();
		confirmDelete(a);
		// Rows 0 and 2 were marked, so 5 - 2 = 3 rows remain.
		waitFor(() -> rows(list).getCount() == 3);
		assertEquals(Arrays.asList("社区书画展报名", "老年合唱团招募", "环湖骑行挑战"),
				Arrays.asList(name(list, 0), name(list, 1), name(list, 2)));
		// The server copy changes as well: for user 1001, only 103, 106 and 108 remain under
		// praises.
		assertEquals(Arrays.asList("103", "106", "108"), StubServer.data("events").getJSONObject("praises").getJSONArray("1001"));
	}
}
