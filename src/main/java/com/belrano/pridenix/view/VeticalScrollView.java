package com.belrano.pridenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView that intercepts a child's touch events only when the ScrollView's own check agrees
 * and a gesture detector finds the scroll mostly vertical. The constructor builds the detector
 * with YScrollDetector. onInterceptTouchEvent combines the two results.
 */
public class VeticalScrollView extends ScrollView {
    private LinearLayout globalLayout;
    private LayoutInflater inflater;
    private LinearLayout refreshHeader;
    private int reFreshHeight;
    private final int STATE_PULL_FLUSH = 101;
    private final int STATE_RELASE_FLUSH = 102;
    private final int STATE_FLUSH_ING = 103;
    private int currState = STATE_PULL_FLUSH;
    private Context context;
    private GestureDetector mGestureDetector;

    public VeticalScrollView(Context contexts, AttributeSet attrs) {
        super(contexts, attrs);
        this.context = contexts;
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    private void initView() {

    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 5 and distanceY 12 return true; equal distances return false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both results must be true for the ScrollView to take over the events.
        boolean isYScroll = super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
        Log.i("dd", "VderticalScrollView滑动事件" + isYScroll + mGestureDetector.onTouchEvent(ev));
        return isYScroll;

    }

}
