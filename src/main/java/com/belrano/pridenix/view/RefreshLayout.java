/*
 * SwipeRefreshLayout whose progress colours take colour values directly. It reaches them by
 * reflection into the support library's private progress bar field and that object's
 * setColorScheme method.
 */
package com.belrano.pridenix.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 下拉刷新布局；进度条颜色可直接给颜色值（setColorSchemeColors）
 */
public class RefreshLayout extends SwipeRefreshLayout {

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 给出的颜色依次循环填满进度条的四种颜色 */
	public void setColorSchemeColors(int... colors) {
		try {
			Field bar = SwipeRefreshLayout.class.getDeclaredField("mProgressBar");
			bar.setAccessible(true);
			Object progressBar = bar.get(this);
			Method scheme = progressBar.getClass().getDeclaredMethod("setColorScheme", int.class, int.class,
					int.class, int.class);
			scheme.setAccessible(true);
			// The colours wrap round: with two colours A and B the four slots become A, B, A, B.
			// An empty array throws, and that is wrapped below.
			scheme.invoke(progressBar, colors[0], colors[1 % colors.length], colors[2 % colors.length],
					colors[3 % colors.length]);
		} catch (Exception e) {
			// Any reflection failure, such as a renamed private field or method, is rethrown as an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
