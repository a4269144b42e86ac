// Stand-in for AndBase's pull-to-refresh frame: a vertical LinearLayout around one content view.
// There is no touch handling: a test pulls with headerRefreshing() (pull down, calls
// onHeaderRefresh) and footerLoading() (pull up, calls onFooterLoad). Each returns whether the
// listener was called: only when one is set, the same pull is not already running, and for the
// footer while load-more is enabled (the default); onHeaderRefreshFinish() and
// onFooterLoadFinish() end them.
package andbase.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private boolean loadMoreEnable = true;
	private boolean refreshing;
	private boolean loading;

	public AbPullToRefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	public void onHeaderRefreshFinish() {
		refreshing = false;
	}

	public void onFooterLoadFinish() {
		loading = false;
	}

	public boolean headerRefreshing() {
		if (headerListener == null || refreshing) {
			return false;
		}
		refreshing = true;
		headerListener.onHeaderRefresh(this);
		return true;
	}

	public boolean footerLoading() {
		if (footerListener == null || !loadMoreEnable || loading) {
			return false;
		}
		loading = true;
		footerListener.onFooterLoad(this);
		return true;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoading() {
		return loading;
	}
}
