/*
 * Robolectric tests for the personal centre and the screens it opens: profile editing, messages,
 * collections, about, feedback and version check, all against StubServer data. The @Before method
 * writes one user into the app's Constants, the saved preference and the login and store modules'
 * Constants, then clears recorded shares. Helpers wait on observable state such as the shown name,
 * a downloaded avatar width or a showing alert, and read or pop started intents. Tests then check
 * the screen and the stub data it changed, for example the collections left after a delete.
 */
package com.belrano.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.activity.MyApplyActivity;
import com.belrano.baoliao.activity.BaoLiaoDetailActivity;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.wiget.MyPersonCenterButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridenix.sinologin.activity.login.AlterPasswordActivity;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.activity.MyMallActivity;
import com.pridenix.wallet.activity.W_HomeActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

import stub.StubServer;

public class PersonCentreTest extends AppTestCase {

	@Before
	public void signIn() {
		Context app = RuntimeEnvironment.getApplication();
		Constants.userId = "1001";
		Constants.userName = "13800000001";
		Constants.pId = "501";
		Constants.nickname = "小明";
		SharedPreferenceUtil.saveUserId(app, "1001");
		// The same id is written into each module's own Constants so all of them describe the same
		// session.
		com.pridenix.sinologin.system.Constants.userId = "1001";
		com.pridenix.sinostore.system.Constants.userId = "1001";
		com.pridenix.sinostore.system.Constants.userCenterId = "1001";
		UMSocialService.clearShared();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searches from the window's decor view, so any view in the activity's layout is found.
		return text(a.getWindow().getDecorView(), id);
	}

