/*
 * Reports soft-keyboard show and hide to one registered listener by watching this layout's height,
 * so it only fires when the window really resizes this layout. A shrink is reported as SHOW and a
 * growth as HIDE.
 */
package com.belrano.pridenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据布局高度的变化判断软键盘的弹出与收起
 */
public class KeyboardLayout extends RelativeLayout {
	public static final int KEYBOARD_STATE_HIDE = 0;
	public static final int KEYBOARD_STATE_SHOW = 1;

	private onKybdsChangeListener mListener;

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first sizing, so that pass is skipped. For example, a height of 1800
		// falling to 1100 reports SHOW, and 1100 rising to 1800 reports HIDE.
		if (mListener != null && oldh != 0 && h != oldh) {
			mListener.onKeyBoardStateChange(h < oldh ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
	}

	public interface onKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}
}
