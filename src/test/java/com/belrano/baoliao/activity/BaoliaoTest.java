/*
 * Exercises the tip screens under Robolectric against StubServer. They cover the paged list, the
 * detail and video screens, posting, deleting, praise, collect, comment, share, the picture viewer
 * and voice input. Each test starts signed out, and signIn fills the static session fields the
 * screens read. Helpers fetch list rows through the adapter, read texts and image resources, and
 * wait until a screen has loaded before acting.
 */
package com.belrano.baoliao.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import andbase.view.pullview.AbPullToRefreshView;

import com.ab.view.pullview.AbPullListView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.dialog.VoteDetailsInputDialog;
import com.belrano.baoliao.dialog.VoteDialog;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.VideoHActivity;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.iflytek.cloud.SpeechRecognizer;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.StubServer;

public class BaoliaoTest extends AppTestCase {

	@Before
	public void signedOut() {
		Constants.userName = "";
		Constants.pId = "";
		// Clears recorded shares so that SHARED.get(0) in a test is that test's own share.
		UMSocialService.clearShared();
	}

	/**
	 * The nickname set here is the author name shown on a new tip or comment in the tests below.
	 */
	private static void signIn(String userId, String userName, String pId, String nickname) {
		Constants.userId = userId;
		Constants.userName = userName;
		Constants.pId = pId;
		Constants.nickname = nickname;
	}

