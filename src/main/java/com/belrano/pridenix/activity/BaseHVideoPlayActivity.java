/*
 * Plays a video from a URL with MediaPlayer on a SurfaceView and wires up play/pause, seek,
 * volume, orientation and gesture controls. findVideoId binds the views and listeners.
 * initSurfaceView makes surfaceCreated call preMediaplayer, which prepares the player
 * asynchronously; onPrepared then sizes the seek bar and starts playback. Once started,
 * calculationThread polls the position every 800 ms and hands formatted text to mHandler, which
 * updates the labels on the UI thread. The lifecycle methods record the play state in onPause,
 * restore it through a RESTART message in onRestart, and stop the polling and free the player in
 * onDestroy.
 */
package com.belrano.pridenix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.ItktLog;
import com.belrano.pridenix.util.VerticalSeekBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放----
 * 
 */
public class BaseHVideoPlayActivity extends Activity implements
		OnClickListener, OnErrorListener, OnInfoListener, OnCompletionListener {

	//返回结果中的播放状态
	protected boolean isPlay;
	//返回结果中的播放位置
	protected int resultPosition;
	//播放器总时长
	protected int mDuration;
	/**
	 * Scratch fields written only by sendCurrentTime on the polling thread while splitting the
	 * position.
	 */
	private int minute;
	private int hour;
	private int second;
	/**
	 * Split of the total duration filled by initTimeAndBar, with minutes already reduced modulo
	 * 60.
	 */
	protected int allMinute;
	protected int allHour;
	protected int allSecond;
	protected boolean requirePlay = false;
	protected int currentPosition = 0;
	protected long lastTimeonProgressChanged;
	public boolean mediaPlayerState = true;

	/**
	 * Message codes for mHandler; they share numbers with the STATE_ constants below but are a
	 * separate set of values.
	 */
	protected final int PROGRESS_CHANGED = 0;
	protected final int SHOW_PROGRESS = 6;
	protected final int PAUSE = 1; 
	protected final int PLAY = 2;
	protected final int SURFACEISVISIABLE = 3;
	protected final int SEEKING = 4;
	protected final int RESTART = 5;
	public MediaPlayer mediaPlayer;

	// 播放状态错误
	protected final int STATE_ERROR = 0;
	// 空闲
	protected final int STATE_IDLE = 1;
	// 播放
	protected final int STATE_PLAY = 2;

	/**
	 * An int field starts at 0, which equals STATE_ERROR, so seeking stays disabled until
	 * onPrepared or initTimeAndBar sets STATE_PLAY.
	 */
	protected int mCurrentState;
	/**
	 * Starts true because the control bars are visible; each SURFACEISVISIABLE message flips it.
	 */
	protected boolean isVisiable=true;

	/**
	 * Runs on the main thread, so the polling thread sends SHOW_PROGRESS here rather than touching
	 * views itself.
	 */
	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reposts itself every 100 ms until onDestroy clears the queue; calculationTime starts
			// the thread only on the first call, so later calls cost nothing.
			case PROGRESS_CHANGED:
				calculationTime();
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;
			case SHOW_PROGRESS:
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) msg.obj;
				if (map != null) {
					// currentPosition in the map is in milliseconds, matching the seek bar
					// maximum, which initTimeAndBar sets to the duration in milliseconds.
					timeNow.setText(map.get("currentTime").toString());
					seek.setProgress((int) map.get("currentPosition"));
				}
				// Each delivered update keeps calculationThread looping, until the screen is
				// destroyed.
				isCalculating=!isDestroyed();
				break;
			case SURFACEISVISIABLE:
				if(isVisiable){
					isVisiable=false;
					includeBotton.setVisibility(View.INVISIBLE);
					includeTop.setVisibility(View.INVISIBLE);
					includeVolume.setVisibility(View.INVISIBLE);
				}else{
					isVisiable=true;
					includeBotton.setVisibility(View.VISIBLE);
					includeTop.setVisibility(View.VISIBLE);
					includeVolume.setVisibility(View.VISIBLE);
				}
				break;
			case RESTART:// 重来
				// Trace: if onPause saw playback running, isPlayState is true, so this branch
				// pauses and the performClick below starts again; if it was paused, this branch
				// starts and the click pauses, leaving the state as the user left it.
				currentPosition = mediaPlayer.getCurrentPosition();
				if (mediaPlayer != null && play != null) {
					if (isPlayState) {
						mediaPlayer.pause();
						play.setBackgroundResource(R.drawable.pause);
						
						seek.setProgress(currentPosition);
					} else {
						mediaPlayer.start();
						play.setBackgroundResource(R.drawable.play);
						seek.setProgress(currentPosition);
					}
					
					play.performClick();					
				}
				break;
			}
		}
	};
	/**
	 * Mirrors the music stream volume in the range 0 to volumeSeek's maximum.
	 */
	protected int currentVolume;

	// ----------------播放配置----------------
	protected String url = "http://media.example/video/sample.mp4";

	protected Button open;

	protected Button play;
	// 进度条
	protected SeekBar seek;
	// 音量条
	protected VerticalSeekBar volumeSeek;

	protected TextView timeNow;
	protected TextView timeAll;

	protected ImageButton back;
	protected ImageButton share;

	protected TextView mTostinfo;
	// 播放器页面
	protected SurfaceView surface;
	// 音轨管理
	protected AudioManager mAudioManager = null;

	RelativeLayout loading;

	/**
	 * Loop flag for calculationThread, set true when the thread starts and false in onDestroy.
	 */
	private boolean isCalculating=false;

	/**
	 * Playback state saved by onPause and read by the RESTART message.
	 */
	boolean isPlayState = true;


	protected boolean isBeginPlayer;

	/**
	 * Only registers the callback; the player is prepared later, when the surface exists.
	 */
	protected void initSurfaceView() {
		surface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surface.getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Runs again each time the surface is recreated, which reuses the existing player
				// object.
				preMediaplayer();

			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});

	}

	/**
	 * Builds the player once and reuses it; any exception from the configuration calls is logged
	 * and hides the loading view, so the screen does not stay on the spinner.
	 */
	protected void preMediaplayer() {

		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
		}
		try {
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surface.getHolder());
			mediaPlayer.setLooping(false);
			mediaPlayer.setDataSource(url);
			// Returns at once; the duration and start happen in onPrepared, because getDuration is
			// only meaningful after preparation.
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {

					// Must run before start so the seek bar maximum is the duration when the first
					// progress update arrives.
					initTimeAndBar();
					mCurrentState = STATE_PLAY;
					// 设置图片视频左右居中的frame
					LayoutParams lp = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					lp.addRule(RelativeLayout.CENTER_IN_PARENT);
					surface.setLayoutParams(lp);
					mp.start();

					loading.setVisibility(View.INVISIBLE);

				}
			});
		} catch (Exception e) {
			ItktLog.e("preMediaplayer执行失败" + e);
			loading.setVisibility(View.INVISIBLE);
		}
	}

	// ----------------各控件监听----------------
	@Override
	public void onClick(View paramView) {

		
		switch (paramView.getId()) {
	
		case R.id.surface:
			// 延迟300毫秒切换控制栏显隐
			message = new Message();
			message.what = SURFACEISVISIABLE;
			mHandler.sendMessageDelayed(message, 300);
			break;
			
		case R.id.play:
			// The button shows the action the next tap will take: the play icon while paused, the
			// pause icon while playing.
			if (mediaPlayer.isPlaying()) {
				ItktLog.i("State is Playing");
				mediaPlayer.pause();
				play.setBackgroundResource(R.drawable.play);
			} else {
				ItktLog.i("State is Pause");
				mediaPlayer.start();
				play.setBackgroundResource(R.drawable.pause);
			}
			break;
		case R.id.open:
			// Any orientation other than portrait, including unspecified, switches to portrait.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the play state and position handed back by the screen launched for rotation; the
		// position lands in resultPosition for subclasses to use.
		switch (resultCode) {
		// 横竖屏转换后回执
		case RESULT_OK:
			if (data != null) {
				String current = data.getStringExtra("mediaplay");
				String isPlaying = data.getStringExtra("play");
				if ("true".equals(isPlaying)) {
					isPlay = true;

					play.setBackgroundResource(R.drawable.pause);
				} else {
					isPlay = false;
					play.setBackgroundResource(R.drawable.play);
				}
				// Expects the "mediaplay" extra to be a decimal integer string in milliseconds.
				resultPosition = Integer.parseInt(current);
				ItktLog.i(currentPosition);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Caches the first positive duration. Once mediaPlayer is null it resets the cache and returns
	 * -1, so the next player's duration is fetched anew.
	 */
	public int getDuration() {
		if (isInPlaybackState()) { 
			if (mDuration > 0) {
				return mDuration;
			}
			mDuration = mediaPlayer.getDuration();
			return mDuration;
		}
		mDuration = -1;
		return mDuration;
	}

	protected boolean isInPlaybackState() {
		return (mediaPlayer != null);
	}

	/**
	 * Flags 0 changes the music stream without showing the system volume panel; currentVolume is
	 * updated only when the service is present.
	 */
	protected void updateVolume(int progress) {
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
					0);
			currentVolume = progress;
		}
	}

	/**
	 * 初始化播放界面 主要设置监听
	 */
	protected void findVideoId(boolean isBeginPlayer,boolean isBig) {
		// Must be called after the layout is set, because each control is looked up inside the
		// included bars by id.
		this.isBeginPlayer = isBeginPlayer;
		this.isBig=isBig;
		mTostinfo = (TextView) findViewById(R.id.Toast_Volume);
		mTostinfo.setVisibility(View.GONE);
		surface = (SurfaceView) findViewById(R.id.surface);
		includeBotton = findViewById(R.id.include_botton);
		includeTop = findViewById(R.id.include_top);
		play = (Button) includeBotton.findViewById(R.id.play);
		seek = (SeekBar) includeBotton.findViewById(R.id.seekBar);
		includeVolume = findViewById(R.id.include_volume);
		volumeSeek = (VerticalSeekBar) includeVolume
				.findViewById(R.id.Volume_SeekBar);
		timeNow = (TextView) includeBotton.findViewById(R.id.time1);
		timeAll = (TextView) includeBotton.findViewById(R.id.time2);
		open = (Button) includeBotton.findViewById(R.id.open);
		loading = (RelativeLayout) findViewById(R.id.loading);

		play.setOnClickListener(this);
		open.setOnClickListener(this);
		surface.setOnClickListener(this);
		back = (ImageButton) includeTop.findViewById(R.id.back);
		back.setOnClickListener(this);
		share = (ImageButton) includeTop.findViewById(R.id.share_sns);
		share.setOnClickListener(this);

		// 这里当屏幕旋转后，保持之前各种状态
		if (mediaPlayer != null) {
			// After recreation the existing player keeps its position, so the bar is moved to it
			// and polling resumes.
			if (mCurrentState == STATE_PLAY) {
				currentPosition = mediaPlayer.getCurrentPosition();
				seek.setProgress(currentPosition);
				calculationTime();
				if (mediaPlayer.isPlaying()) {
					// 如果是播放状态，刚开始则消失下框
					includeBotton.setVisibility(View.INVISIBLE);
				}
			}
		}

		seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks only once the user releases the thumb, and only after preparation.
				if (mCurrentState == STATE_PLAY) {
					
						mediaPlayer.seekTo(seek.getProgress());
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Each change, from the user or from SHOW_PROGRESS, posts another
				// PROGRESS_CHANGED, which makes sure polling has started.
				currentPosition = progress;
				mHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
			}
		});

		// Starts the volume bar at the current system music volume and applies it once, so
		// currentVolume and the bar agree.
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 音量条最大值为音乐音量的最大值
		volumeSeek.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeek.setProgress(currentVolume);
		updateVolume(currentVolume);

		volumeSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				updateVolume(progress);

			}
		});
	}

	/**
	 * 初始化时间和播放框
	 */
	protected void initTimeAndBar() {
		// Example: a 754,000 ms video gives 754 s, allHour 0, allMinute 12, allSecond 34, so the
		// labels read "00:00" and "/12:34".
		int all = getDuration();
		seek.setMax(all);
		all = all / 1000;
		allMinute = all / 60;
		allHour = all / 3600;
		allSecond = all % 60;
		allMinute = allMinute % 60;
		if (allHour > 0) {
			timeNow.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
			timeAll.setText("/" + String.format("%02d:%02d:%02d", allHour,
					allMinute, allSecond));
		} else {
			timeNow.setText(String.format("%02d:%02d", 0, 0));
			timeAll.setText("/"
					+ String.format("%02d:%02d", allMinute, allSecond));
		}
		mCurrentState = STATE_PLAY;
	}

	
	// 清除当前控件
	protected void clear() {
		// Nulling the field makes isInPlaybackState false, which stops sendCurrentTime from
		// touching a released player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the volume keys, so this screen adjusts the music stream itself
		// and keeps its bar in step.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			// The key presses keep the volume within 0 and the volume bar's maximum before
			// applying it.
			currentVolume--;
			if (currentVolume < 0) {
				currentVolume = 0;
			}
			updateVolume(currentVolume);
			volumeSeek.setProgress(currentVolume);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			currentVolume++;
			if (currentVolume > volumeSeek.getMax()) {
				currentVolume = volumeSeek.getMax();
			}
			updateVolume(currentVolume);
			volumeSeek.setProgress(currentVolume);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Falls through to super after finishing so the default back handling still runs.
			clear();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only posts RESTART when a player survives, so the state saved in onPause can be restored.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		FlyUtil.addAppActivity(this);
		if (mediaPlayer != null) {
			message = new Message();
			message.what = RESTART;
			mHandler.sendMessage(message);
		}
	}

	@Override
	protected void onDestroy() {
		Log.e("media", "onDestroy");
		// Clearing the flag ends the calculationThread loop after its current sleep, also when
		// the back key has already released the player; no update stays queued.
		isCalculating=false;
		mHandler.removeCallbacksAndMessages(null);
		if (mediaPlayer != null) {
			try {
				// stop can throw in some player states, so both calls sit inside the catch and the
				// activity still finishes destroying.
				mediaPlayer.stop();
				mediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ItktLog.i("onPause1");
		if (mediaPlayer != null) {
			// In STATE_PLAY isPlayState records whether the player is playing, so a video the user
			// paused stays paused on return.
			if (mCurrentState == STATE_PLAY) {
				isPlayState = mediaPlayer.isPlaying();
			} else {
				isPlayState = false;
			}
			// Pauses after recording the state, because isPlaying would read false once paused.
			mediaPlayer.pause();

		}
		super.onPause();
	}

	/**
	 * Shared by the surface click and the single-tap gesture to post the delayed bar toggle.
	 */
	protected Message message;

	/**
	 * <p>
	 * 手势处理
	 * </p>
	 */
	class MyOnGestureListener extends SimpleOnGestureListener {
		/**
		 * Gesture callbacks: horizontal drags seek, vertical drags in landscape change volume,
		 * taps toggle the bars, and the start or fling of a gesture hides the info text.
		 */
		@Override
		public void onLongPress(MotionEvent e) {

			ItktLog.i("onLongPress-----" + getActionName(e.getAction()));
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			String timeNowStr = "当前时间:";
			String voiceNowStr = "当前音量:";
			// Displacement is measured from the gesture's down event, so the larger total axis
			// decides between seeking and volume for the whole drag.
			int Scr_Width = Math.abs(Math.round(e2.getX() - e1.getX()));
			int Scr_height = Math.abs(Math.round(e2.getY() - e1.getY()));

			if (Scr_Width > Scr_height) {
				try {
					mTostinfo.setVisibility(View.VISIBLE);
					currentPosition = mediaPlayer.getCurrentPosition();
					// Each scroll callback moves 1000 ms. Forward moves only while the position is
					// below the cached duration; backward moves only above 1000 ms, so the
					// position never goes negative.
					if (e2.getX() > e1.getX()) {
						if (mediaPlayer.getCurrentPosition() < mDuration) {
							currentPosition += 1000;
						}
					} else {
						if (currentPosition > 1000) {
							currentPosition -= 1000;
						}
					}
					mTostinfo
							.setText(timeNowStr + timeNow.getText().toString());
					mediaPlayer.seekTo(currentPosition);
					seek.setProgress(mediaPlayer.getCurrentPosition());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				// Volume gestures apply only in landscape. Screen y grows downward, so a smaller
				// current y means an upward drag, which raises the volume by one step, capped at
				// the bar maximum.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					mTostinfo.setVisibility(View.VISIBLE);
					if (e1.getY() > e2.getY()) {
						if (currentVolume < volumeSeek.getMax()) {
							currentVolume++;
						}
					} else {
						if (currentVolume > 0) {
							currentVolume--;
						}
					}
					mTostinfo.setText(voiceNowStr + currentVolume);
					updateVolume(currentVolume);
					volumeSeek.setProgress(currentVolume);
				}
			}
			// Returning false leaves the scroll unconsumed.
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		// 手指轻触屏幕的一刹那
		@Override
		public boolean onDown(MotionEvent e) {
			// Hides the info text left from the previous drag as soon as a new touch begins.
			mTostinfo.setVisibility(View.GONE);
			return false;
		}

		public boolean onDoubleTap(MotionEvent e) {
			ItktLog.i(getActionName(e.getAction()));
			return false;
		}

		// 双击的第二下Touch Down时触发
		public boolean onDoubleTapEvent(MotionEvent e) {

			return false;
		}

		// 手指离开屏幕前的瞬间运动时触发
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			// Returns true, so the fling counts as handled after the text is hidden.
			mTostinfo.setVisibility(View.GONE);
			return true;
		}

		// 单击抬起时延迟切换控制栏显隐
		public boolean onSingleTapUp(MotionEvent e) {

			// Same 300 ms delayed toggle as a click on the surface.
			message = new Message();
			message.what = SURFACEISVISIABLE;
			mHandler.sendMessageDelayed(message, 300);
			return false;
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}
	}

	private String getActionName(int actionType) {
		String actionName = "";
		// Any other action gives an empty string.
		switch (actionType) {
		case MotionEvent.ACTION_DOWN:
			actionName = "ACTION_DOWN";
			break;
		case MotionEvent.ACTION_UP:
			actionName = "ACTION_UP";
			break;
		case MotionEvent.ACTION_MOVE:
			actionName = "ACTION_MOVE";
			break;
		}
		return actionName;
	}

	protected static long CLICK_INTERVAL = 800;

	/**
	 * 计算时间显示 更新界面
	 */
	protected void calculationTime() {
		// Starts at most one polling thread; after the first call mThread is never reset, so
		// further calls do nothing.
		if (mThread == null) {
			isCalculating = true;
			mThread = new calculationThread();
			mThread.start();
		}
	}

	private void sendCurrentTime() {
		// After the back key has released the player there is nothing to show.
		if (!isInPlaybackState()) {
			return;
		}

		// If getCurrentPosition throws, the position stays 0 and the labels show zero.
		int position = 0;
		try {
			position = mediaPlayer.getCurrentPosition();
		} catch (Exception e) {
		}
		// 字段currentPosition此处保存的是秒数
		currentPosition = position / 1000;
		minute = currentPosition / 60;
		hour = minute / 60;
		second = currentPosition % 60;
		minute = minute % 60;

		String currentTime;
		if (hour > 0) {
			currentTime = String.format("%02d:%02d:%02d", hour, minute, second);
		} else {
			currentTime = String.format("%02d:%02d", minute, second);
		}
		// Formatting happens here on the polling thread; only the view updates go through the
		// handler.
		Message msg = new Message();
		msg.what = SHOW_PROGRESS;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("currentTime", currentTime);
		map.put("currentPosition", position);
		msg.obj = map;
		mHandler.sendMessage(msg);
	}
	
	class calculationThread extends Thread {
		@Override
		public void run() {
			// Stops when isCalculating turns false, so there can be up to 800 ms of delay after
			// onDestroy before the thread exits.
			while (isCalculating) {
				sendCurrentTime();
				try {
					sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	calculationThread mThread;

	protected View includeBotton = null;
	protected View includeTop= null;
	protected View includeVolume= null;
	protected RelativeLayout big;
	protected RelativeLayout playRe;
	protected boolean isBig;

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Returning true marks every info event as handled without any action.
		return true;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The progressive-playback error resets the player and marks it playable again; any other
		// error leaves STATE_ERROR, which blocks seeking. Returning true means the completion
		// callback is not invoked for the error.
		mCurrentState = STATE_ERROR;
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			mediaPlayer.reset();
			mCurrentState = STATE_PLAY;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Only switches the button to the play icon; the position and the seek bar stay at the
		// end.
		if (mp != null) {
			play.setBackgroundResource(R.drawable.play);
		}
	}

}
