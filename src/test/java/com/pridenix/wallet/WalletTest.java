package com.pridenix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.config.Constants;
import com.pridenix.wallet.activity.W_BalanceDetailActivity;
import com.pridenix.wallet.activity.W_BalanceDetailHelpActivity;
import com.pridenix.wallet.activity.W_HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

public class WalletTest extends AppTestCase {

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static W_BalanceDetailActivity details() {
		return Robolectric.buildActivity(W_BalanceDetailActivity.class).setup().get();
	}

	/** Picks "income" or "spending" in the title bar's popup. */
	private static void filter(Activity a, int id) {
		a.findViewById(R.id.wallet_title_right_btn_img).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** The money column of every row, e.g. "+5.00,-7.00". */
	private static String money(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			b.append(b.length() > 0 ? "," : "").append(((TextView) row.findViewById(R.id.baldetail_money)).getText());
		}
		return b.toString();
	}

	/** Drags the list up by 300 px after scrolling it to its end. */
	private static void pullUp(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
		drag((View) list.getParent(), 400, 100);
	}

	/** Drags the list down by 300 px after scrolling it to its top. */
	private static void pullDown(ListView list) {
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		drag((View) list.getParent(), 100, 400);
	}

	private static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, to, 0));
	}

	private static JSONArray entries(String userId) {
		return StubServer.data("store").getJSONObject("wallet").getJSONArray(userId);
	}

	@Test
	public void walletHomeOpensBalanceDetailsByFilterAndPage() {
		Constants.userId = "1001";
		Intent home = new Intent("com.pridenix.wallet.home_haizhaotong").setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity h = Robolectric.buildActivity(W_HomeActivity.class, home).setup().get();
		assertEquals(W_HomeActivity.class.getName(), h.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		h.findViewById(R.id.account_balance).performClick();
		assertEquals(W_BalanceDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

		W_BalanceDetailActivity a = details();
		ListView list = (ListView) a.findViewById(R.id.baldetail_listview);
		waitFor(() -> list.getAdapter().getCount() == 10);
		pullUp(list);
		waitFor(() -> list.getAdapter().getCount() == 12);
		assertTrue(money(list).endsWith(",+14.00,+15.00,-16.00"));
		pullUp(list);
		waitForToast("没有更多数据了");

		filter(a, R.id.income);
		waitFor(() -> list.getAdapter().getCount() == 8);
		assertFalse(money(list).contains("-"));
		filter(a, R.id.spending);
		waitFor(() -> "-7.00,-10.00,-13.00,-16.00".equals(money(list)));
	}

	@Test
	public void noEntriesShowTheEmptyTextOfEachFilterAndHelp() {
		Constants.userId = "1002";
		W_BalanceDetailActivity a = details();
		View help = a.findViewById(R.id.baldetail_help_layout);
		waitFor(() -> help.getVisibility() == View.VISIBLE);
		a.findViewById(R.id.baldetail_help).performClick();
		Intent intent = nextStarted();
		assertEquals(W_BalanceDetailHelpActivity.class.getName(), intent.getComponent().getClassName());
		Activity helpPage = Robolectric.buildActivity(W_BalanceDetailHelpActivity.class, intent).setup().get();
		assertEquals("帮助", ((TextView) helpPage.findViewById(R.id.wallet_title_middle_tv)).getText().toString());

		TextView prompt = (TextView) a.findViewById(R.id.baldetail_prompttwo);
		filter(a, R.id.income);
		waitFor(() -> "还没有收入明细哦~".equals(prompt.getText().toString()));
		filter(a, R.id.spending);
		waitFor(() -> "还没有支出明细哦~".equals(prompt.getText().toString()));
		assertEquals(View.GONE, help.getVisibility());
	}

	@Test
	public void refreshAfterLastPageAndEmptyPages() {
		Constants.userId = "1001";
		W_BalanceDetailActivity a = details();
		ListView list = (ListView) a.findViewById(R.id.baldetail_listview);
		View help = a.findViewById(R.id.baldetail_help_layout);
		waitFor(() -> list.getAdapter().getCount() == 10);
		pullUp(list);
		waitFor(() -> list.getAdapter().getCount() == 12);
		pullUp(list);
		waitForToast("没有更多数据了");
		pullDown(list);
		waitFor(() -> list.getAdapter().getCount() == 10);
		pullUp(list);
		waitFor(() -> list.getAdapter().getCount() == 12);

		pullDown(list);
		waitFor(() -> list.getAdapter().getCount() == 10);
		entries("1001").subList(10, 12).clear();
		pullUp(list);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, help.getVisibility());
		assertEquals(10, list.getAdapter().getCount());

		JSONArray all = (JSONArray) entries("1001").clone();
		entries("1001").clear();
		pullDown(list);
		waitFor(() -> help.getVisibility() == View.VISIBLE);
		entries("1001").addAll(all);
		pullDown(list);
		waitFor(() -> help.getVisibility() == View.GONE && list.getAdapter().getCount() == 10);
	}

	@Test
	public void failedLoadShowsToastAndRefreshesAgain() {
		Constants.userId = "1001";
		W_BalanceDetailActivity a = details();
		ListView list = (ListView) a.findViewById(R.id.baldetail_listview);
		waitFor(() -> list.getAdapter().getCount() == 10);
		StubServer.answer("1101", r -> {
			throw new IllegalStateException();
		});
		pullDown(list);
		waitForToast("网络异常");
		StubServer.reset();
		entries("1001").remove(0);
		pullDown(list);
		waitFor(() -> money(list).startsWith("+6.00,"));
	}
}
