// Stand-in for AndBase's pull list listener: told when AbPullListView is pulled down or up.
package andbase.listener;

public interface AbOnListViewListener {

	void onRefresh();

	void onLoadMore();
}
