/*
 * Scans QR codes from the camera preview or from a picked image. Frames are requested one at a
 * time with setOneShotPreviewCallback. Each frame goes to decodeHandler on a separate
 * HandlerThread, and the result comes back to the main-thread handler. On failure the handler
 * requests the next frame; on success it calls handleDecode. While the focus mode is auto,
 * autofocus repeats through the same handler. handleDecode saves the text to the shared-preference
 * history, opens the URL or text result screen, and finishes.
 */
package com.pridenix.waitingMe.qr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.R;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.belrano.pridenix.util.TextUtil;
import com.belrano.pridenix.util.ValidUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.Calendar;

/**
 * 扫一扫：相机预览帧在解码线程里交给 zxing 识别，相册图片同样识别；结果记入历史，
 * 网址打开 QrUrlResultActivity，文本打开 QrStrResultActivity
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final int PHOTO_REQUEST = 1;

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * True while the preview surface exists. onResume opens the camera only then; otherwise
	 * surfaceCreated opens it.
	 */
	private boolean hasSurface;
	/**
	 * Torch state mirrored by the light button's icon. It is reset to false whenever the camera is
	 * released.
	 */
	private boolean lightOn;
	private TextView light;
	/**
	 * Runs on the decode thread created in onCreate and lives until onDestroy posts quit.
	 */
	private Handler decodeHandler;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 相机已关闭时不再处理预览结果
			if (camera == null) {
				return;
			}
			switch (msg.what) {
			// Both restart and failure ask for exactly one more frame, so decoding loops frame by
			// frame until a decode succeeds.
			case com.dradatro.qrlibrary.R.id.restart_preview:
			case com.dradatro.qrlibrary.R.id.decode_failed:
				camera.setOneShotPreviewCallback(previewCallback);
				break;
			case com.dradatro.qrlibrary.R.id.decode_succeeded:
				// Success ends the loop: no new frame is requested, and handleDecode finishes the
				// activity.
				handleDecode((String) msg.obj);
				break;
			case com.dradatro.qrlibrary.R.id.auto_focus:
				camera.autoFocus(autoFocusCallback);
				break;
			default:
				break;
			}
		}
	};

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// The size comes from the current parameters. The whole uncropped frame is wrapped as
			// a luminance source and posted to the decode thread.
			Camera.Size size = camera.getParameters().getPreviewSize();
			decodeHandler.obtainMessage(com.dradatro.qrlibrary.R.id.decode, new PlanarYUVLuminanceSource(data,
					size.width, size.height, 0, 0, size.width, size.height, false)).sendToTarget();
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// The next focus is scheduled 1500 ms later whether or not this one succeeded.
			// closeCamera removes pending messages, which stops this cycle.
			handler.sendEmptyMessageDelayed(com.dradatro.qrlibrary.R.id.auto_focus, 1500);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		surfaceHolder.addCallback(this);
		light = (TextView) findViewById(R.id.capture_light);
		light.setOnClickListener(this);
		findViewById(R.id.capture_photos).setOnClickListener(this);
		findViewById(R.id.capture_history).setOnClickListener(this);

		// Decoding runs on its own thread so zxing work never blocks the main thread's message
		// queue.
		HandlerThread decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case com.dradatro.qrlibrary.R.id.decode:
					// decode returns null when no code is found. That becomes decode_failed, which
					// requests another frame.
					String text = decode((LuminanceSource) msg.obj);
					handler.obtainMessage(text == null ? com.dradatro.qrlibrary.R.id.decode_failed
							: com.dradatro.qrlibrary.R.id.decode_succeeded, text).sendToTarget();
					break;
				case com.dradatro.qrlibrary.R.id.quit:
					getLooper().quit();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the surface survived a pause, the camera is opened now; otherwise surfaceCreated
		// will open it.
		if (hasSurface) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		// Releasing here frees the camera while the screen is hidden and clears pending messages,
		// which stops the frame and focus loops.
		closeCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Quit is queued behind any pending decode. A late result that reaches handler is dropped
		// there because camera is already null.
		decodeHandler.sendEmptyMessage(com.dradatro.qrlibrary.R.id.quit);
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps a repeated surfaceCreated from opening the camera a second time.
		if (!hasSurface) {
			hasSurface = true;
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for surfaceCreated instead of opening with no
		// surface.
		hasSurface = false;
	}

	private void openCamera() {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(surfaceHolder);
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			// After a failure the partly opened camera is released and no loop is started.
			closeCamera();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			return;
		}
		// Starts the frame loop by requesting the first preview frame.
		handler.sendEmptyMessage(com.dradatro.qrlibrary.R.id.restart_preview);
		// The autofocus loop starts only when the camera reports auto focus mode.
		if (Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
			handler.sendEmptyMessage(com.dradatro.qrlibrary.R.id.auto_focus);
		}
	}

	private void closeCamera() {
		// Queued restart, focus and result messages are removed first, so none of them touches the
		// camera after release.
		handler.removeCallbacksAndMessages(null);
		if (camera != null) {
			// The frame callback is detached and the preview stopped before release.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		// 释放相机后闪光灯随之关闭
		lightOn = false;
		light.setCompoundDrawablesWithIntrinsicBounds(0, com.dradatro.qrlibrary.R.drawable.btn_closed, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_photos:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PHOTO_REQUEST);
			break;
		case R.id.capture_light:
			// Toggling the torch needs an open camera; with none, the tap does nothing.
			if (camera != null) {
				lightOn = !lightOn;
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				light.setCompoundDrawablesWithIntrinsicBounds(0, lightOn ? com.dradatro.qrlibrary.R.drawable.btn_opened
						: com.dradatro.qrlibrary.R.drawable.btn_closed, 0, 0);
			}
			break;
		case R.id.capture_history:
			startActivity(new Intent(this, HistoryCodeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other requests, cancelled picks and missing data are ignored.
		if (requestCode != PHOTO_REQUEST || resultCode != RESULT_OK || data == null) {
			return;
		}
		String text = null;
		try {
			// The image is decoded at full size. Any exception while reading or converting it,
			// including a stream that yields no bitmap, leaves text null and shows the not-found
			// toast.
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One ARGB int per pixel; for example a 1000x800 image needs 800,000 ints.
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			text = decode(new RGBLuminanceSource(width, height, pixels));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (text == null) {
			Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
		} else {
			handleDecode(text);
		}
	}

	/** 识别不出二维码时返回 null */
	private String decode(LuminanceSource source) {
		try {
			// HybridBinarizer turns luminance into black and white for QRCodeReader. Only
			// ReaderException maps to null; other exceptions propagate.
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	private void handleDecode(String text) {
		// The text counts as a URL when TextUtil.stringIsNull reports ValidUtil.validUrl's return
		// value as empty. The stored type is then "1"; otherwise it is "2".
		boolean isUrl = TextUtil.stringIsNull(ValidUtil.validUrl(text));
		saveHistory(isUrl ? "1" : "2", text);
		Intent intent = new Intent(this, isUrl ? QrUrlResultActivity.class : QrStrResultActivity.class);
		intent.putExtra("captureResult", text);
		startActivity(intent);
		// Finishing after the launch means Back from the result screen does not return to the
		// scanner.
		finish();
	}

	/** 新记录放在最前面，HistoryCodeActivity 读取同一个 "historyListStr" */
	private void saveHistory(String type, String content) {
		HistoryListVo history = new HistoryListVo();
		String data = SharePermanceUtil.getString(getApplicationContext(), "historyListStr");
		// An empty stored string means there is no history yet, so the fresh HistoryListVo is
		// kept.
		if (data.length() > 0) {
			history = JSON.parseObject(data, HistoryListVo.class);
		}
		Calendar calendar = Calendar.getInstance();
		HistoryMessageVo message = new HistoryMessageVo();
		message.setType(type);
		message.setContent(content);
		message.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		// Calendar months count from 0, so 1 is added; January is stored as 1.
		message.setMonth(calendar.get(Calendar.MONTH) + 1);
		message.setYear(calendar.get(Calendar.YEAR));
		// The whole list is serialized again and written back on every scan.
		history.getJson().add(0, message);
		SharePermanceUtil.saveString(getApplicationContext(), "historyListStr", JSON.toJSONString(history));
	}
}
