/*
 * Tests the QR scanner and its result and history screens. Codes are made with ZXing and fed in
 * two ways: as an NV21 camera preview frame pushed through the shadow camera's preview callback,
 * or as a PNG file returned from the picture picker. A decoded web address leads to the address
 * page and plain text to the text page. Scans land in the history, which some tests fill directly
 * through the stored JSON string. Shares go through the recorded UMSocialService list, which is
 * cleared before a share is checked.
 */
package com.pridenix.waitingMe.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

public class QrTest extends AppTestCase {

	private static final String URL = "http://portal.example/news/1.html";
	private static final String TEXT = "掌上电视台 扫一扫";
	private static final String SHARE_RESULT = "（来自掌上电视台扫一扫）";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Encodes text as a 300x300 QR matrix, with a UTF-8 hint so the non-ASCII TEXT encodes.
	 */
	private static BitMatrix qr(String text) throws Exception {
		return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
	}

	/** An NV21 preview frame of the camera's 640x480 with the code in it. */
	private static byte[] frame(BitMatrix code) {
		// NV21 holds a full-size luma plane followed by half as many bytes of interleaved chroma:
		// 640*480 + 640*480/2 = 460800 bytes. Filling with 128 makes the chroma neutral, so only
		// luma carries the picture.
		byte[] data = new byte[640 * 480 * 3 / 2];
		java.util.Arrays.fill(data, (byte) 128);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				// The 300x300 code sits centered: (640-300)/2 = 170 and (480-300)/2 = 90, so it
				// spans x 170..469 and y 90..389. Dark modules get luma 0 and everything else gets
				// 255.
				boolean black = x >= 170 && x < 470 && y >= 90 && y < 390 && code.get(x - 170, y - 90);
				data[y * 640 + x] = (byte) (black ? 0 : 255);
			}
		}
		return data;
	}

	/** A picture on the phone; a null code gives a white picture. */
	private static Uri picture(BitMatrix code) throws Exception {
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		// Written to a temp file that is removed when the JVM exits, and handed back as a file
		// URI, the way a picked picture is.
		File file = File.createTempFile("picture", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		return Uri.fromFile(file);
	}

	/** Starts the scanner and lets the preview surface appear, which opens the camera. */
	private static CaptureActivity openScanner() {
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		SurfaceView preview = (SurfaceView) a.findViewById(R.id.capture_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The fake holder never raises surface events, so each callback is given surfaceCreated;
		// idling the looper then lets the activity finish opening the camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private String clipboard() {
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
				.getItemAt(0).getText().toString();
	}

	@Test
	public void scanAddressFromCameraOpensAddressPageAndHistory() throws Exception {
		CaptureActivity a = openScanner();
		// The activity's private camera field is read by reflection to reach its shadow.
		Camera camera = ReflectionHelpers.getField(a, "camera");
		shadowOf(camera).invokePreviewCallback(frame(qr(URL)));
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(QrUrlResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(URL, next.getStringExtra("captureResult"));
		// A scanned address opens the address page with the text in captureResult and closes the
		// scanner; the scan also heads the history as an address dated today.
		assertTrue(a.isFinishing());

		HistoryCodeActivity h = Robolectric.buildActivity(HistoryCodeActivity.class).setup().get();
		ListView list = (ListView) h.findViewById(R.id.history_list);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(URL, text(row, R.id.history_content));
		assertEquals("网址", text(row, R.id.history_type));
		assertEquals("今天", text(row, R.id.history_time));
	}

	@Test
	public void scannerLightAndHistoryButtons() {
		CaptureActivity a = openScanner();
		Camera camera = ReflectionHelpers.getField(a, "camera");
		a.findViewById(R.id.capture_light).performClick();
		// The light button toggles the flash between torch and off.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		a.findViewById(R.id.capture_light).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		a.findViewById(R.id.capture_history).performClick();
		assertEquals(HistoryCodeActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scanTextFromPictureThenCopyAndShare() throws Exception {
		CaptureActivity a = openScanner();
		a.findViewById(R.id.capture_photos).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A white picture has no code: a toast says so, nothing is started and the scanner stays
		// open.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(null)));
		waitForToast("未发现二维码");
		assertNull(shadowOf(a).peekNextStartedActivity());
		assertFalse(a.isFinishing());

		a.findViewById(R.id.capture_photos).performClick();
		pick = shadowOf(a).getNextStartedActivity();
		// A picture holding plain text opens the text page, where the visit button is hidden and
		// the copy and share buttons use the text.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(qr(TEXT))));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(QrStrResultActivity.class.getName(), next.getComponent().getClassName());

		QrStrResultActivity r = Robolectric.buildActivity(QrStrResultActivity.class, next).setup().get();
		View screen = r.getWindow().getDecorView();
		assertEquals(TEXT, text(screen, R.id.result_content));
		assertEquals("文本信息", text(screen, R.id.title_text));
		assertEquals(View.GONE, r.findViewById(R.id.visit_url_btn).getVisibility());
		r.findViewById(R.id.copy_text_btn).performClick();
		assertEquals(TEXT, clipboard());
		waitForToast("复制文本成功！");
		// Cleared so the share checked below is the first one recorded.
		UMSocialService.clearShared();
		r.findViewById(R.id.share_btn).performClick();
		waitFor(() -> !UMSocialService.SHARED.isEmpty());
		// The shared text is the scanned text followed directly by the scanner's source note.
		assertTrue(UMSocialService.SHARED.get(0).text.startsWith(TEXT + SHARE_RESULT));
	}

	@Test
	public void historyRowsOpenTextAndClearAfterConfirm() {
		Calendar now = Calendar.getInstance();
		// Stores two entries directly: a text scan dated today and an address scan from a fixed
		// past day. Months are stored 1-based, hence the +1 on Calendar.MONTH.
		SharePermanceUtil.saveString(app, "historyListStr", "{\"json\":[{\"type\":\"2\",\"content\":\"" + TEXT
				+ "\",\"day\":" + now.get(Calendar.DAY_OF_MONTH) + ",\"month\":" + (now.get(Calendar.MONTH) + 1)
				+ ",\"year\":" + now.get(Calendar.YEAR) + "},{\"type\":\"1\",\"content\":\"" + URL
				+ "\",\"day\":3,\"month\":5,\"year\":2001}]}");
		HistoryCodeActivity h = Robolectric.buildActivity(HistoryCodeActivity.class).setup().get();
		ListView list = (ListView) h.findViewById(R.id.history_list);
		// A type 2 entry is labeled as text; an entry from another day shows its full date instead
		// of the today label.
		assertEquals("文本信息", text(list.getAdapter().getView(0, null, list), R.id.history_type));
		assertEquals("2001年5月3日", text(list.getAdapter().getView(1, null, list), R.id.history_time));
		// Tapping the stored address row opens the text page with its content in captureResult.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(h).getNextStartedActivity();
		assertEquals(QrStrResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(URL, next.getStringExtra("captureResult"));

		View clear = h.findViewById(R.id.title_bar_iv_right);
		clear.performClick();
		// Cancelling the confirmation keeps both rows.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancle).performClick();
		waitForToast("已取消");
		assertEquals(2, list.getAdapter().getCount());

		clear.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要清空历史记录吗？", text(dialog.getWindow().getDecorView(), R.id.dialog_msg));
		// Confirming closes the dialog, shows the empty view, hides the clear button and empties
		// the stored history.
		dialog.findViewById(R.id.dialog_sure).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, h.findViewById(R.id.no_data).getVisibility());
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals("", SharePermanceUtil.getString(app, "historyListStr"));
	}

	@Test
	public void historyShowsAtMostFiftyRows() {
		HistoryListVo history = new HistoryListVo();
		// Fifty-one stored entries show as 50 rows.
		for (int i = 0; i < 51; i++) {
			HistoryMessageVo message = new HistoryMessageVo();
			message.setType("2");
			message.setContent("第" + i + "条");
			history.getJson().add(message);
		}
		SharePermanceUtil.saveString(app, "historyListStr", JSON.toJSONString(history));
		HistoryCodeActivity h = Robolectric.buildActivity(HistoryCodeActivity.class).setup().get();
		assertEquals(50, ((ListView) h.findViewById(R.id.history_list)).getAdapter().getCount());
	}

	@Test
	public void addressMenuRefreshCopyBrowserShare() {
		Intent intent = new Intent(app, QrUrlResultActivity.class).putExtra("captureResult", URL);
		QrUrlResultActivity u = Robolectric.buildActivity(QrUrlResultActivity.class, intent).setup().get();
		WebView web = (WebView) u.findViewById(R.id.qr_result_web);
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		// Loads a blank page so the refresh below can be seen to load the address again.
		web.loadUrl("about:blank");
		assertNotNull(u.findViewById(R.id.title_bar_iv_right).getBackground());
		u.findViewById(R.id.title_bar_iv_right).performClick();
		// The menu button opens a popup; refresh reloads the address and closes the popup. The
		// later items are clicked on the same menu view after the popup has closed.
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		View menu = pop.getContentView();
		menu.findViewById(R.id.refresh).performClick();
		assertEquals(URL, shadowOf(web).getLastLoadedUrl());
		assertFalse(pop.isShowing());

		menu.findViewById(R.id.copy_url).performClick();
		assertEquals(URL, clipboard());
		waitForToast("复制网址成功");
		menu.findViewById(R.id.open_browser).performClick();
		// Open in browser starts an ACTION_VIEW intent carrying the address as its data.
		Intent browser = shadowOf(u).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse(URL), browser.getData());
		UMSocialService.clearShared();
		menu.findViewById(R.id.share_url).performClick();
		waitFor(() -> !UMSocialService.SHARED.isEmpty());
		assertTrue(UMSocialService.SHARED.get(0).text.startsWith(URL + SHARE_RESULT));
	}

	@Test
	public void addressPageClosesOnBackOnly() {
		Intent intent = new Intent(app, QrUrlResultActivity.class).putExtra("captureResult", URL);
		QrUrlResultActivity u = Robolectric.buildActivity(QrUrlResultActivity.class, intent).setup().get();
		// Only the back key finishes the page; volume up leaves it open.
		u.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(u.isFinishing());
		u.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(u.isFinishing());
	}
}
