/*
 * A ListView whose header stretches when the list is pulled down at the top, and whose footer
 * gains bottom padding when pulled up at the end. onTouchEvent tracks the finger in mLastY. On
 * release it starts a refresh if the header is taller than its rest height, or a load-more if the
 * padding exceeds PULL_LOAD_MORE_DELTA, and calls the IXListViewListener. The caller ends each one
 * with stopRefresh or stopLoadMore. Once setPullLoadEnable(true) is called, tapping the footer
 * also loads more.
 */
package com.belrano.activitymoudle.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * @ClassName XListView
 * @Description 下拉刷新、上拉（或点击底部）加载更多的列表
 */
public class XListView extends ListView {

	private final static float OFFSET_RADIO = 1.8f; // 拉动距离与头尾伸展的比例
	private final static int PULL_LOAD_MORE_DELTA = 50; // 上拉超过它松开即加载更多

	/**
	 * -1 means no position is recorded yet; it is reset on every action other than DOWN and MOVE.
	 */
	private float mLastY = -1;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderView;
	private TextView mHeaderText;
	private int mHeaderViewHeight;
	private boolean mPullRefreshing = false;

	private LinearLayout mFooterView;
	private TextView mFooterText;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// 60dp in pixels, e.g. density 2.0 gives 120 px. The header rests at this height while
		// refreshing, and pulling past it arms the refresh.
		mHeaderViewHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.BOTTOM);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setText("下拉刷新");
		mHeaderText.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight));
		// The header starts at height 0, so nothing shows until the list is pulled.
		mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);

		mFooterView = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		mFooterText.setText("查看更多");
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFooterView.addView(mFooterText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight));
		addFooterView(mFooterView, null, false);
		// Pull-to-load is off by default, so the footer text stays hidden until a caller enables
		// it.
		setPullLoadEnable(false);
	}

	/**
	 * 开启或关闭上拉加载更多，关闭时隐藏底部
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Enabling or disabling also clears any unfinished load state and resets the text.
		mPullLoading = false;
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderText.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterText.setText("查看更多");
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// Negative heights from an upward drag are clamped to 0.
		mHeaderView.getLayoutParams().height = Math.max(height, 0);
		// 列表把高度 0 当作不定高度，收起时隐藏文字，头部才不占地方
		mHeaderText.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		mHeaderView.requestLayout();
	}

	private void setFooterPadding(int padding) {
		mFooterView.setPadding(0, 0, 0, Math.max(padding, 0));
		// The text is left alone while loading, so 正在加载... stays visible.
		if (mEnablePullLoad && !mPullLoading) {
			mFooterText.setText(padding > PULL_LOAD_MORE_DELTA ? "松开载入更多" : "查看更多");
		}
	}

	private void startLoadMore() {
		// The guard blocks a second onLoadMore until stopLoadMore or setPullLoadEnable resets
		// mPullLoading.
		if (mEnablePullLoad && !mPullLoading) {
			mPullLoading = true;
			mFooterText.setText("正在加载...");
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A MOVE can arrive without a DOWN seen here, so the first event seeds mLastY to avoid a
		// jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header moves only for drags at the top. The footer moves only when pull-to-load
			// is on and the footer row is visible. Finger travel is divided by 1.8, so a 90 px
			// drag changes the height or padding by 50 px. Once the header or padding is open,
			// dragging the other way shrinks it again.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 顶部下拉：头部随手指伸展
				setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
				if (!mPullRefreshing) {
					mHeaderText.setText(getHeaderHeight() > mHeaderViewHeight ? "松开刷新数据" : "下拉刷新");
				}
				// Keeps the list pinned to its first row while the header grows.
				setSelection(0);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
					&& (mFooterView.getPaddingBottom() > 0 || deltaY < 0)) {
				// 底部上拉
				setFooterPadding((int) (mFooterView.getPaddingBottom() - deltaY / OFFSET_RADIO));
			}
			break;
		// Handles UP, CANCEL and every other action, ending the drag. With a 120 px rest height
		// the header must be pulled past 120 px, about 216 px of finger travel, to start a
		// refresh.
		default:
			mLastY = -1;
			if (getHeaderHeight() > mHeaderViewHeight && !mPullRefreshing) {
				mPullRefreshing = true;
				mHeaderText.setText("正在加载...");
				if (mListViewListener != null) {
					mListViewListener.onRefresh();
				}
			}
			// A running refresh holds the header at its rest height; otherwise the header
			// collapses.
			setHeaderHeight(mPullRefreshing ? mHeaderViewHeight : 0);
			if (mFooterView.getPaddingBottom() > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			// The footer padding always springs back; a running load is shown only by the footer
			// text.
			setFooterPadding(0);
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新与加载更多的回调
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
