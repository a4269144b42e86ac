// Stand-in for AndBase's pull list under its own package; the same view as
// andbase.view.pullview.AbPullListView (trigger pulls with headerRefreshing() and footerLoading()).
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;

public class AbPullListView extends andbase.view.pullview.AbPullListView {

	public AbPullListView(Context context) {
		super(context);
	}

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
