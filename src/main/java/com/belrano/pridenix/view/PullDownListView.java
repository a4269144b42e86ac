/*
 * A ListView with a pull-to-refresh header and a load-more footer. onTouchEvent moves the header's
 * top padding with the finger while the first row is showing, and switches between three states:
 * pull, release and refreshing. flushState updates the header's text, arrow and progress bar for
 * the current state, and calls onDownFlush on entering refreshing. onScrollStateChanged shows the
 * footer and calls onLoadMore when scrolling stops at the last row. Callers end either operation
 * with flushFinish, directly or by sending any message to the handler.
 */
package com.belrano.pridenix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.pridenix.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PullDownListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * States of the header; currState starts in the pull state and returns to it from flushFinish.
	 */
	private final int STATE_PULL_FLUSH = 101;
	private final int STATE_RELASE_FLUSH = 102;
	private final int STATE_FLUSH_ING = 103;

	private int currState = STATE_PULL_FLUSH;
	private IOnReFlushListener onReFlushListener;
	private int downY;
	private LinearLayout refreshHeaderRoot;
	@ViewInject(R.id.refresh_header_text)
	private TextView refresh_header_text;
	@ViewInject(R.id.refresh_header_imageview)
	private ImageView refresh_header_imageview;
	@ViewInject(R.id.refresh_header_progressbar)
	private ProgressBar refresh_header_progressbar;
	private RotateAnimation upAnimate;
	private RotateAnimation downAnimate;
	/**
	 * Measured header height; a top padding of minus this value hides the header fully, and zero
	 * shows it fully.
	 */
	private int reFreshHeght;
	/**
	 * Kept up to date by onScroll; a drag only moves the header while this is 0.
	 */
	private int firstVisibleItem;
	private View footView;
	private int footHeight;
	/**
	 * Handler with no arguments binds to the looper of the thread that builds the view, so any
	 * message sent to it runs flushFinish on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			flushFinish();
		};
	};
	/**
	 * Set when onLoadMore fires and cleared only by flushFinish, so one load request is raised at
	 * a time.
	 */
	private boolean isAddMore = false;
	@ViewInject(R.id.refresh_header_view)
	private LinearLayout refresh_header_view;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	private void initView() {
		refreshHeaderRoot = (LinearLayout) View.inflate(getContext(),
				R.layout.refresh_header, null);
		ViewUtils.inject(PullDownListView.this, refreshHeaderRoot);
		// Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the view reports its natural
		// height before any layout pass.
		refresh_header_view.measure(0, 0);
		reFreshHeght = refresh_header_view.getMeasuredHeight();
		refresh_header_view.setPadding(0, -reFreshHeght, 0, 0);
		addHeaderView(refreshHeaderRoot);
		setOnScrollListener(this);
		// listview的脚布局refresh_footer
		footView = View.inflate(getContext(), R.layout.refresh_footer, null);
		footView.measure(0, 0);
		footHeight = footView.getMeasuredHeight();
		addFooterView(footView);

		initAnimate();
	}

	/**
	 * The arrow turns about its centre: upAnimate goes 0 to -180 on entering release, and
	 * downAnimate goes -180 to -360 on returning to pull; fillAfter keeps the end angle.
	 */
	private void initAnimate() {
		upAnimate = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upAnimate.setDuration(500);
		upAnimate.setFillAfter(true);

		downAnimate = new RotateAnimation(-180f, -360f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		downAnimate.setDuration(500);
		downAnimate.setFillAfter(true);
	}

	/**
	 * Appends the view to the header container after the views already in it, so it scrolls with
	 * the list as part of the header.
	 */
	public void addCustomHearder(View view) {
		refreshHeaderRoot.addView(view);
	}

	@Override
	// 触摸事件回调
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下记录一下点的y坐标,不一定能按到0.所以需要重新设置
			downY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 正在刷新时松手不再重复刷新
			if (currState == STATE_FLUSH_ING) {
				break;
			}
			// On release in the pull state the header hides again; in the release state it snaps
			// to zero padding and refreshing starts.
			if (currState == STATE_PULL_FLUSH) {
				//隐藏header
				refresh_header_view.setPadding(0, -reFreshHeght, 0, 0);
			}
			// 释放后，需要进入刷新状态
			if (currState == STATE_RELASE_FLUSH) {
				// 显示header
				refresh_header_view.setPadding(0, 0, 0, 0);
				currState = STATE_FLUSH_ING;
			}
			flushState();
			break;
		case MotionEvent.ACTION_MOVE:

			// Treats 0 as "no down recorded", takes this move as the start point and leaves the
			// event to the ListView.
			if (downY == 0) {// 有时没有按到状态，没记录到第一下按下的坐标
				downY = (int) ev.getY();
				break;
			}

			// 当用户移动时在第一条存在时才处理
			if (firstVisibleItem == 0) {

				int moveY = (int) ev.getY();
				// Example: header height 120 and a drag of 80 give padding -40, so the state stays
				// pull; a drag of 130 gives 10, so it switches to release.
				int disY = moveY - downY;
				// 用户下拉
				if (disY > 0) {
					int paddingY = -reFreshHeght + disY;
					refresh_header_view.setPadding(0, paddingY, 0, 0);
					// 这里处理用户滑动状态的设定
					if (paddingY >= 0 && currState == STATE_PULL_FLUSH) {
						currState = STATE_RELASE_FLUSH;
						flushState();
					}
					if (paddingY < 0 && currState == STATE_RELASE_FLUSH) {
						currState = STATE_PULL_FLUSH;
						flushState();
					}
					// Consumes the move so the list does not scroll while the header is being
					// pulled.
					return true;
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void flushState() {
		switch (currState) {
		case STATE_PULL_FLUSH:
			refresh_header_text.setText("下拉刷新");
			refresh_header_imageview.setVisibility(View.VISIBLE);
			refresh_header_imageview.startAnimation(downAnimate);
			refresh_header_progressbar.setVisibility(View.INVISIBLE);
			break;
		case STATE_FLUSH_ING:
			refresh_header_text.setText("正在刷新");
			//清除动画
			refresh_header_imageview.clearAnimation();
			refresh_header_imageview.setVisibility(View.GONE);
			refresh_header_progressbar.setVisibility(View.VISIBLE);
			// With no listener the header still shows refreshing until flushFinish is called.
			if (onReFlushListener != null) {
				onReFlushListener.onDownFlush();
			}
			break;
		case STATE_RELASE_FLUSH:
			refresh_header_text.setText("释放刷新");
			refresh_header_imageview.startAnimation(upAnimate);
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			int lastVisiblePosition = getLastVisiblePosition();
			// getCount includes the header and footer views, so this holds only when the footer
			// row is visible.
			if (lastVisiblePosition == (getCount() - 1) && !isAddMore) {
				isAddMore = true;
				footView.setPadding(0, footHeight, 0, 0);
				if (onReFlushListener != null) {
					onReFlushListener.onLoadMore();
				}

			}

		}

	}

	/**
	 * 获得第一个item的position
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	public interface IOnReFlushListener {
		void onDownFlush();

		void onLoadMore();
	}

	public void setOnReFlushListener(IOnReFlushListener onReFlushListener) {
		this.onReFlushListener = onReFlushListener;
	}

	/**
	 * 刷新结束
	 */
	public void flushFinish() {
		// Each branch checks its own flag, so a call with no refresh or load running changes
		// nothing.
		if (currState == STATE_FLUSH_ING) {
			refresh_header_view.setPadding(0, -reFreshHeght, 0, 0);
			currState = STATE_PULL_FLUSH;
			flushState();
		}

		if (isAddMore) {
			isAddMore = false;
			// Example: footHeight 60 gives top padding -57.
			footView.setPadding(0, -footHeight + 3, 0, 0);
			Toast.makeText(getContext(), "你好", Toast.LENGTH_SHORT).show();
		}
	}

}
