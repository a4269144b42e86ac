/*
 * Splash screen with no title bar and no template; it opens MainActivity after a 2000 ms delay and
 * then finishes itself.
 */
package com.pridenix.dumping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.SinoBaseActivity;

/**
 * 饺子动画Activity
 * 
 */
public class AnimationActivity extends SinoBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏模板
		isTemplate = false;
		// requestWindowFeature must be called before any content is set, so it comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_loading_animation);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 用户已返回离开，不再打开主界面
				if (isFinishing()) {
					return;
				}
				startActivity(new Intent(AnimationActivity.this, MainActivity.class));
				finish();
			}
		}, 2000);
	}
}
