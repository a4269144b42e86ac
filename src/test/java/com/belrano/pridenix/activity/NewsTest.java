/*
 * Robolectric tests for the news article, comment, picture, search and leader screens, run against
 * StubServer data. The @Before method signs out by blanking Constants.pId and clearing recorded
 * shares, and tests that need a session call signIn() to fill the Constants user fields. Helpers
 * open a screen with one string extra, read the resource id a background was inflated from, unwrap
 * header-wrapped list adapters and pick a target in the latest share dialog. Several tests replace
 * a stub reply through StubServer.answer to drive empty-reply, failure and no-network paths.
 */
package com.belrano.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import andbase.view.pullview.AbPullListView;
import andbase.view.pullview.AbPullToRefreshView;

import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.NewsDetailBean;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.config.Constants;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

public class NewsTest extends AppTestCase {

	@Before
	public void signedOut() {
		// Only pId is reset here; userId, userName and nickname keep whatever an earlier signIn()
		// wrote.
		Constants.pId = "";
		UMSocialService.clearShared();
	}

	private static void signIn() {
		Constants.userId = "1001";
		Constants.userName = "13800000001";
		// The same "501" is the key emptyCollectReplyShowsFailure passes to StubServer.answer.
		Constants.pId = "501";
		Constants.nickname = "小明";
	}

	private static <T extends Activity> T open(Class<T> screen, String key, String value) {
		// The intent carries a single string extra; setup() drives the screen to resumed before it
		// is returned.
		return Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
	}

	private static int icon(View v) {
		// Gives the drawable resource the view's background was inflated from, so tests compare it
		// with R.drawable ids.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private static TextView text(View root, int id) {
		return (TextView) root.findViewById(id);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Picks a target in the share dialog that is showing. */
	private static void shareTo(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gv_share);
		// The click passes a null view and uses the position as the id; waiting for the success
		// toast lets callers read UMSocialService.SHARED right after.
		grid.performItemClick(null, position, position);
		waitForToast("分享成功");
	}

	private static ListAdapter rows(ListView list) {
		// AbPullListView adds header and footer views, which wraps the adapter; unwrapping makes
		// counts cover data rows only, so eight comments count as 8.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private NewsDetailActivity article(String id) {
		NewsDetailActivity a = open(NewsDetailActivity.class, "id", id);
		WebView web = (WebView) a.findViewById(R.id.wv1);
		// The screen counts as loaded once the WebView has received an HTML load with a base URL.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return a;
	}

	@Test
	public void readArticleCollectCommentAndShare() {
		signIn();
		NewsDetailActivity a = article("1");
		assertTrue(shadowOf((WebView) a.findViewById(R.id.wv1)).getLastLoadDataWithBaseURL().data.contains("十项民生工程"));
		View like = a.findViewById(R.id.btn_like);
		assertEquals(R.drawable.news_detail_collection, icon(like));
		like.performClick();
		waitForToast("收藏成功");
		assertEquals(R.drawable.news_detail_collectioned, icon(like));
		// A second screen for the same article starts with the collected icon, so the state
		// outlives the first screen.
		NewsDetailActivity again = article("1");
		assertEquals(R.drawable.news_detail_collectioned, icon(again.findViewById(R.id.btn_like)));
		// Clicking the first screen's button again undoes the collect and restores the plain icon.
		like.performClick();
		waitForToast("取消收藏成功");
		assertEquals(R.drawable.news_detail_collection, icon(like));

		EditText box = (EditText) a.findViewById(R.id.btn_comment);
		// Sending from the IME submits the comment; an empty box is refused with a toast, and a
		// sent comment clears the box.
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForToast("评论内容不能为空");
		box.setText("会议开得好");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		waitForToast("评论成功");
		assertEquals("", box.getText().toString());

		a.findViewById(R.id.btn_share).performClick();
		// Grid position 0 maps to SHARE_MEDIA.WEIXIN; the shared text is the article title, a
		// space, then the same address used as the target URL.
		shareTo(0);
		UMSocialService.Share s = UMSocialService.SHARED.get(0);
		assertEquals(SHARE_MEDIA.WEIXIN, s.platform);
		assertEquals("市政府召开常务会议部署民生工程 http://portal.example/index.php/mobile/newPage?id=1", s.text);
		assertEquals("http://portal.example/index.php/mobile/newPage?id=1", s.targetUrl);
	}

