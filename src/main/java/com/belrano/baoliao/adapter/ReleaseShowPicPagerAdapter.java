/*
 * Pages through a caller-supplied list of ImageViews and loads each picture when the pager
 * instantiates that page. The page count comes from the view list, but the picture string is read
 * from the string list at the same index, so the two lists must line up. type decides whether
 * ConnectionUtil.localUrl is put in front of the string. Tapping any page finishes the hosting
 * activity.
 */
package com.belrano.baoliao.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrano.baoliao.activity.ReleasePicShowActivity;
import com.belrano.pridenix.R;
import com.belrano.pridenix.http.ConnectionUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ReleaseShowPicPagerAdapter extends PagerAdapter {

	private Activity context;
	private List<String> list;
	private List<View> mViewList;
	private String type;
	FinalBitmap fb;

	public ReleaseShowPicPagerAdapter(Activity context,
			List<View> mViewList, ArrayList<String> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
		this.mViewList = mViewList;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null view list yields zero pages instead of throwing.
		return mViewList == null ? 0 : mViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check matches a
		// page to its key.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(mViewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ImageView) mViewList.get(position)).setBackgroundResource(R.drawable.morentu_11);
		((ViewPager) container).addView(mViewList.get(position));
		// Only PJ_URL adds the local prefix; any other type treats the string as a full address.
		// type must be non-null, or equals throws.
		if (type.equals(ReleasePicShowActivity.PJ_URL)) {
			
			fb.display(((ImageView) mViewList.get(position)), ConnectionUtil.localUrl
					+ list.get(position));
		}else{
			
			fb.display(((ImageView) mViewList.get(position)), list.get(position));
		}
		// The listener is set again on each instantiation, and a tap on a page closes the
		// activity.
		mViewList.get(position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {

				context.finish();
			}
		});
		return mViewList.get(position);
	}
}
