/*
 * AdapterView that lays out adapter items in one row and scrolls them sideways. Every touch goes
 * straight to a GestureDetector: a scroll adds to a pixel offset and requests layout, and a tap
 * finds the child under the finger and fires the item click. Each layout pass rebuilds all
 * children from the adapter, offering the old children back as convertViews by position, then
 * clamps the offset and places the children side by side. A registered observer turns adapter
 * changes into a relayout.
 */
package com.belrano.pridenix.wiget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：子项从左到右排开，手指横划滚动，点击子项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels scrolled from the start of the row; onLayout clamps it to the range 0 to content
	 * width minus view width.
	 */
	private int mOffsetX;
	private GestureDetector mGesture;

	/**
	 * onInvalidated also drops the current children, so none are offered back as convertViews for
	 * stale data.
	 */
	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			removeAllViewsInLayout();
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector keep receiving the rest of the gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which moves the content left;
				// any fraction is truncated.
				mOffsetX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Only x is tested. Child index i equals the adapter position because onLayout
					// adds the children in adapter order starting at 0.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		// A null adapter throws here. The previous adapter's observer is removed above so it no
		// longer triggers layouts.
		mAdapter.registerDataSetObserver(mObserver);
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度未定（wrap_content、在 ScrollView 中）时取第一个子项的高度，没有子项时为 0
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			int height = 0;
			if (mAdapter != null && mAdapter.getCount() > 0) {
				// Offers the first existing child as convertView, and UNSPECIFIED specs let the
				// item report its natural height.
				View child = mAdapter.getView(0, getChildCount() > 0 ? getChildAt(0) : null, this);
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = child.getMeasuredHeight();
			}
			// resolveSize caps the item height at an AT_MOST limit.
			setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		// 每次布局按适配器重新取子项，旧子项作为 convertView 复用
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		// Children are removed and added "in layout", so rebuilding them does not request another
		// layout pass.
		removeAllViewsInLayout();
		int height = bottom - top;
		int total = 0;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Old child i is offered for item i, so reuse is by position; items beyond the old
			// count get null.
			View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Items that have no params default to their own width and the full height.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
			// Width is the item's natural width; height is forced to this view's height.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			total += child.getMeasuredWidth();
		}
		// With content 1000 wide and the view 400 wide, the offset stays between 0 and 600. If the
		// content is narrower than the view, min gives a negative number and max turns it into 0.
		mOffsetX = Math.max(0, Math.min(mOffsetX, total - (right - left)));
		// Children start at minus the offset, so an offset of 150 puts the first child at x =
		// -150.
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches never reach the children, only the detector, so item clicks come only through
		// onSingleTapUp.
		return mGesture.onTouchEvent(ev);
	}
}
