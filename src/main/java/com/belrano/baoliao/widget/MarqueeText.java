/*
 * Reports itself as focused at all times, so a marquee scroll keeps running without real focus.
 */
package com.belrano.baoliao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直处于焦点状态的跑马灯文字
 */
public class MarqueeText extends TextView {

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
