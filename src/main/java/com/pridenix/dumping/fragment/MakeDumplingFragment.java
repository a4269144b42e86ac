/*
 * Shows the dumpling-making screen by inflating a fixed layout; it loads no data and sets no
 * listeners.
 */
package com.pridenix.dumping.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridenix.dumping.R;

/**
 * 包饺子
 * 
 */
public class MakeDumplingFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the returned view to the fragment framework.
		return inflater.inflate(R.layout.dumpling_make_dumpling_fragment,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
}
