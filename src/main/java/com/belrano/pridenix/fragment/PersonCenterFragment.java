/*
 * Personal-centre tab: it sets the BaseFragment title and returns the inflated
 * fragment_personcenter layout as the added content.
 */
package com.belrano.pridenix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.belrano.pridenix.R;

/**
 * 类描述：个人中心fragment
 * 
 */
public class PersonCenterFragment extends BaseFragment {
	@Override
	public View createViewAdded(LayoutInflater inflater,
			Bundle savedInstanceState) {
		titleView.setText("个人中心");
		return inflater.inflate(R.layout.fragment_personcenter, null);
	}

}