	private static void signIn() {
		signIn("1001", "13800000001", "501", "小明");
	}

	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// Some lists wrap their rows with header and footer views and some do not, so the wrapper
		// is removed only when it is present.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View row(ListView list, int i) {
		// Builds a fresh view for row i with no recycled view, so it works for off-screen rows.
		// Clicks on it still run the adapter's listeners, and the row tests read their results
		// back from this same view.
		return rows(list).getView(i, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int image(Activity a, int id) {
		// Gives the drawable resource id that the image was created from, read through its
		// Robolectric shadow, so tests can compare it with R.drawable values.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static AbPullListView list(BaoLiaoActivity a, int rows) {
		AbPullListView list = (AbPullListView) a.findViewById(R.id.disclose_pull_lv);
		// Returns only when the count equals rows exactly, so the expected page or refresh has
		// been bound.
		waitFor(() -> rows(list).getCount() == rows);
		return list;
	}

	private static BaoLiaoActivity openList() {
		return Robolectric.buildActivity(BaoLiaoActivity.class).setup().get();
	}

	private static BaoLiaoDetailActivity openDetail(Intent intent) {
		BaoLiaoDetailActivity d = Robolectric.buildActivity(BaoLiaoDetailActivity.class, intent).setup().get();
		// An empty title means the detail response has not arrived yet.
		waitFor(() -> text(d, R.id.releasedetail_news_title).length() > 0);
		return d;
	}

	private static BaoLiaoDetailActivity openDetail(String id) {
		return openDetail(new Intent().putExtra(BaoLiaoDetailActivity.ID, id));
	}

	private static VoteDetailsInputDialog comment(View button, String text) {
		button.performClick();
		// The send button sits inside the input dialog, so the dialog must be showing before the
		// text is typed.
		VoteDetailsInputDialog dialog = (VoteDetailsInputDialog) waitForDialog(VoteDetailsInputDialog.class);
		dialog.getEd_input().setText(text);
		dialog.findViewById(R.id.input_dialog_send).performClick();
		waitForToast("评论成功");
		return dialog;
	}

	/** Five more comments on tips 6 and 7, so each has a second page. */
	private static void moreComments() {
		for (String id : new String[] { "6", "7" }) {
			JSONArray comments = StubServer.data("news").getJSONObject("comments").getJSONObject("2").getJSONArray(id);
			for (int i = 0; i < 5; i++) {
				JSONObject c = new JSONObject();
				c.put("nike_name", "老周");
				c.put("content", "早些时候的评论" + i);
				// Appended at the end, so tip 6 goes from 2 to 7 comments and tip 7 from 1 to 6,
				// which leaves a second page after the first five.
				comments.add(c);
			}
		}
	}

	private static void confirmDelete(View button) {
		button.performClick();
		((VoteDialog) waitForDialog(VoteDialog.class)).getConfirm().performClick();
	}

	@Test
	public void listPagesRefreshesAndEnds() {
		AbPullListView list = list(openList(), 5);
		View video = row(list, 0);
		assertEquals("暴雨过后 立交桥下积水实拍", text(video, R.id.release_news_title));
		assertEquals(View.VISIBLE, video.findViewById(R.id.baoliao_video_iv).getVisibility());
		View pictures = row(list, 1);
		assertEquals("热心市民", text(pictures, R.id.release_user_name));
		assertEquals("西湖区", text(pictures, R.id.release_position));
		assertEquals(2, ((GridView) pictures.findViewById(R.id.release_gv)).getAdapter().getCount());
		assertEquals("小红", text(row(list, 2), R.id.release_user_name));

		// headerRefreshing starts a pull-down refresh and reports true; the refreshed first page
		// still has five rows.
		assertTrue(list.headerRefreshing());
		waitFor(() -> !list.isRefreshing());
		assertEquals(5, rows(list).getCount());
		// footerLoading asks for the next page, which holds two rows, so the list grows to 5 + 2 =
		// 7.
		assertTrue(list.footerLoading());
		waitFor(() -> rows(list).getCount() == 7);
		assertEquals("学校门口增设了护学岗", text(row(list, 6), R.id.release_news_title));
		// Another page request gets nothing new and only shows the end-of-data toast.
		list.footerLoading();
		waitForToast("没有更多数据了");

		// Position 7 counts the list's header, so it opens row 6, the last of the seven. The
		// Intent carries that index as ITEM and the tip id as ID.
		list.performItemClick(null, 7, 0);
		Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals("1", open.getStringExtra(BaoLiaoDetailActivity.ID));
		assertEquals(6, open.getIntExtra(BaoLiaoDetailActivity.ITEM, -1));
	}

	@Test
	public void failedPageIsLoadedAgain() {
		AbPullListView list = list(openList(), 5);
		// StubServer now throws for "180", so this page request fails and the list has to leave
		// its loading state on its own.
		StubServer.answer("180", r -> { throw new IllegalStateException(); });
		assertTrue(list.footerLoading());
		waitFor(() -> !list.isLoading());
		StubServer.reset();
		// After the reset the same page is requested again and yields the same two rows, so a
		// failed page is not skipped.
		assertTrue(list.footerLoading());
		waitFor(() -> rows(list).getCount() == 7);
		assertEquals("学校门口增设了护学岗", text(row(list, 6), R.id.release_news_title));
	}

	@Test
	public void rowPraiseAndCollectCountFromEmpty() {
		signIn();
		// A single own tip whose praise and collect counts are empty strings.
		StubServer.answer("180", r -> "{code:'0',ifNext:'0',imgHost:'',list:[{id:'6',type:'1',dis_title:'小区门口路灯坏了一周',"
				+ "dis_content:'',dis_pen_name:'',nickname:'小明',dis_city:'',dis_img_list:[],is_self:'1',ifPraise:'0',ifCollect:'0',"
				+ "dis_praise_count:'',dis_collect_count:''}]}");
		View row = row(list(openList(), 1), 0);
		// An empty count is shown as 0, and each click adds one to it, taking 0 to 1.
		assertEquals("0", text(row, R.id.release_praise));
		row.findViewById(R.id.praise_layout).performClick();
		waitForToast("点赞成功");
		assertEquals("1", text(row, R.id.release_praise));
		row.findViewById(R.id.collect_layout).performClick();
		waitForToast("收藏成功");
		assertEquals("1", text(row, R.id.release_colltect));
	}

	@Test
	public void postTipWithPhotoShowsAtTopOfList() throws Exception {
		BaoLiaoActivity a = openList();
		list(a, 5);
		// Posting while signed out sends the user to LoginActivity instead of the post screen.
		a.findViewById(R.id.title_ll_right).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		signIn();
		a.findViewById(R.id.title_ll_right).performClick();
		StartBaoLiaoActivity s = Robolectric.buildActivity(StartBaoLiaoActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();

		s.findViewById(R.id.start_baoliao_add_pic).performClick();
		// Adding a picture launches the picker for a result; the test answers it below with a file
		// Uri.
		ShadowActivity.IntentForResult pick = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		// A JPEG from the StubServer data folder is copied to a temp file, so the uploaded and
		// later downloaded bytes can be compared exactly.
		byte[] picture = Files.readAllBytes(new File("stubs/server/data/portal.example/upload/baoliao/5_1.jpg").toPath());
		Files.write(photo.toPath(), picture);
		shadowOf(s).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(1, ((GridView) s.findViewById(R.id.start_baoliao_gv)).getAdapter().getCount());
		((EditText) s.findViewById(R.id.start_baoliao_title)).setText("地铁站新开了出口");
		((EditText) s.findViewById(R.id.start_baoliao_content)).setText("B口今天起开放。");
		((EditText) s.findViewById(R.id.start_baoliao_city)).setText("余杭区");
		s.findViewById(R.id.start_baoliao_submit).performClick();
		// Submitting uploads the tip and photo, then closes the post screen.
		waitFor(s::isFinishing);
		waitForToast("爆料成功");

		Intent back = shadowOf(s).getNextStartedActivity();
		assertEquals(BaoLiaoActivity.class.getName(), back.getComponent().getClassName());
		// The list is brought back with CLEAR_TOP rather than as a new copy stacked on top.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The first page still holds five rows, with the new tip first.
		View top = row(list(Robolectric.buildActivity(BaoLiaoActivity.class, back).setup().get(), 5), 0);
		assertEquals("地铁站新开了出口", text(top, R.id.release_news_title));
		assertEquals("小明", text(top, R.id.release_user_name));
		assertEquals("余杭区", text(top, R.id.release_position));
		ListAdapter photos = ((GridView) top.findViewById(R.id.release_gv)).getAdapter();
		assertEquals(1, photos.getCount());
		// Downloads the stored photo path from the server and expects exactly the uploaded bytes.
		try (InputStream served = new URL(ConnectionUtil.localUrl + photos.getItem(0)).openStream()) {
			assertArrayEquals(picture, served.readAllBytes());
		}
		assertEquals(View.VISIBLE, top.findViewById(R.id.delete_layout).getVisibility());
	}

	@Test
	public void detailPraiseCollectCommentAndShare() {
		signIn();
		BaoLiaoDetailActivity d = openDetail("6");
		assertEquals("热心市民", text(d, R.id.releasedetail_user_name));
		assertEquals("晚上出门一片漆黑[流泪]，希望有关部门早点修好。", text(d, R.id.releasedetail_news));
		assertEquals(2, ((GridView) d.findViewById(R.id.releasedetail_gv)).getAdapter().getCount());
		// Signed in as 1001, the delete button shows for tip 6.
		assertEquals(View.VISIBLE, d.findViewById(R.id.release_bt_delete).getVisibility());
		assertEquals(R.drawable.btn_like_selected, image(d, R.id.releasedetail_praise_img));

		d.findViewById(R.id.releasedetail_praise_layout).performClick();
		waitForToast("点赞成功");
		// Praising adds one to the count, giving 6, and switches the praise image.
		assertEquals("6", text(d, R.id.releasedetail_praise));
		assertEquals(R.drawable.btn_like_normal, image(d, R.id.releasedetail_praise_img));
		d.findViewById(R.id.releasedetail_colltect_layout).performClick();
		waitForToast("收藏成功");
		assertEquals("1", text(d, R.id.releasedetail_colltect));
		assertEquals(R.drawable.disclose_btn_collect_red, image(d, R.id.releasedetail_colltect_img));

		comment(d.findViewById(R.id.show_dialog_btn), "已经打过热线了");
		ListView comments = (ListView) d.findViewById(R.id.detail_listview);
		// The new comment becomes the first of 3, ahead of the 2 already there.
		waitFor(() -> comments.getAdapter().getCount() == 3
				&& "已经打过热线了".equals(text(row(comments, 0), R.id.commentContent)));
		assertEquals("小明", text(row(comments, 0), R.id.userName));

		// Each share adds one to the share count, first 1 and then 2.
		for (String shares : new String[] { "1", "2" }) {
			d.findViewById(R.id.releasedetail_share_layout).performClick();
			Dialog share = ShadowDialog.getLatestDialog();
			((GridView) share.findViewById(R.id.gv_share)).performItemClick(null, 0, 0);
			waitFor(() -> shares.equals(text(d, R.id.releasedetail_bt_share)));
		}
		assertEquals("小区门口路灯坏了一周 http://portal.example/index.php/mobile/disclosePage?id=6",
				UMSocialService.SHARED.get(0).text);

		// Reopening reads the counts back from the server: 3 comments, 6 praises, 1 collect and 2
		// shares.
		BaoLiaoDetailActivity again = openDetail("6");
		waitFor(() -> "3".equals(text(again, R.id.releasedetail_bt_comment)));
		assertEquals("6", text(again, R.id.releasedetail_praise));
		assertEquals("1", text(again, R.id.releasedetail_colltect));
		assertEquals("2", text(again, R.id.releasedetail_bt_share));
		assertEquals(R.drawable.disclose_btn_collect_red, image(again, R.id.releasedetail_colltect_img));
	}

	@Test
	public void deleteOwnTipsFromDetailAndRow() {
		signIn("1002", "13800000002", "502", "小红");
		BaoLiaoActivity a = openList();
		AbPullListView list = list(a, 5);
		// Position 1 is the first row once the header is counted, which is tip 7. It is opened for
		// a result so the list can learn of the delete.
		list.performItemClick(null, 1, 0);
		ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("7", open.intent.getStringExtra(BaoLiaoDetailActivity.ID));
		BaoLiaoDetailActivity d = openDetail(open.intent);
		// When the delete is answered with "null", the progress dialog closes but the screen stays
		// open.
		StubServer.answer("184", r -> "null");
		confirmDelete(d.findViewById(R.id.release_bt_delete));
		Dialog deleting = ShadowDialog.getLatestDialog();
		waitFor(() -> !deleting.isShowing());
		assertFalse(d.isFinishing());
		StubServer.reset();
		confirmDelete(d.findViewById(R.id.release_bt_delete));
		waitFor(d::isFinishing);
		waitForToast("删除成功");
		// Passing the detail's result back makes the list drop that row, 5 - 1 = 4, without
		// reloading.
		shadowOf(a).receiveResult(open.intent, 0, shadowOf(d).getResultIntent());
		assertEquals(4, rows(list).getCount());
		assertEquals("小区门口路灯坏了一周", text(row(list, 0), R.id.release_news_title));
		// Paging then brings one more row in, back to 5.
		assertTrue(list.footerLoading());
		waitFor(() -> !list.isLoading());
		assertEquals(5, rows(list).getCount());

		// Deleting from row 1 removes it in place, and the next tip moves up to index 1.
		confirmDelete(row(list, 1).findViewById(R.id.delete_layout));
		waitFor(() -> rows(list).getCount() == 4);
		assertEquals("菜市场新装了公平秤", text(row(list, 1), R.id.release_news_title));
		// With the header counted, position 2 is now row 1, which is tip 4.
		list.performItemClick(null, 2, 0);
		assertEquals("4", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra(BaoLiaoDetailActivity.ID));
	}

	@Test
	public void videoTipPraiseCollectCommentAndPlay() {
		signIn();
		BaoLiaoActivity a = openList();
		row(list(a, 5), 0).findViewById(R.id.baoliao_video_iv).performClick();
		BaoliaoVedioActivity v = Robolectric.buildActivity(BaoliaoVedioActivity.class,
				shadowOf(a).getNextStartedActivity()).setup().get();
		// Waits for the tip's praise count of 3 to load.
		waitFor(() -> "点赞3".equals(text(v, R.id.baoliao_listview_zan)));
		ImageView cover = (ImageView) v.findViewById(R.id.baoliao_listview_iv);
		// The cover counts as loaded once a decoded bitmap of the expected height is shown.
		waitFor(() -> cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap().getHeight() == 180);

		v.findViewById(R.id.baoliao_listview_zan).performClick();
		waitFor(() -> "点赞4".equals(text(v, R.id.baoliao_listview_zan)));
		v.findViewById(R.id.baoliao_listview_collect).performClick();
		waitFor(() -> "已收藏".equals(text(v, R.id.baoliao_listview_collect)));
		// A second screen opened with the same Intent shows the collect state stored on the
		// server.
		BaoliaoVedioActivity again = Robolectric.buildActivity(BaoliaoVedioActivity.class, v.getIntent()).setup().get();
		waitFor(() -> "已收藏".equals(text(again, R.id.baoliao_listview_collect)));
		again.findViewById(R.id.baoliao_listview_collect).performClick();
		waitFor(() -> "收藏".equals(text(again, R.id.baoliao_listview_collect)));
		// Uncollecting puts the updated tip, now with 0 collects, in the result Intent for the
		// caller.
		assertEquals("0", ((BaoLiaoDetailVo) shadowOf(again).getResultIntent().getSerializableExtra(BaoliaoVedioActivity.DISVO)).getDis_collect_count());
		// Comments are written through the button named baoliao_listview_share; the new one goes
		// on top of the existing one, making 2.
		comment(v.findViewById(R.id.baoliao_listview_share), "注意安全");
		ListView comments = (ListView) v.findViewById(R.id.detail_listview);
		waitFor(() -> comments.getAdapter().getCount() == 2 && "注意安全".equals(text(row(comments, 0), R.id.commentContent)));

		// The zhuanfa button opens the share grid, and item 0 shares tip 7 with its title and page
		// link.
		v.findViewById(R.id.baoliao_listview_zhuanfa).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share)).performItemClick(null, 0, 0);
		assertEquals("暴雨过后 立交桥下积水实拍 http://portal.example/index.php/mobile/disclosePage?id=7",
				UMSocialService.SHARED.get(0).text);

		// Tapping the cover starts the player with the tip's video URL.
		cover.performClick();
		Intent play = shadowOf(v).getNextStartedActivity();
		assertEquals(VideoHActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://media.example/baoliao/7.mp4", play.getStringExtra("videourl"));
	}

	@Test
	public void commentPagesStartOverAndSurviveFailure() {
		signIn();
		moreComments();
		ActivityController<BaoLiaoDetailActivity> detail = Robolectric.buildActivity(BaoLiaoDetailActivity.class,
				new Intent().putExtra(BaoLiaoDetailActivity.ID, "6")).setup();
		ListView comments = (ListView) detail.get().findViewById(R.id.detail_listview);
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 5);
		// The first page shows 5 of tip 6's 7 comments, and loading more adds the last 2.
		assertTrue(((AbPullToRefreshView) detail.get().findViewById(R.id.pulltorefresh)).footerLoading());
		waitFor(() -> comments.getAdapter().getCount() == 7);
		// Pausing and resuming reloads the comments from the first page, so 7 drops back to 5.
		detail.pause().resume();
		waitFor(() -> comments.getAdapter().getCount() == 5);

		BaoliaoVedioActivity v = Robolectric.buildActivity(BaoliaoVedioActivity.class,
				new Intent().putExtra("id", "7").putExtra("title", "暴雨过后 立交桥下积水实拍")).setup().get();
		ListView videoComments = (ListView) v.findViewById(R.id.detail_listview);
		AbPullToRefreshView pull = (AbPullToRefreshView) v.findViewById(R.id.pulltorefresh);
		waitFor(() -> videoComments.getAdapter() != null && videoComments.getAdapter().getCount() == 5);
		// The next-page request is made to fail, and the control still has to leave the loading
		// state.
		StubServer.answer("105", r -> { throw new IllegalStateException(); });
		assertTrue(pull.footerLoading());
		waitFor(() -> !pull.isLoading());
		// The reset drops the earlier additions, so they are added again: 1 + 5 = 6 comments, and
		// the retried page brings in the sixth.
		StubServer.reset();
		moreComments();
		assertTrue(pull.footerLoading());
		waitFor(() -> videoComments.getAdapter().getCount() == 6);
		comment(v.findViewById(R.id.show_dialog_btn), "注意安全");
		// Posting reloads from the first page, so 5 rows show again with the new comment first.
		waitFor(() -> videoComments.getAdapter().getCount() == 5 && "注意安全".equals(text(row(videoComments, 0), R.id.commentContent)));
	}