	@Test
	public void emptyCollectReplyShowsFailure() {
		signIn();
		NewsDetailActivity a = article("1");
		// The reply for requests matched by key "501" becomes the text null, and the collect must
		// fail with a toast and leave the icon unchanged.
		StubServer.answer("501", r -> "null");
		a.findViewById(R.id.btn_like).performClick();
		waitForToast("失败");
		assertEquals(R.drawable.news_detail_collection, icon(a.findViewById(R.id.btn_like)));
	}

	@Test
	public void commentListPagesAndPosts() {
		NewsDetailActivity detail = article("1");
		detail.findViewById(R.id.btn_comment).performClick();
		// Clicking the comment box starts the comment screen, which the test builds from that
		// started intent.
		Intent next = shadowOf(detail).getNextStartedActivity();
		NewsCommentActivity a = Robolectric.buildActivity(NewsCommentActivity.class, next).setup().get();
		AbPullListView list = (AbPullListView) a.findViewById(R.id.refreshList);
		// The first load gives 8 rows; the footer load then brings the total to 10.
		waitFor(() -> rows(list).getCount() == 8);
		assertEquals("老李", text(rows(list).getView(0, null, list), R.id.userName).getText());
		assertTrue(list.footerLoading());
		waitFor(() -> rows(list).getCount() == 10);
		assertEquals("老张", text(rows(list).getView(9, null, list), R.id.userName).getText());

		// Signing in only after the list loaded shows that posting reads the session at click
		// time; the reloaded list has 8 rows with the new comment first.
		signIn();
		((EditText) a.findViewById(R.id.comment_content)).setText("沙发");
		a.findViewById(R.id.comment_submit).performClick();
		waitFor(() -> rows(list).getCount() == 8 && "沙发".equals(text(rows(list).getView(0, null, list), R.id.commentContent).getText().toString()));
		assertEquals("小明", text(rows(list).getView(0, null, list), R.id.userName).getText());
		waitForToast("评论成功");
	}

	@Test
	public void pictureArticlePagesCollectAndShare() {
		signIn();
		NewsList.NewsListItem item = new NewsList.NewsListItem();
		item.setId("3");
		// The list item goes in under its class's canonical name as the extra key.
		NewsDetailPictures a = Robolectric.buildActivity(NewsDetailPictures.class,
				new Intent().putExtra(NewsList.NewsListItem.class.getCanonicalName(), item)).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The page label reads current over total, so position 2 of three pages shows 3/3.
		waitFor(() -> "3/3".equals(text(a, R.id.news_pages)));
		assertEquals("春日花海 游人如织", text(a, R.id.news_title));
		assertEquals("城郊花海进入盛花期，周末游客络绎不绝。", text(a, R.id.news_content_tv));

		a.findViewById(R.id.title_image_right).performClick();
		// The overflow menu is a popup window; after collecting, its collect entry switches to the
		// cancel label.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.pop_newsdetail_picture_collection).performClick();
		waitForToast("收藏成功");
		assertEquals("取消收藏", text(menu, R.id.pop_newsdetail_picture_collection).getText().toString());
		menu.findViewById(R.id.pop_newsdetail_picture_share).performClick();
		// Position 3 in the share grid maps to SHARE_MEDIA.QQ.
		shareTo(3);
		UMSocialService.Share s = UMSocialService.SHARED.get(0);
		assertEquals(SHARE_MEDIA.QQ, s.platform);
		assertEquals("图片分享 http://portal.example/index.php/mobile/newPage?id=3", s.text);
	}

