/*
 * Supplies square ImageView cells for a list of picture paths, loading each through FinalBitmap
 * from ConnectionUtil.localUrl followed by the path. The constructor starts with an empty list, so
 * getCount works before any data arrives. setPic swaps in a whole new list and redraws.
 */
package com.belrano.baoliao.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.PxAndDip;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class ReleasePhotoAdapter extends BaseAdapter {

	private Context context;
	private DisplayMetrics dm;
	private ArrayList<String> pic;
	FinalBitmap fb;

	public ReleasePhotoAdapter(DisplayMetrics dm, Context context) {
		this.context = context;
		this.dm = dm;
		// Gives the adapter an empty list, so getCount returns 0 until setPic is called.
		if (pic == null) {
			pic = new ArrayList<String>();
		}
		fb = FinalBitmap.create(context);

	}

	/**
	 * Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the view
	 * ask for getCount and getView again.
	 */
	public void setPic(ArrayList<String> pic) {
		this.pic = pic;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return pic.size();

	}

	@Override
	public Object getItem(int position) {

		return pic.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// Width and height are equal: (screen width − 65dp) × 2 / 7 − 6dp, in integer pixels.
			// Example: with widthPixels 1080, 65dp = 195px and 6dp = 18px, this gives 885 × 2 =
			// 1770, then 1770 / 7 = 252, then 252 − 18 = 234px.
			imageView.setLayoutParams(new AbsListView.LayoutParams((dm.widthPixels
					- PxAndDip.dip2px(context, 65.0F)) * 2 / 7
					- PxAndDip.dip2px(context, 6.0F), (dm.widthPixels - PxAndDip
					.dip2px(context, 65.0F)) * 2 / 7
					- PxAndDip.dip2px(context, 6.0F)));
			imageView.setBackgroundResource(R.drawable.morentu_11);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			// A recycled view already has its size, placeholder background and scale type; only
			// its image has to be rebound.
			imageView = (ImageView) convertView;
		}
		// Runs for both new and recycled cells, so a reused cell shows the current position's
		// picture.
		fb.display(imageView,ConnectionUtil.localUrl+pic.get(position));
		return imageView;
	}

}
