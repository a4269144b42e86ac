/*
 * Opens a video screen with no title bar that is full screen and keeps the display on. It reads
 * the video address and the title from the intent and passes player setup to the base class.
 */
package com.belrano.pridenix.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.util.FlyUtil;

public class VideoHActivity extends BaseHVideoPlayActivity {
	String url1 = "http://video.host.example/fmmgc/shuishangfeixing8.mp4"; 
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        //无标题、屏幕常亮、全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// The window flags are set before setContentView, so they apply as the layout is drawn.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams. FLAG_FULLSCREEN ); 
		// url is an inherited field; it is set from the "videourl" extra before super.onCreate
		// runs.
		url = getIntent().getStringExtra("videourl");
		String title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h_video);
        ((TextView) findViewById(R.id.title_text)).setText(title);
        Log.e("media", "onCreate");
        // findVideoId and initSurfaceView are base-class methods. They run after setContentView,
        // in this order.
        findVideoId(false, false);
        initSurfaceView();
        FlyUtil.addAppActivity(this);
    }

}
