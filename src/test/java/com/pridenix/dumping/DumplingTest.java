/*
 * Walks the dumpling-catching game end to end against the stub server. It covers opening the game
 * from its action, catching while signed out and claiming after sign-in, failed server calls,
 * prize kinds, sharing for extra chances, the my-dumplings tab, and the rules and vote pages.
 * signedOut() resets shared state before each test. open() waits until the main screen shows the
 * count and a chance count is stored. catchDumpling() taps the spoon, waits for a server-side sign
 * and returns the prize dialog. nextStarted() and signInThrough() carry a flow through the login
 * screen.
 */
package com.pridenix.dumping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrano.pridenix.AppTestCase;
import com.pridenix.dumping.activity.ActionRulesActivity;
import com.pridenix.dumping.activity.AnimationActivity;
import com.pridenix.dumping.activity.MainActivity;
import com.pridenix.dumping.activity.ReceiveMoneyActivity;
import com.pridenix.dumping.activity.WebActionActivity;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.dumping.view.GetDumplingDialog;
import com.pridenix.dumping.view.GetMoneyDialog;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.DumplingPart;

public class DumplingTest extends AppTestCase {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Static state of the game and of the share stub outlives a test, so it is reset before each
	 * one: empty user id, no loaded share configs, the claim flags at their starting values and no
	 * recorded shares.
	 */
	@Before
	public void signedOut() {
		SinoConstans.USER_ID = "";
		SinoConfig.sEventShare = SinoConfig.sMoneyShare = SinoConfig.sStrutShare = null;
		HttpMethodSet.isGetMoney = false;
		HttpMethodSet.isGetSucceed = true;
		UMSocialService.clearShared();
	}

	private void signIn() {
		SharedPreferenceUtil.saveUserId(app, "1001");
		SharedPreferenceUtil.saveUserName(app, "13800000001");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the stored chance count; -1 means nothing has been stored yet, which open() waits
	 * past.
	 */
	private int chances() {
		return (Integer) SinoValueManager.getValue(app, "dumpling_count", -1);
	}

	private MainActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both the remaining-dumplings banner from the server and a stored chance count must be in
		// place before a test acts.
		waitFor(() -> text(main.getWindow().getDecorView(), R.id.text_2).equals("还剩123,456个饺子") && chances() >= 0);
		return main;
	}

	/** Taps the spoon and lets the ~4 s animation end once the server has answered. */
	private Dialog catchDumpling(MainActivity main, BooleanSupplier answered) {
		main.findViewById(R.id.shaozi).performClick();
		waitFor(answered);
		// Five seconds of main-looper time covers the roughly 4 s animation that has to end before
		// the prize dialog shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return waitForDialog(GetMoneyDialog.class);
	}