	@Test
	public void pictureViewerOpensAtTappedPictureAndClosesOnTap() {
		BaoLiaoDetailActivity d = openDetail("5");
		GridView grid = (GridView) d.findViewById(R.id.releasedetail_gv);
		// Opens the third of tip 5's three pictures.
		grid.performItemClick(null, 2, 2);
		ReleasePicShowActivity p = Robolectric.buildActivity(ReleasePicShowActivity.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) p.findViewById(R.id.showpic_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertTrue(pager.getWidth() > 0);
		// ViewPager lays pages side by side, so the page whose left edge equals the scroll offset
		// is the one on screen; tapping it closes the viewer.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				page.performClick();
			}
		}
		assertTrue(p.isFinishing());
	}

	@Test
	public void voiceWritesIntoCommentBox() {
		signIn();
		BaoLiaoDetailActivity d = openDetail("6");
		// Presets the next recognition result, which tapping voice should place in the comment
		// box.
		SpeechRecognizer.setNextText("路灯今晚修好了");
		d.findViewById(R.id.voice_btn).performClick();
		VoteDetailsInputDialog dialog = (VoteDetailsInputDialog) waitForDialog(VoteDetailsInputDialog.class);
		waitFor(() -> "路灯今晚修好了".equals(dialog.getEd_input().getText().toString()));
	}
}
