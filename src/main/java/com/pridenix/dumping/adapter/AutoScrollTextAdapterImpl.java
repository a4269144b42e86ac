/*
 * Holds the winner entries that AutoScrollText shows and formats each one as its time followed by
 * its text.
 */
package com.pridenix.dumping.adapter;

import android.content.Context;

import com.pridenix.dumping.bean.AutoScrollTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖名单的数据，给 AutoScrollText 用
 */
public class AutoScrollTextAdapterImpl {

	private List<AutoScrollTextBean> list = new ArrayList<AutoScrollTextBean>();

	public AutoScrollTextAdapterImpl(Context context) {
	}

	public void setList(List<AutoScrollTextBean> list) {
		// Keeps the given list itself rather than a copy; a null list makes getCount throw.
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public String getText(int position) {
		AutoScrollTextBean bean = list.get(position);
		// Two spaces separate time and text; a null field prints as "null".
		return bean.getTime() + "  " + bean.getText();
	}
}
