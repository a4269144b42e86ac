/*
 * LinearLayout with a helper that measures and lays out a given view at full screen size, without
 * adding that view to this layout.
 */
package com.pridenix.dumping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 活动主页的外层布局，可把内容页先按屏幕大小测量、布局（预加载）
 */
public class AutoScrollLinear extends LinearLayout {

	public AutoScrollLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(View contentView) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Both specs are EXACTLY, so the view gets the full display size, e.g. 1080×1920, whatever
		// its own params say.
		contentView.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.EXACTLY));
		contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
	}
}
