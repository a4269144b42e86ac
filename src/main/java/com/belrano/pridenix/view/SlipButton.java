/*
 * Toggle switch drawn on its own canvas. Each click flips the checked state and redraws a rounded
 * pill, with a white knob on the right end when on and the left end when off.
 */
package com.belrano.pridenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关：点一下在开和关之间切换，开为绿色，关为灰色
 */
public class SlipButton extends View implements View.OnClickListener {
	/**
	 * Starts false and is changed only in onClick.
	 */
	private boolean isChecked;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		isChecked = !isChecked;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		paint.setColor(isChecked ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
		// A corner radius of h/2 turns both ends into full semicircles.
		canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
		paint.setColor(Color.WHITE);
		// The knob centre sits h/2 in from the chosen end, with radius h/2 - 2 to leave a 2px rim.
		// For example, w=100 and h=40 give centre x 80 when on and 20 when off, with radius 18.
		canvas.drawCircle(isChecked ? w - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
	}
}
