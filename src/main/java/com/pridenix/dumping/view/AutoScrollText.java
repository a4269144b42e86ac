/*
 * TextView that cycles through an adapter's entries, showing each for two seconds. It does this by
 * reposting itself on the view's message queue until it is stopped or given a new adapter.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pridenix.dumping.adapter.AutoScrollTextAdapterImpl;

/**
 * 中奖名单：每隔 2 秒换下一条，循环滚动
 */
public class AutoScrollText extends TextView {

	private static final long INTERVAL = 2000;
	private AutoScrollTextAdapterImpl adapter;
	private int position;
	private boolean isRunning;

	private Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// The index wraps: with 3 entries, positions 0 to 5 show entries 0, 1, 2, 0, 1, 2.
			setText(adapter.getText(position % adapter.getCount()));
			position++;
			postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(AutoScrollTextAdapterImpl adapter) {
		// Stopping first keeps two loops from running at once.
		stopRunning();
		this.adapter = adapter;
		position = 0;
		// An empty adapter leaves the old text in place and starts no loop.
		if (adapter.getCount() > 0) {
			isRunning = true;
			// The first entry shows at once and the next after INTERVAL.
			scroll.run();
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void stopRunning() {
		removeCallbacks(scroll);
		isRunning = false;
	}
}
