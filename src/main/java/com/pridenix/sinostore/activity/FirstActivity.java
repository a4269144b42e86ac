/*
 * Store home screen: sets its layout and title, then places a FirstFragment in
 * shop_first_container.
 */
package com.pridenix.sinostore.activity;

import android.os.Bundle;

import com.pridenix.sinostore.BaseActivity;
import com.pridenix.sinostore.R;
import com.pridenix.sinostore.fragment.FirstFragment;

/**
 * 商城首页：显示购物页 FirstFragment
 */
public class FirstActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_first);
		titleView.setText("商城");
		// Only on a fresh start. After recreation the fragment manager restores the existing
		// fragment, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.shop_first_container, new FirstFragment()).commit();
		}
	}
}
