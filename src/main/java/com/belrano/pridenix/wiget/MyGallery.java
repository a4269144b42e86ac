/*
 * Gallery that, while auto mode is on, moves to the next item every 4 seconds by feeding its own
 * right D-pad handler, rescheduling itself until auto is switched off.
 */
package com.belrano.pridenix.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * 轮播图：setAutoGallery(true) 后每隔几秒自动滑到下一张
 */
public class MyGallery extends Gallery {
	private static final int DELAY = 4000;
	private boolean auto;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (auto) {
				// Reuses Gallery's key handling to move one item to the right.
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				postDelayed(this, DELAY);
			}
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoGallery(boolean auto) {
		this.auto = auto;
		// Removing the pending callback first keeps repeated calls from stacking several timers.
		removeCallbacks(next);
		if (auto) {
			postDelayed(next, DELAY);
		}
	}
}
