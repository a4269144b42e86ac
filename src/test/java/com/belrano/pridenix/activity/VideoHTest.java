/*
 * Drives the video player screen under Robolectric. Each test registers a fake stream length or
 * failure with ShadowMediaPlayer, then opens the activity with a URL and a title extra. It then
 * works the play button, seek bar, volume keys or lifecycle and checks the player, icons and
 * texts. open() builds and resumes the activity and then fires the surface callbacks by hand. The
 * @After hook tears down whatever controller is still held, so a test that destroys its own screen
 * clears the field first.
 */
package com.belrano.pridenix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrano.pridenix.AppTestCase;
import com.belrano.pridenix.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

public class VideoHTest extends AppTestCase {

	private static final String URL = "http://media.example/video/news.mp4";
	/**
	 * Set by open() and read by close(); a test that has already destroyed its activity sets it to
	 * null so close() skips it.
	 */
	private ActivityController<VideoHActivity> controller;

	/** Opens the player on url as the news page does, and brings its surface up. */
	private VideoHActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHActivity.class)
				.putExtra("videourl", url).putExtra("title", "新闻视频");
		controller = Robolectric.buildActivity(VideoHActivity.class, intent).setup();
		VideoHActivity a = controller.get();
		// Robolectric's fake holder does not raise surface events on its own, so every registered
		// callback is given surfaceCreated here, as if the surface had just come up.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.surface))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return a;
	}

	@After
	public void close() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Returns the resource id the view's background drawable was loaded from, which tells the play
	 * icon apart from the pause icon.
	 */
	private static int icon(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/**
	 * Simulates a tap on the bar: a down and an up event at the same x, 50 ms apart, on the
	 * vertical middle of the view.
	 */
	private static void drag(SeekBar seek, float x) {
		long t = SystemClock.uptimeMillis();
		float y = seek.getHeight() / 2f;
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void playsVideourlPausesAndSeeks() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new MediaInfo(100000, 0));
		VideoHActivity a = open(URL);
		waitFor(() -> a.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(URL), shadowOf(a.mediaPlayer).getDataSource());
		assertEquals("新闻视频", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
		// The registered length of 100000 ms is 100 s, shown as 01:40 after the slash.
		assertEquals("/01:40", ((TextView) a.findViewById(R.id.time2)).getText().toString());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.loading).getVisibility());

		View play = a.findViewById(R.id.play);
		play.performClick();
		assertFalse(a.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, icon(play));
		play.performClick();
		assertTrue(a.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, icon(play));

		SeekBar seek = (SeekBar) a.findViewById(R.id.seekBar);
		drag(seek, seek.getWidth() / 2f);
		// Tapping at half the width must land near the middle of the 100000 ms range; the check
		// accepts anything between 30 s and 70 s.
		assertTrue(seek.getProgress() > 30000 && seek.getProgress() < 70000);
		// The player must then reach exactly the position the bar reports.
		waitFor(() -> a.mediaPlayer.getCurrentPosition() == seek.getProgress());
	}

	@Test
	public void pausedVideoStaysPausedOnReturn() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new MediaInfo(100000, 0));
		VideoHActivity a = open(URL);
		waitFor(() -> a.mediaPlayer.isPlaying());
		a.findViewById(R.id.play).performClick();
		// Runs a full leave-and-return cycle, then drains the main looper so anything the activity
		// posted on return has run before the checks.
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, icon(a.findViewById(R.id.play)));
	}

	@Test
	public void progressThreadEndsWithTheScreen() throws InterruptedException {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new MediaInfo(100000, 0));
		// Runs once leaving the screen plainly and once after the back key, each time with a fresh
		// activity.
		for (boolean backKey : new boolean[] { false, true }) {
			VideoHActivity a = open(URL);
			waitFor(() -> a.mediaPlayer.isPlaying());
			SeekBar seek = (SeekBar) a.findViewById(R.id.seekBar);
			drag(seek, seek.getWidth() / 2f);
			// After the drag, 200 ms of main-looper time pass before the progress thread is looked
			// for.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			waitFor(() -> a.mThread != null && a.mThread.isAlive());
			if (backKey) {
				a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
			controller.pause().stop();
			// The thread queues an update before the screen goes, and after the back key makes no
			// new player.
			Thread.sleep(1000);
			assertEquals(backKey, a.mediaPlayer == null);
			controller.destroy();
			// Cleared so the @After hook does not destroy this activity a second time.
			controller = null;
			waitFor(() -> !a.mThread.isAlive());
		}
	}

	@Test
	public void volumeKeysFollowTheStreamRange() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new MediaInfo(100000, 0));
		VideoHActivity a = open(URL);
		AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		assertEquals(max, ((SeekBar) a.findViewById(R.id.Volume_SeekBar)).getMax());
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		// Pressing up max + 1 times reaches the top from any starting volume and shows that
		// further presses stop there; with a max of 15 that is 16 presses.
		for (int i = 0; i <= max; i++) {
			a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		}
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// One press down from the top leaves max - 1.
		assertEquals(max - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void endOfVideoShowsPlayIcon() {
		// A 2000 ms stream; 3 s of main-looper time carries playback past its end.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new MediaInfo(2000, 0));
		VideoHActivity a = open(URL);
		waitFor(() -> a.mediaPlayer.isPlaying());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(a.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, icon(a.findViewById(R.id.play)));
	}

	@Test
	public void unreadableStreamStopsLoadingAndDoesNotSeek() {
		String bad = "http://media.example/video/missing.mp4";
		// Setting this URL as the data source throws, so the stream never gets ready.
		ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("no stream"));
		VideoHActivity a = open(bad);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.loading).getVisibility());
		SeekBar seek = (SeekBar) a.findViewById(R.id.seekBar);
		drag(seek, seek.getWidth() / 2f);
		shadowOf(Looper.getMainLooper()).idle();
		// The drag must not have moved the player, which stays at position 0 and is not playing.
		assertEquals(0, a.mediaPlayer.getCurrentPosition());
		assertFalse(a.mediaPlayer.isPlaying());
	}
}