	private Intent nextStarted(Class<? extends Activity> type) {
		// Polls the head of the started-activity queue until it names the wanted class, then takes
		// it off the queue so the next call sees what follows.
		waitFor(() -> {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && type.getName().equals(next.getComponent().getClassName());
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void signInThrough(Intent login) {
		signInThrough(login, "123456");
	}

	private void signInThrough(Intent login, String password) {
		// Builds the login screen from the intent the game started, so the extras it carries reach
		// it, then types the test phone and the password and taps login.
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) a.findViewById(com.pridenix.sinologin.R.id.login_phone)).setText("13800000001");
		((EditText) a.findViewById(com.pridenix.sinologin.R.id.login_password)).setText(password);
		a.findViewById(com.pridenix.sinologin.R.id.login).performClick();
	}

	@Test
	public void openGame() {
		Intent open = new Intent("com.pridenix.dumping_haizhaotong");
		// The game's action must resolve to the animation screen, which finishes itself within 2 s
		// and starts the main screen.
		assertEquals(AnimationActivity.class.getName(),
				app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		AnimationActivity anim = Robolectric.buildActivity(AnimationActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(anim.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
		View root = main.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.text_2).equals("还剩123,456个饺子"));
		// The scrolling line shows a winner's phone masked to its first three and last four
		// digits.
		waitFor(() -> text(root, R.id.auto_scroll_text).equals("09:30  138****0001 捞到了现金5元"));
	}

	@Test
	public void catchSignedOutThenSignInClaimsTheMoney() {
		MainActivity main = open();
		// A signed-out player starts with 3 chances; after one catch the hint reads 2 left.
		assertEquals(3, chances());
		Dialog d = catchDumpling(main, () -> (Integer) SinoValueManager.getValue(app, "dumpling_nologinnum", 0) == 1);
		assertEquals("主持人小雪给您包了一个饺子", text(d.getWindow().getDecorView(), R.id.money_title));
		assertEquals("5元", text(d.getWindow().getDecorView(), R.id.money_amount));
		assertEquals("还有2次机会", text(d.getWindow().getDecorView(), R.id.money_toast));
		// For a signed-out prize the left button leads to login; once signed in, the game claims
		// the prize and opens the receive screen.
		d.findViewById(R.id.money_btn_left).performClick();
		signInThrough(nextStarted(LoginActivity.class));
		Intent received = nextStarted(ReceiveMoneyActivity.class);
		waitForToast("领取成功，5元已存入钱包");
		// Entry 5 of the stub's caught list now belongs to user 1001, and the stored list of ids
		// caught while signed out is emptied.
		assertEquals("1001", DumplingPart.caught().getJSONObject(5).getString("owner"));
		assertEquals("", SinoValueManager.getValue(app, "dumpling_id_list", ""));
		ReceiveMoneyActivity r = Robolectric.buildActivity(ReceiveMoneyActivity.class, received).setup().get();
		assertEquals("马上分享，再得一次机会~", text(r.getWindow().getDecorView(), R.id.activity_receive_number));
	}

	@Test
	public void claimThatFailsAfterSignInSaysSoAndKeepsTheBanner() {
		MainActivity main = open();
		Dialog d = catchDumpling(main, () -> (Integer) SinoValueManager.getValue(app, "dumpling_nologinnum", 0) == 1);
		// From here every call to 2006 fails, so the claim after sign-in cannot go through.
		stub.StubServer.answer("2006", r -> {
			throw new Exception();
		});
		d.findViewById(R.id.money_btn_left).performClick();
		signInThrough(nextStarted(LoginActivity.class));
		waitForToast("网络不佳,请重试");
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A fresh main screen still shows the sign-in banner because nothing was claimed.
		assertEquals(View.VISIBLE, again.findViewById(R.id.tip_login).getVisibility());
	}

	@Test
	public void secondCatchWithNoAnswerSaysBadNetwork() {
		MainActivity main = open();
		catchDumpling(main, () -> (Integer) SinoValueManager.getValue(app, "dumpling_nologinnum", 0) == 1)
				.findViewById(R.id.money_close).performClick();
		// The first catch went through; calls to 2004 now fail, so the second catch gets no
		// answer.
		stub.StubServer.answer("2004", r -> {
			throw new Exception();
		});
		main.findViewById(R.id.shaozi).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitForToast("网络不佳,请重试");
		// The stored winnings stay at the 5.0 from the first catch.
		assertEquals(5.0, (Double) SinoValueManager.getValue(app, "dumpling_money", 0.0), 0);
	}

	@Test
	public void couponShowsItsPrizeAndCatchesOn() {
		MainActivity main = open();
		// With draws at 3 the stub hands out a coupon instead of cash; the right button then
		// catches again, which moves draws to 5.
		stub.StubServer.data("dumping").put("draws", 3);
		Dialog d = catchDumpling(main, () -> (Integer) SinoValueManager.getValue(app, "dumpling_nologinnum", 0) == 1);
		assertEquals("超市优惠券", text(d.getWindow().getDecorView(), R.id.money_amount));
		d.findViewById(R.id.money_btn_right).performClick();
		waitFor(() -> stub.StubServer.data("dumping").getIntValue("draws") == 5);
	}

	@Test
	public void catchSignedInShareForAnotherChanceUntilNoneLeft() {
		signIn();
		MainActivity main = open();
		// A signed-in player's chances come from the server; this user has 1, and the catch spends
		// it.
		waitFor(() -> chances() == 1);
		Dialog d = catchDumpling(main, () -> chances() == 0);
		assertEquals("马上分享,再得一次机会", text(d.getWindow().getDecorView(), R.id.money_toast));
		// Sharing needs the money share config, which loads in the background, so the button is
		// tapped only once the config is there.
		waitFor(() -> SinoConfig.sMoneyShare != null);
		d.findViewById(R.id.money_btn_left).performClick();
		// One share is recorded and the server gives the user back one chance.
		waitFor(() -> UMSocialService.SHARED.size() == 1 && DumplingPart.user("1001").getIntValue("chances") == 1);
		// Only the part before the first space is compared; the rest of the shared text is not
		// checked here.
		assertEquals("主持人小雪给我包了一个饺子，我捞到了5.0元！", UMSocialService.SHARED.get(0).text.split(" ")[0]);
		d = catchDumpling(main, () -> DumplingPart.user("1001").getIntValue("chances") == 0 && chances() == 0);
		assertEquals("话费充值卡10元", text(d.getWindow().getDecorView(), R.id.money_amount));
		d.findViewById(R.id.money_close).performClick();
		// With no chances left, tapping the spoon opens the no-dumplings dialog instead of
		// catching.
		main.findViewById(R.id.shaozi).performClick();
		waitForDialog(GetDumplingDialog.class);
	}

	@Test
	public void signedOutWithNoChanceLeftTodayCannotCatch() {
		// Marks today's chances as used up before the screen opens, so the spoon leads straight to
		// the no-dumplings dialog.
		SinoValueManager.putValue(app, "dumpling_time", System.currentTimeMillis(), true);
		SinoValueManager.putValue(app, "dumpling_count", 0, true);
		MainActivity main = open();
		main.findViewById(R.id.shaozi).performClick();
		waitForDialog(GetDumplingDialog.class);
		assertEquals(100, stub.StubServer.data("dumping").getIntValue("nextId"));
	}

	@Test
	public void myDumplingsSignedIn() {
		signIn();
		MainActivity main = open();
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		// Tab 2 is the my-dumplings tab; when signed in it opens and loads the totals from the
		// stub.
		tabs.getTabWidget().getChildTabViewAt(2).performClick();
		View root = main.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tv_dumpling_nums).equals("5"));
		assertEquals("7.5", text(root, R.id.tv_cash_num));
		assertEquals("1", text(root, R.id.tv_card_num));
		assertEquals("2", text(root, R.id.tv_coupon_num));
		waitFor(() -> SinoConfig.sStrutShare != null);
		root.findViewById(R.id.btn_show_off).performClick();
		waitFor(() -> UMSocialService.SHARED.size() == 1);
		assertTrue(UMSocialService.SHARED.get(0).text.startsWith("我在捞饺子活动中一共捞到了7.5元"));
		// Tapping the look-over area moves the tab host to tab 1.
		root.findViewById(R.id.ll_exist_look_over_dumpling).performClick();
		assertEquals(1, tabs.getCurrentTab());
	}

