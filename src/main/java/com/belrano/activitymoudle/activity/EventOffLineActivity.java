/*
 * Shows a fixed notice that an event is offline, under a title taken from the launching intent's
 * "Title" extra. initView must run before initData, which attaches text and handlers to the views
 * it finds. The back button and the panel's button both just close the screen.
 */
package com.belrano.activitymoudle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.pridenix.R;

/**
 * @ClassName EventOffLineActivity
 * @Description 活动已下线
 */
public class EventOffLineActivity extends Activity {
	/**
	 * Intent extra key for the title. If the caller omits it, getStringExtra returns null.
	 */
	public static final String TITLE = "Title";
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private RelativeLayout rlayout_no_data;
	private TextView tv_no_data;
	private Button btn_no_data;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventoffline_page);
		initView();
		initData();
		
	}
	
	private void initData() {
		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		String title = getIntent().getStringExtra(TITLE);
		tv_title.setText(title);
		
		// The no-data panel is always shown on this screen, with the offline message taken from
		// resources.
		rlayout_no_data.setVisibility(View.VISIBLE);
		tv_no_data.setText(getResources().getString(R.string.offline_event));
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		tv_title = (TextView) findViewById(com.pridenix.dumping.R.id.tv_title);
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
	}
	
}
