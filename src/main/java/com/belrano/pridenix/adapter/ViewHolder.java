/*
 * Caches child views per row in a SparseArray stored as the row's tag, filling it on the first
 * lookup of each id. Rows must not use their tag for anything else, or the cast fails.
 */
package com.belrano.pridenix.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存：查过的控件存在行的 tag 里，复用行时不再 findViewById
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static View getViewById(View convertView, int id) {
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return view;
	}
}
