/*
 * Fragment whose createViewAdded returns null instead of inflating any layout.
 */
package com.belrano.pridenix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ShopFragment extends BaseFragment {

	@Override
	public View createViewAdded(LayoutInflater inflater,
			Bundle savedInstanceState) {
		return null;
	}

}
