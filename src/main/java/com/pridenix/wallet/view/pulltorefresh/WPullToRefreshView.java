/*
 * Watches vertical drags over a wrapped list and turns a long enough drag into a refresh request.
 * onInterceptTouchEvent takes over a gesture only once it passes the touch slop toward an edge the
 * list already sits at. onTouchEvent then measures the drag on release and calls the matching
 * listener. A busy flag for each direction blocks repeat requests until the owner reports
 * completion.
 */
package com.pridenix.wallet.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 包着一个列表：列表在顶部时下拉刷新（OnHeaderRefreshListener），在底部时上拉加载更多
 * （OnFooterRefreshListener）。刷新结束由 onHeaderRefreshComplete / onFooterRefreshComplete 告知。
 */
public class WPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(WPullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(WPullToRefreshView view);
	}

	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	/**
	 * Set when a header request fires and cleared only by onHeaderRefreshComplete; while it is
	 * set, further pulls down do nothing.
	 */
	private boolean mHeaderRefreshing;
	private boolean mFooterRefreshing;
	private boolean mEnablePullLoadMoreData = true;
	private float mDownY;
	private int mTouchSlop;
	private int mPullDistance;// 松手时至少拉动的距离

	public WPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// This is 60 dp in pixels, so on a density-2.0 screen a release must land at least 120 px
		// from the down point.
		mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	/** false 时不再上拉加载 */
	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		mEnablePullLoadMoreData = enable;
	}

	public void onHeaderRefreshComplete() {
		mHeaderRefreshing = false;
	}

	public void onFooterRefreshComplete() {
		mFooterRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - mDownY;
			// Takes over the gesture once it passes the slop downward at the top or upward at the
			// bottom. For example, with a slop of 16 px, down at y=50 and a move to y=70 give
			// dy=20, which is taken only if isTop().
			return dy > mTouchSlop && isTop() || -dy > mTouchSlop && isBottom();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dy = ev.getY() - mDownY;
			// A header request needs the release at least mPullDistance below the down point with
			// the list still at the top. The footer branch mirrors this upward and is also gated
			// by setEnablePullLoadMoreDataStatus.
			if (dy >= mPullDistance && isTop() && !mHeaderRefreshing && mOnHeaderRefreshListener != null) {
				mHeaderRefreshing = true;
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (-dy >= mPullDistance && isBottom() && mEnablePullLoadMoreData && !mFooterRefreshing
					&& mOnFooterRefreshListener != null) {
				mFooterRefreshing = true;
				mOnFooterRefreshListener.onFooterRefresh(this);
			}
		}
		// Returning true keeps this view receiving the rest of the gesture, ACTION_UP included.
		return true;
	}

	private boolean isTop() {
		// Assumes the first child is an AdapterView; any other child type makes this cast throw.
		AdapterView<?> list = (AdapterView<?>) getChildAt(0);
		View first = list.getChildAt(0);
		// With no child views laid out this counts as the top. Otherwise position 0 must be
		// visible and must not be scrolled above the top padding.
		return first == null || list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	private boolean isBottom() {
		AdapterView<?> list = (AdapterView<?>) getChildAt(0);
		View last = list.getChildAt(list.getChildCount() - 1);
		return last == null || list.getLastVisiblePosition() == list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
