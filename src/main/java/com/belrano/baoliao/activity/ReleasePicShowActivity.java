/*
 * Shows a swipeable pager of images whose paths come in the DETAIL extra, opening at the POSITION
 * extra. onCreate builds one empty ImageView per path, then passes the views, the paths and the
 * imgType extra to ReleaseShowPicPagerAdapter, which loads the images. The two lists are built to
 * the same length.
 */
package com.belrano.baoliao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrano.baoliao.adapter.ReleaseShowPicPagerAdapter;
import com.belrano.pridenix.R;

import java.util.ArrayList;
import java.util.List;

public class ReleasePicShowActivity extends Activity{
	
	private List<View> viewList= new ArrayList<View>();
	public static String TYPE = "imgType";
	/**
	 * Values for the TYPE extra; the extra is passed to the adapter unchanged.
	 */
	public static String PJ_URL = "1";
	public static String NO_PJ_URL = "2";
	private ArrayList<String> imgList;
	private ViewPager viewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_releasephoto_baoliao);
		Intent intent = getIntent();
		// A missing POSITION opens the first page.
		int positionId = intent.getIntExtra("POSITION", 0);
		// The extra must be an ArrayList of strings, because any other Serializable type throws
		// ClassCastException here. A missing extra gives an empty list and an empty pager.
		imgList = (ArrayList<String>) intent.getSerializableExtra("DETAIL");
		if(imgList == null){
			imgList = new ArrayList<String>();
		}
		initDate();
		ReleaseShowPicPagerAdapter adapter = new ReleaseShowPicPagerAdapter(this, viewList, imgList, intent.getStringExtra(TYPE));		
		viewPager = (ViewPager) findViewById(R.id.showpic_viewpager);
		viewPager.setAdapter(adapter);
		// Scrolls to the start page smoothly; ViewPager caps a position past the end at the last
		// page.
		viewPager.setCurrentItem(positionId, true);
	}

	/**
	 * Each view wraps its content and is capped at the screen size. adjustViewBounds keeps the
	 * image's aspect ratio inside that cap.
	 */
	private void initDate() {
		for(int i=0;i<imgList.size();i++){
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setAdjustViewBounds(true);
			DisplayMetrics dm = getResources().getDisplayMetrics();  
	        imageView.setMaxWidth(dm.widthPixels); 
	        imageView.setMaxHeight(dm.heightPixels);
			viewList.add(imageView);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
