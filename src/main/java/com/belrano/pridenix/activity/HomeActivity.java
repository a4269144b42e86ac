/*
 * Runs a five-tab home screen in which each tab button swaps a fragment into the frame layout and
 * restyles all five buttons. onCreate creates the five fragments, finds the buttons, wires the
 * clicks, reads the starting tab from the "index" intent extra and opens it through
 * switchTabSelector, which every later click also goes through. A fragment is added to the
 * fragment manager on its first selection and is afterwards only hidden and shown, so each keeps
 * its state while another tab is visible. The back key needs two presses within two seconds to
 * quit.
 */
package com.belrano.pridenix.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.belrano.newversion.CheckVersion;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.SinoApplication;
import com.belrano.pridenix.fragment.DiscoveryFragment;
import com.belrano.pridenix.fragment.HomeFragment;
import com.belrano.pridenix.fragment.NewsFragment;
import com.belrano.pridenix.fragment.SZZTFragment;
import com.belrano.pridenix.util.FlyUtil;
import com.pridenix.sinostore.fragment.FirstFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AbstractActivity implements View.OnClickListener {
	/**
	 * Buttons for tabs one to five in order, paired with FRAGMENT_TAG_1 to FRAGMENT_TAG_5 by
	 * onClick, setTextColor and the set...DrawableTop methods.
	 */
	private Button btn_tab1, btn_tab2, btn_tab3, btn_tab4, btn_tab5;
	private Fragment homeFragment, newsFragment, shoppingFragment, discoveryFragment, szztFragment;
	/**
	 * Fragments selected at least once, each held once; hideFragments walks only this list.
	 */
	private List<Fragment> fragments;
	public static final int FRAGMENT_TAG_1 = 1;
	public static final int FRAGMENT_TAG_2 = 2;
	public static final int FRAGMENT_TAG_3 = 3;
	public static final int FRAGMENT_TAG_4 = 4;
	public static final int FRAGMENT_TAG_5 = 5;
	public int index;
	private boolean isShow = true;
	private CheckVersion checkVersion;

	@Override
	protected void onCreate(Bundle arg0) {
		isTemplate = false;
		// The tabs' fragments are made anew below, so saved ones are not restored under them.
		super.onCreate(null);
		homeFragment = new HomeFragment();
		newsFragment = new NewsFragment();
		shoppingFragment = new FirstFragment();
		discoveryFragment = new DiscoveryFragment();
		szztFragment = new SZZTFragment();
		fragments = new ArrayList<Fragment>();
		setContentView(R.layout.activity_home);
		if (SinoApplication.isFirstInApp) {
			checkVersion = new CheckVersion(HomeActivity.this, false);
			checkVersion.getVersion();
		}
		// initView must run before initEvents and switchTabSelector, which use the buttons it
		// looks up and would otherwise hit null fields.
		initView();
		initEvents();
		switchTabSelector(index);
		FlyUtil.addAppActivity(this);
	}

	private void initEvents() {
		btn_tab1.setOnClickListener(this);
		btn_tab2.setOnClickListener(this);
		btn_tab3.setOnClickListener(this);
		btn_tab4.setOnClickListener(this);
		btn_tab5.setOnClickListener(this);
		index = FRAGMENT_TAG_1;
		// A missing extra yields the default 0, which keeps tab 1; any other value is used as
		// given, so an extra of 3 opens the shopping tab. A value outside 1..5 matches no case in
		// switchTabSelector, so no fragment is shown and all labels turn black.
		int num = getIntent().getIntExtra("index", 0);
		if (0 != num) {
			index = num;
		}
	}

	private void initView() {
		btn_tab1 = (Button) findViewById(R.id.btn_tab1);
		btn_tab2 = (Button) findViewById(R.id.btn_tab2);
		btn_tab3 = (Button) findViewById(R.id.btn_tab3);
		btn_tab4 = (Button) findViewById(R.id.btn_tab4);
		btn_tab5 = (Button) findViewById(R.id.btn_tab5);
	}

	private void switchTabSelector(int tab) {
		// Each case keeps the same order: record the fragment once, hide every added fragment,
		// show the chosen one, reset all five icons, then mark the chosen icon. For tab 3,
		// shoppingFragment joins the list on its first visit, the others are hidden, and only
		// btn_tab3 gets the selected icon.
		setTextColor(tab);
		switch (tab) {
		case FRAGMENT_TAG_1:
			if (!fragments.contains(homeFragment)) {
				fragments.add(homeFragment);
			}
			hideFragments();
			showFragment(homeFragment);
			setDefaultDrawableTop();
			setHomeDrawableTop(true);
			break;
		case FRAGMENT_TAG_2:
			if (!fragments.contains(newsFragment)) {
				fragments.add(newsFragment);
			}
			hideFragments();
			showFragment(newsFragment);
			setDefaultDrawableTop();
			setNewsDrawableTop(true);
			break;
		case FRAGMENT_TAG_3:
			if (!fragments.contains(shoppingFragment)) {
				fragments.add(shoppingFragment);
			}
			hideFragments();
			showFragment(shoppingFragment);
			setDefaultDrawableTop();
			setShoppingDrawableTop(true);
			break;
		case FRAGMENT_TAG_4:
			if (!fragments.contains(discoveryFragment)) {
				fragments.add(discoveryFragment);
			}
			hideFragments();
			showFragment(discoveryFragment);
			setDefaultDrawableTop();
			setDiscoveryDrawableTop(true);
			break;
		case FRAGMENT_TAG_5:
			if (!fragments.contains(szztFragment)) {
				fragments.add(szztFragment);
			}
			hideFragments();
			showFragment(szztFragment);
			setDefaultDrawableTop();
			setNumberDrawableTop(true);
			break;
		}
	}

	private void showFragment(Fragment frg) {
		// The first display adds the fragment into R.id.framelayout; later displays only show it
		// again, since adding a fragment that is already added would throw.
		if (!frg.isAdded()) {
			getSupportFragmentManager().beginTransaction().setCustomAnimations(
					R.anim.shop_anim_activity_close_in,
					R.anim.shop_anim_activity_close_out).add(R.id.framelayout, frg)
					.commit();
		} else {
			getSupportFragmentManager().beginTransaction().setCustomAnimations(
					R.anim.shop_anim_activity_close_in,
					R.anim.shop_anim_activity_close_out).show(frg).commit();
		}
	}

	private void hideFragments() {
		// Each hide is its own transaction; committed transactions run in commit order, so these
		// hides take effect before the show committed right after, even when the chosen fragment
		// is hidden here too.
		for (Fragment fragment : fragments) {
			if (fragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(fragment)
						.commit();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tab1:
			switchTabSelector(FRAGMENT_TAG_1);
			break;
		case R.id.btn_tab2:
			switchTabSelector(FRAGMENT_TAG_2);
			break;
		case R.id.btn_tab3:
			switchTabSelector(FRAGMENT_TAG_3);
			break;
		case R.id.btn_tab4:
			switchTabSelector(FRAGMENT_TAG_4);
			break;
		case R.id.btn_tab5:
			switchTabSelector(FRAGMENT_TAG_5);
			break;
		}
	}

	private void setHomeDrawableTop(boolean isSelected) {
		Drawable home;
		if (isSelected) {
			home = getResources().getDrawable(
					R.drawable.activity_home_first_selected);
		} else {
			home = getResources().getDrawable(R.drawable.activity_home_first);
		}
		// setCompoundDrawables draws the drawable within its own bounds, so they are set to its
		// minimum size first; the other four icon methods do the same.
		home.setBounds(0, 0, home.getMinimumWidth(), home.getMinimumHeight());
		btn_tab1.setCompoundDrawables(null, home, null, null);
	}

	private void setNewsDrawableTop(boolean isSelected) {
		Drawable news;
		if (isSelected) {
			news = getResources().getDrawable(
					R.drawable.activity_home_news_selected);
		} else {
			news = getResources().getDrawable(R.drawable.activity_home_news);
		}
		news.setBounds(0, 0, news.getMinimumWidth(), news.getMinimumHeight());
		btn_tab2.setCompoundDrawables(null, news, null, null);
	}

	private void setShoppingDrawableTop(boolean isSelected) {
		Drawable shopping;
		if (isSelected) {
			shopping = getResources().getDrawable(
					R.drawable.activity_home_shopping_selected);
		} else {
			shopping = getResources().getDrawable(
					R.drawable.activity_home_shopping);
		}
		shopping.setBounds(0, 0, shopping.getMinimumWidth(),
				shopping.getMinimumHeight());
		btn_tab3.setCompoundDrawables(null, shopping, null, null);
	}

	private void setDiscoveryDrawableTop(boolean isSelected) {
		Drawable find;
		if (isSelected) {
			find = getResources().getDrawable(
					R.drawable.activity_home_found_selected);
		} else {
			find = getResources().getDrawable(R.drawable.activity_home_found);
		}
		find.setBounds(0, 0, find.getMinimumWidth(), find.getMinimumHeight());
		btn_tab4.setCompoundDrawables(null, find, null, null);
	}

	private void setNumberDrawableTop(boolean isSelected) {
		Drawable number;
		if (isSelected) {
			number = getResources().getDrawable(
					R.drawable.activity_home_number_selected);
		} else {
			number = getResources().getDrawable(R.drawable.activity_home_number);
		}
		number.setBounds(0, 0, number.getMinimumWidth(), number.getMinimumHeight());
		btn_tab5.setCompoundDrawables(null, number, null, null);
	}

	/**
	 * Every icon goes back to its unselected form so that only the one set after this call looks
	 * selected.
	 */
	private void setDefaultDrawableTop() {
		setHomeDrawableTop(false);
		setNewsDrawableTop(false);
		setShoppingDrawableTop(false);
		setDiscoveryDrawableTop(false);
		setNumberDrawableTop(false);
	}

	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
	 * the first press always prompt.
	 */
	private long mLastTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// More than 2000 ms since the last prompt means record the time, prompt and consume
			// the key. A prompt at 10000 ms followed by a press at 11500 ms gives 1500, not above
			// 2000, so the app exits; a press at 12500 gives 2500 and only prompts again.
			if (System.currentTimeMillis() - mLastTime > 2000) {
				mLastTime = System.currentTimeMillis();
				showShortToastMessage("再点击一次" + "返回退出程序");
				flag = true;
			} else {
				FlyUtil.exitApp();
				System.exit(0);
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	/**
	 * index here is the parameter, not the field, one of FRAGMENT_TAG_1..5. All labels go black
	 * first, then the chosen one turns red.
	 */
	public void setTextColor(int index) {
		btn_tab1.setTextColor(getResources().getColor(R.color.black));
		btn_tab2.setTextColor(getResources().getColor(R.color.black));
		btn_tab3.setTextColor(getResources().getColor(R.color.black));
		btn_tab4.setTextColor(getResources().getColor(R.color.black));
		btn_tab5.setTextColor(getResources().getColor(R.color.black));
		// The checks are independent, so at most one label turns red and a value outside 1..5
		// leaves all five black.
		if (index == FRAGMENT_TAG_1) {
			btn_tab1.setTextColor(getResources().getColor(R.color.exit_btn_red));
		}
		if (index == FRAGMENT_TAG_2) {
			btn_tab2.setTextColor(getResources().getColor(R.color.exit_btn_red));
		}
		if (index == FRAGMENT_TAG_3) {
			btn_tab3.setTextColor(getResources().getColor(R.color.exit_btn_red));
		}
		if (index == FRAGMENT_TAG_4) {
			btn_tab4.setTextColor(getResources().getColor(R.color.exit_btn_red));
		}
		if (index == FRAGMENT_TAG_5) {
			btn_tab5.setTextColor(getResources().getColor(R.color.exit_btn_red));
		}
	}
}
