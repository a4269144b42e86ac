/*
 * Single-line TextView that scrolls its text as a marquee without ever needing focus, repeating
 * without end.
 */
package com.belrano.pridenix.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动的单行文字（跑马灯），不需要获得焦点
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 makes the marquee repeat indefinitely.
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// TextView only runs its marquee on a focused view, so always reporting focus keeps the
		// text moving.
		return true;
	}
}