	@Test
	public void myDumplingsSignedOutOpensSignInAndComesBack() {
		MainActivity main = open();
		FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
		tabs.getTabWidget().getChildTabViewAt(2).performClick();
		// When signed out, the tab host stays on tab 0 and the login screen is started with index
		// 2 as the tab to come back to.
		assertEquals(0, tabs.getCurrentTab());
		Intent login = nextStarted(LoginActivity.class);
		assertEquals(2, login.getIntExtra("index", -1));
		signInThrough(login, "999999");
		// A wrong password leaves the tab at 0; the right one switches to tab 2 and loads its
		// count.
		waitForToast("密码错误");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, tabs.getCurrentTab());
		signInThrough(login);
		waitFor(() -> tabs.getCurrentTab() == 2 && text(main.getWindow().getDecorView(), R.id.tv_dumpling_nums).equals("5"));
	}

	@Test
	public void shareTheEvent() {
		MainActivity main = open();
		// The event share waits for its config to load before the share button is tapped; the
		// shared title and link come from that config.
		waitFor(() -> SinoConfig.sEventShare != null);
		main.findViewById(R.id.title_right_btn_share).performClick();
		waitFor(() -> UMSocialService.SHARED.size() == 1);
		assertEquals("捞饺子，抢红包", UMSocialService.SHARED.get(0).title);
		assertEquals("http://portal.example/dumpling/event?productCode=XN01_ZTTV_HZT", UMSocialService.SHARED.get(0).targetUrl);
	}

	@Test
	public void rulesPage() {
		open().findViewById(R.id.title_right_btn_treaty).performClick();
		ActionRulesActivity rules = Robolectric.buildActivity(ActionRulesActivity.class, nextStarted(ActionRulesActivity.class)).setup().get();
		// The rules page hides the share button, and its web view does not allow file access.
		assertEquals(View.GONE, rules.findViewById(R.id.title_right_btn_share).getVisibility());
		assertFalse(((WebView) rules.findViewById(R.id.action_rules_web)).getSettings().getAllowFileAccess());
	}

	@Test
	public void votePage() {
		open().findViewById(R.id.bottom_banner).performClick();
		WebActionActivity vote = Robolectric.buildActivity(WebActionActivity.class, nextStarted(WebActionActivity.class)).setup().get();
		assertEquals("明星投票", text(vote.getWindow().getDecorView(), R.id.title_text));
		assertFalse(((WebView) vote.findViewById(R.id.actionweb_web)).getSettings().getAllowFileAccess());
	}
}
