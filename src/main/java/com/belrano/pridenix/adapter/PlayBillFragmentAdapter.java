/*
 * Serves pager pages from a fragment list given through setLists; page lookup and count read that
 * list directly, so setLists must be called before the pager asks for pages.
 */
package com.belrano.pridenix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PlayBillFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> lists;

	public PlayBillFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setLists(List<Fragment> lists) {
		this.lists = lists;
	}

	@Override
	public Fragment getItem(int position) {
		return lists.get(position);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

}