	private static int icon(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static String started(Activity a) {
		// getNextStartedActivity removes the intent it returns, so each call sees the next start
		// only.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static PersonCenterActivity personCentre(String name) {
		// Returns only once the name label shows the given name, e.g. the new nickname after a
		// profile edit.
		PersonCenterActivity a = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		waitFor(() -> name.equals(text(a, R.id.personcenter_name_tv)));
		return a;
	}

	/** Width of the avatar once downloaded (the layout's placeholder is 100 wide). */
	private static int avatarWidth(Activity a, int id) {
		ImageView v = (ImageView) a.findViewById(id);
		// A width other than 100 marks the downloaded picture, so the 64 or 250 wide avatar is
		// returned, not the placeholder.
		waitFor(() -> v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() != 100);
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
	}

	/** The alert that is showing (not a progress dialog). */
	private static AlertDialog alert() {
		// ProgressDialog extends AlertDialog, so it is excluded; the alert must also be showing.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void clickText(View root, String text) {
		// Depth-first walk that clicks every TextView with exactly this text and keeps going after
		// a match.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				clickText(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	@Test
	public void personCentreShowsTheUserAndOpensEachRow() {
		PersonCenterActivity a = personCentre("小明");
		assertEquals("积分：120", text(a, R.id.personcenter_jifen_tv));
		assertEquals(64, avatarWidth(a, R.id.personcenter_icon_iv));
		// The message icon has a dot before MessageActivity is opened; after the table's last
		// click it turns plain, and a fresh centre keeps it plain.
		assertEquals(R.drawable.news_dot, icon(a.findViewById(R.id.title_bar_iv_right)));

		// Each pair is a clickable view id and the screen it must start; started() pops one intent
		// per click, so each check sees only that click.
		Object[][] rows = { { R.id.btn_update_password, AlterPasswordActivity.class }, { R.id.btn_wallet, W_HomeActivity.class },
				{ R.id.btn_about_ourself, AboutActivity.class }, { R.id.btn_Feedback, FeedbackActivity.class },
				{ R.id.personcenter_myshopping, MyMallActivity.class }, { R.id.personcenter_enroll_rela, MyApplyActivity.class },
				{ R.id.personcenter_mycollection, MyCollectActivity.class }, { R.id.title_bar_iv_right, MessageActivity.class } };
		for (Object[] row : rows) {
			a.findViewById((Integer) row[0]).performClick();
			assertEquals(((Class<?>) row[1]).getName(), started(a));
		}
		assertEquals(R.drawable.news, icon(a.findViewById(R.id.title_bar_iv_right)));
		PersonCenterActivity again = personCentre("小明");
		assertEquals(R.drawable.news, icon(again.findViewById(R.id.title_bar_iv_right)));
	}

	@Test
	public void clearCacheThenSignOut() throws Exception {
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "news/1.png");
		cached.getParentFile().mkdirs();
		// A 2 MiB file in the cache directory makes the clear-cache row read 2M; clearing must
		// show 0M and delete the file.
		new RandomAccessFile(cached, "rw").setLength(2 * 1024 * 1024);
		PersonCenterActivity a = personCentre("小明");
		MyPersonCenterButton clear = (MyPersonCenterButton) a.findViewById(R.id.btn_clear_cache);
		assertEquals("2M", clear.getDescText());
		// The avatar download is awaited before the cache is cleared.
		avatarWidth(a, R.id.personcenter_icon_iv);
		clear.performClick();
		waitForToast("清楚成功");
		assertEquals("0M", clear.getDescText());
		assertFalse(cached.exists());

		// Signing out finishes the screen and blanks the user id in Constants, the saved
		// preference and the store module.
		a.findViewById(R.id.exit_btn).performClick();
		assertTrue(a.isFinishing());
		assertEquals("", Constants.userId);
		assertEquals("", SharedPreferenceUtil.getUserId(a));
		assertEquals("", com.pridenix.sinostore.system.Constants.userId);
	}

	private static String avatar() {
		// The stub's avatar for user 501 is read while holding the StubServer class lock.
		synchronized (StubServer.class) {
			return StubServer.data("person").getJSONObject("avatars").getString("501");
		}
	}

	@Test
	public void editProfileWithGalleryPicture() {
		PersonCenterActivity centre = personCentre("小明");
		centre.findViewById(R.id.persioncenter_banner).performClick();
		PersonCenterModifyActivity m = Robolectric.buildActivity(PersonCenterModifyActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup().get();
		assertEquals("xiaoming@mail.example", text(m, R.id.personcenter_modify_email_tv));
		// The phone number is refused with a toast and keeps its value.
		m.findViewById(R.id.personcenter_modify_phonenum_tv).performClick();
		waitForToast("电话不能修改");
		assertEquals("13800000001", text(m, R.id.personcenter_modify_phonenum_tv));

		m.findViewById(R.id.personcenter_modify_head_icon).performClick();
		// The gallery option starts a PICK; its content Uri result leads to a CROP request, whose
		// result carries a 250 by 250 bitmap under "data".
		clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选取");
		Intent pick = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(m).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(m).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));

		((EditText) m.findViewById(R.id.personcenter_modify_nickname)).setText("大明");
		((EditText) m.findViewById(R.id.personcenter_modify_email_tv)).setText("daming@mail.example");
		RadioButton female = (RadioButton) m.findViewById(R.id.personcenter_modify_radiobutton2);
		// Choosing the female button saves at once, shown by the save toast and the checked
		// drawable.
		female.performClick();
		waitForToast("保存成功");
		assertEquals(R.drawable.personcenter_modify_sex_nv_checked, shadowOf(female.getButtonDrawable()).getCreatedFromResId());
		// The count is reset so the save can be seen to raise exactly two toasts, upload and save
		// in either order, while the stub's avatar changes.
		ShadowToast.reset();
		String before = avatar();
		m.findViewById(R.id.title_bar_tv_right).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == 2 && !before.equals(avatar()));
		assertTrue(ShadowToast.getTextOfLatestToast().matches("上传头像成功|保存成功"));