	@Test
	public void searchListsMatchesOrShowsReload() {
		// The "trim" extra is the search term; one match hides reLoadView, and a term with no
		// match shows it.
		NewsSearchActivity a = open(NewsSearchActivity.class, "trim", "市长");
		ListView list = (ListView) a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("市长李华走访慰问困难群众",
				text(list.getAdapter().getView(0, null, list), R.id.news_listview_item_tv).getText().toString());
		assertEquals(View.GONE, a.reLoadView.getVisibility());

		NewsSearchActivity none = open(NewsSearchActivity.class, "trim", "火星");
		waitFor(() -> none.reLoadView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void recycledSearchRowDropsThePicture() {
		NewsSearchActivity a = open(NewsSearchActivity.class, "trim", "市");
		ListView list = (ListView) a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		View row = list.getAdapter().getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.news_listview_item_iv);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		// Passing the first row back as convertView for position 1 reuses it, and the earlier
		// picture must be cleared, not left showing beside the new title.
		list.getAdapter().getView(1, row, list);
		assertEquals("本台记者探访城市夜市", text(row, R.id.news_listview_item_tv).getText().toString());
		assertNull(picture.getDrawable());
	}

	@Test
	public void leaderPageShowsLeaderAndOpensNews() {
		GovermentDetailActivity a = open(GovermentDetailActivity.class, "id", "1");
		ListView list = (ListView) a.findViewById(R.id.goverment_detail_listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("张明", text(a, R.id.goverment_detail_tv));
		assertTrue(text(a, R.id.goverment_detail_tv_introduce).startsWith("张明，男"));
		assertEquals("相关新闻", text(a, R.id.news_titlebar));
		ImageView photo = (ImageView) a.findViewById(R.id.goverment_detail_iv);
		// Waits until the photo is a bitmap 150 high before counting the related-news rows.
		waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() == 150);
		assertEquals(2, list.getAdapter().getCount());

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("党政新闻", text(row, R.id.tv).getText().toString());
		// A plain article row opens NewsDetailActivity with id and title extras; the second row, a
		// picture article, opens NewsDetailPictures.
		row.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("id"));
		assertEquals("市委书记张明调研乡村振兴工作", next.getStringExtra("title"));
		list.getAdapter().getView(1, null, list).performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsDetailPictures.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("id"));
	}

	@Test
	public void leaderPageLoadsWithoutCategoriesAndEndsFailedPulls() {
		// The categories request, matched by key "101", throws; the leader still loads and the
		// row's category label is empty.
		StubServer.answer("101", r -> {
			throw new Exception("categories down");
		});
		GovermentDetailActivity a = open(GovermentDetailActivity.class, "id", "1");
		ListView list = (ListView) a.findViewById(R.id.goverment_detail_listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("张明", text(a, R.id.goverment_detail_tv));
		assertEquals("", text(list.getAdapter().getView(0, null, list), R.id.tv).getText().toString());

		AbPullToRefreshView pull = (AbPullToRefreshView) a.findViewById(R.id.pulltorefresh);
		// A header refresh answered with null must end the refresh and set the no-related-news
		// title; a footer load whose reply throws must toast and stop loading.
		StubServer.answer("201", r -> "null");
		assertTrue(pull.headerRefreshing());
		waitFor(() -> !pull.isRefreshing());
		assertEquals("暂无相关新闻", text(a, R.id.news_titlebar));
		StubServer.answer("201", r -> {
			throw new Exception("leader down");
		});
		assertTrue(pull.footerLoading());
		waitForToast("网络异常");
		assertFalse(pull.isLoading());
	}

	@Test
	public void signedOutUsersAreSentToSignIn() {
		NewsDetailActivity a = article("1");
		// Signed out, both collecting and sending a comment start LoginActivity instead.
		a.findViewById(R.id.btn_like).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		((EditText) a.findViewById(R.id.btn_comment)).onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentInputRulesAndFailedSend() {
		NewsDetailBean news = new NewsDetailBean();
		news.setId("1");
		// The comment screen is opened straight from a NewsDetailBean extra, not through the
		// article screen.
		NewsCommentActivity a = Robolectric.buildActivity(NewsCommentActivity.class,
				new Intent().putExtra(NewsDetailBean.class.getCanonicalName(), news)).setup().get();
		View submit = a.findViewById(R.id.comment_submit);
		EditText box = (EditText) a.findViewById(R.id.comment_content);
		submit.performClick();
		waitForToast("评论内容不能为空");
		box.setText("沙发");
		// Non-empty text while signed out is sent to sign-in before any length check.
		submit.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		signIn();
		// Fifty-one characters exceed the 50 limit, and the toast reports both numbers.
		box.setText("长".repeat(51));
		submit.performClick();
		waitForToast("最多支持50个字符，当前输入51个，请精简下语言吧~");

		StubServer.answer("106", r -> "null");
		box.setText("沙发");
		submit.performClick();
		// The button is disabled while the send is pending and enabled again after the null reply.
		assertFalse(submit.isEnabled());
		waitFor(submit::isEnabled);

		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the send is refused with a toast and the button is re-enabled.
		shadowOf(cm).setActiveNetworkInfo(null);
		box.setText("沙发");
		submit.performClick();
		waitForToast("网络不可用，请检查网络设置");
		waitFor(submit::isEnabled);
	}
}
