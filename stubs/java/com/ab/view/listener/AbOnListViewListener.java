// Stand-in for AndBase's pull list listener under its own package; the same as
// andbase.listener.AbOnListViewListener (onRefresh, onLoadMore).
package com.ab.view.listener;

public interface AbOnListViewListener extends andbase.listener.AbOnListViewListener {
}
