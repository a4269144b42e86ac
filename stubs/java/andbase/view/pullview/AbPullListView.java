// Stand-in for AndBase's pull list: a ListView with a header row (so adapter rows start at
// position 1) and a footer row, neither clickable. There is no touch handling: a test pulls with
// headerRefreshing() (pull down, calls onRefresh) and footerLoading() (pull up, calls onLoadMore).
// Each returns whether the listener was called: only when a listener is set, that pull is enabled
// (both are by default) and the same pull is not already running; stopRefresh() and
// stopLoadMore() end them.
package andbase.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import andbase.listener.AbOnListViewListener;

public class AbPullListView extends ListView {

	private AbListViewHeader headerView;
	private AbListViewFooter footerView;
	private AbOnListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;

	public AbPullListView(Context context) {
		super(context);
		init(context);
	}

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headerView = new AbListViewHeader(context);
		footerView = new AbListViewFooter(context);
		addHeaderView(headerView, null, false);
		addFooterView(footerView, null, false);
	}

	public AbListViewHeader getHeaderView() {
		return headerView;
	}

	public AbListViewFooter getFooterView() {
		return footerView;
	}

	public void setAbOnListViewListener(AbOnListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void stopRefresh() {
		refreshing = false;
		headerView.setShown(false);
	}

	public void stopLoadMore() {
		loading = false;
		footerView.setShown(false);
	}

	public boolean headerRefreshing() {
		if (listener == null || !pullRefreshEnable || refreshing) {
			return false;
		}
		refreshing = true;
		headerView.setShown(true);
		listener.onRefresh();
		return true;
	}

	public boolean footerLoading() {
		if (listener == null || !pullLoadEnable || loading) {
			return false;
		}
		loading = true;
		footerView.setShown(true);
		listener.onLoadMore();
		return true;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoading() {
		return loading;
	}
}