		// A new centre shows the new nickname and the 250 wide avatar, and a new edit screen shows
		// the saved email and sex.
		PersonCenterActivity after = personCentre("大明");
		assertEquals(250, avatarWidth(after, R.id.personcenter_icon_iv));
		after.findViewById(R.id.persioncenter_banner).performClick();
		PersonCenterModifyActivity again = Robolectric.buildActivity(PersonCenterModifyActivity.class,
				shadowOf(after).getNextStartedActivity()).setup().get();
		assertEquals("daming@mail.example", text(again, R.id.personcenter_modify_email_tv));
		assertEquals(R.drawable.personcenter_modify_sex_nv_checked,
				shadowOf(((RadioButton) again.findViewById(R.id.personcenter_modify_radiobutton2)).getButtonDrawable()).getCreatedFromResId());
	}

	@Test
	public void messagesList() {
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_message);
		// Two messages arrive; the first row's title, body and time are checked.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("系统消息", text(row, R.id.tv_message));
		assertEquals("端午包粽子亲子活动开始报名啦，快去活动页看看吧。", text(row, R.id.tv_messagecontent));
		assertEquals("2015-06-15 09:30", text(row, R.id.message_time));
	}

	/** Long-presses row i and answers the confirm dialog. */
	private static void delete(ListView list, int i, boolean sure) {
		// The long-click listener is called directly with a null view; sure picks the positive or
		// negative button of the confirm alert.
		list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
		alert().getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
	}

	private static ListView tab(MyCollectActivity a, int tab, int rows) {
		// One ListView serves every tab, so after a tab click the helper waits for that tab's row
		// count.
		a.findViewById(tab).performClick();
		ListView list = (ListView) a.findViewById(R.id.collection_list);
		waitFor(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void myCollectionsOpenAndDeleteRows() {
		MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.collection_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// A cash-only price and a price with cash plus points show in different formats.
		assertEquals("￥39.9元", text(list.getAdapter().getView(0, null, list), R.id.commodity_tv_dh));
		assertEquals("￥68元+100辣椒币", text(list.getAdapter().getView(1, null, list), R.id.commodity_tv_dh));
		// Row 1 opens the goods screen with goods id 13.
		list.performItemClick(null, 1, 1);
		Intent goods = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("13", goods.getStringExtra("goodsId"));
		// Deleting row 0 removes it from the stub's goods collects for user 1001, leaving one.
		delete(list, 0, true);
		waitForToast("删除成功");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, StubServer.data("person").getJSONObject("goodsCollects").getJSONArray("1001").size());

		ListView events = tab(a, R.id.mycollect_action, 5);
		assertEquals("端午包粽子亲子活动", text(events.getAdapter().getView(0, null, events), R.id.tv_collectname));
		View ended = events.getAdapter().getView(2, null, events);
		assertEquals(View.VISIBLE, ended.findViewById(R.id.llayout_eventend).getVisibility());
		// Row 2 shows the ended marker; reusing its view for row 0 must hide it again.
		events.getAdapter().getView(0, ended, events);
		assertEquals(View.GONE, ended.findViewById(R.id.llayout_eventend).getVisibility());
		events.performItemClick(null, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(EventDetailActivity.class.getName(), open.getComponent().getClassName());
		// The event address carries the event id, a product id, the user id and the user name.
		assertEquals("http://activity.example/index.php/active/detail?id=101&product_id=YOUR_PRODUCT_ID&user_id=1001&user_name=13800000001",
				open.getStringExtra("Url"));
		// Deleting the event removes "101" from the stub's praises for user 1001.
		delete(events, 0, true);
		waitFor(() -> events.getAdapter().getCount() == 4);
		assertFalse(StubServer.data("events").getJSONObject("praises").getJSONArray("1001").contains("101"));

		ListView news = tab(a, R.id.mycollect_news, 2);
		assertEquals("市委书记张明调研乡村振兴工作", text(news.getAdapter().getView(0, null, news), R.id.news_listview_item_tv));
		news.performItemClick(null, 0, 0);
		assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
		delete(news, 0, true);
		waitFor(() -> news.getAdapter().getCount() == 1);
		// News and tip deletes both shrink the one "collects" array in the stub: to 3 after the
		// news delete and to 2 after the tip delete.
		assertEquals(3, StubServer.data("news").getJSONArray("collects").size());

		ListView tips = tab(a, R.id.mycollect_baoliao, 2);
		View tip = tips.getAdapter().getView(0, null, tips);
		assertEquals("城郊花海开了[微笑]", text(tip, R.id.news_listview_item_tv));
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) tip.findViewById(R.id.news_listview_item_iv))
				.startsWith("http://portal.example/upload/baoliao/5_1.jpg"));
		tips.performItemClick(null, 0, 0);
		assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra(BaoLiaoDetailActivity.ID));
		// A negative answer toasts and keeps the row; the positive one then removes it.
		delete(tips, 0, false);
		waitForToast("不删除了");
		delete(tips, 0, true);
		waitFor(() -> tips.getAdapter().getCount() == 1);
		assertEquals(2, StubServer.data("news").getJSONArray("collects").size());
	}

	@Test
	public void eventsReplyWithoutListShowsEmpty() {
		// The events host answers with a success code and no list, so the events tab shows its
		// empty view and zero rows.
		StubServer.answer("activity.example", r -> StubServer.code("0", "成功"));
		MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.collection_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		a.findViewById(R.id.mycollect_action).performClick();
		waitFor(() -> a.findViewById(R.id.tv_collection_empty).getVisibility() == View.VISIBLE);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aboutShowsVersionTextPictureAndSharesTheAddress() {
		AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The version name comes straight from the app, while the synopsis and picture are loaded
		// and awaited.
		assertEquals("1.0", text(a, R.id.about_versionname));
		waitFor(() -> text(a, R.id.about_synopsis).startsWith("掌上电视台是本台"));
		ImageView picture = (ImageView) a.findViewById(R.id.about_iv);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 320
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight() == 160);

		a.findViewById(R.id.about_shard_btn).performClick();
		((GridView) alert().findViewById(R.id.gv_share)).performItemClick(null, 0, 0);
		waitForToast("分享成功");
		assertEquals("http://portal.example/index.php/mobile/download", UMSocialService.SHARED.get(0).targetUrl);

		// With an empty share array in the stub, sharing the address fails with a toast.
		StubServer.data("person").put("share", new JSONArray());
		a.findViewById(R.id.about_shard_btn).performClick();
		waitForToast("分享失败");
	}

	@Test
	public void feedbackChecksInputThenSends() {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = (EditText) a.findViewById(R.id.feedback_contont);
		EditText contact = (EditText) a.findViewById(R.id.feedback_contants);
		View send = a.findViewById(R.id.login);
		// Each case holds content, contact and the expected toast; the latest toast is read with
		// no wait, so each check is made before any request.
		String[][] cases = { { "", "", "反馈信息不能为空" }, { "节目单能加上回看吗", "", "联系方式不能为空" },
				{ "节目单能加上回看吗", "小明", "请输入正确的联系方式" } };
		for (String[] c : cases) {
			content.setText(c[0]);
			contact.setText(c[1]);
			send.performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// An email contact passes; the screen finishes, and the stub's first feedback holds the
		// content and contact as sent.
		contact.setText("xiaoming@mail.example");
		send.performClick();
		waitForToast("提交建议成功，刚写您的支持！");
		assertTrue(a.isFinishing());
		JSONObject sent = StubServer.data("person").getJSONArray("feedbacks").getJSONObject(0);
		assertEquals("节目单能加上回看吗", sent.getString("content"));
		assertEquals("xiaoming@mail.example", sent.getString("contactWay"));
	}

	@Test
	public void checkVersionOffersNewerOrSaysUpToDate() {
		PersonCenterActivity a = personCentre("小明");
		View check = a.findViewById(R.id.btn_check_version);
		check.performClick();
		AlertDialog offer = alert();
		// The stub offers version 1.1, so an alert names it and its positive button opens the
		// download with ACTION_VIEW.
		assertEquals("发现新版本 1.1", shadowOf(offer).getTitle().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://portal.example/download/pridenix-1.1.apk", view.getDataString());

		// Setting the stub's version to 1.0 makes the next check report the app as up to date.
		StubServer.data("person").getJSONObject("version").put("version", "1.0");
		check.performClick();
		waitForToast("当前已是最新版本");
	}
}
