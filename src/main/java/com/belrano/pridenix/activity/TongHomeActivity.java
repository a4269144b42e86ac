/*
 * Runs a five-tab home screen: each bottom button shows its fragment in R.id.framelayout and
 * switches that button's top icon to its selected image. onCreate builds the five fragments,
 * inflates the layout, then calls initView, initEvents and switchTabSelector, in that order.
 * initView must run first because initEvents attaches listeners to the buttons it finds, and
 * initEvents sets index before switchTabSelector reads it. Later taps go through onClick into the
 * same switchTabSelector path, which hides what is showing, adds or shows the chosen fragment, and
 * repaints all five icons.
 */
package com.belrano.pridenix.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.belrano.pridenix.R;
import com.belrano.pridenix.fragment.DiscoveryFragment;
import com.belrano.pridenix.fragment.HomeFragment;
import com.belrano.pridenix.fragment.NewsFragment;
import com.belrano.pridenix.fragment.SZZTFragment;
import com.pridenix.sinostore.fragment.FirstFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *通离心版主页面
 */
public class TongHomeActivity extends  AbstractActivity implements View.OnClickListener{
	/**
	 * 当用户点击"首页"按钮时切换的Fragment
	 */
	private Fragment homeFragment;
	/**
	 * 当用户点击"新闻"按钮时切换的Fragment
	 */
	private Fragment newsFragment;
	/**
	 * 当用户点击"购物中心"按钮时切换的Fragment
	 */
	private Fragment shoppingFragment;
	/**
	 * 当用户点击"发现"按钮时切换的Fragment
	 */
	private Fragment discoveryFragment;
	/**
	 * 当用户点击第五个按钮时切换的Fragment
	 */
	private Fragment szztFragment;
	/**
	 * Tabs chosen so far, each held at most once. hideFragments walks only this list, so a
	 * fragment never chosen is never hidden, and it was never added either.
	 */
	private List<Fragment> fragments; 
	

	/**
	 * Filled by initView; the listener setup and the icon setters assume these are already set.
	 */
	private Button btn_tab1;
	private Button btn_tab2;
	private Button btn_tab3;
	private Button btn_tab4;
	private Button btn_tab5;
	/**
	 * Tab numbers used by onClick and by the "index" intent extra. Any other number matches no
	 * case in switchTabSelector, which then shows nothing and leaves the icons as they were.
	 */
	public static final int FRAGMENT_TAG_1=1;
	public static final int FRAGMENT_TAG_2=2;
	public static final int FRAGMENT_TAG_3=3;
	public static final int FRAGMENT_TAG_4=4;
	public static final int FRAGMENT_TAG_5=5;
	/**当前的index**/
	public int index;
	@Override
	protected void onCreate(Bundle arg0) {
		isTemplate = false;
		// The tabs' fragments are made anew below, so saved ones are not restored under them.
	    super.onCreate(null);
		// New instances on each creation; together with the null passed to super.onCreate, these
		// are the only fragment objects this screen uses.
		homeFragment = new HomeFragment();
		newsFragment = new NewsFragment();
		shoppingFragment = new FirstFragment();           //购物
		discoveryFragment = new DiscoveryFragment();
		szztFragment = new SZZTFragment();
		fragments = new ArrayList<Fragment>();
		// Must come before initView, because findViewById can only find the buttons once this
		// layout is inflated.
		setContentView(R.layout.activity_home);
		initView();
		initEvents();
		// Uses the index chosen in initEvents. For example, an extra "index" of 3 opens the
		// shopping tab, and a missing extra opens tab 1.
		switchTabSelector(index);
	}
	
	private void initEvents() {
		btn_tab1.setOnClickListener(this);
		btn_tab2.setOnClickListener(this);
		btn_tab3.setOnClickListener(this);
		btn_tab4.setOnClickListener(this);
		btn_tab5.setOnClickListener(this);
		// index is only set here; later tab taps do not update it.
		index = FRAGMENT_TAG_1;
		// A missing extra reads as 0, which means "no choice", so tab 1 stays. A value such as 7
		// is kept as is, and switchTabSelector's default case then ignores it.
		int num = getIntent().getIntExtra("index", 0);
		if(num!=0){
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

	
	/**
	 * 切换Tab
	 * @param tab
	 */
	private void switchTabSelector(int tab) {
		switch (tab) {
		case FRAGMENT_TAG_1:
			// The contains check keeps the list free of duplicates, so repeated taps on one tab do
			// not grow it.
			if (!fragments.contains(homeFragment)) {
				fragments.add(homeFragment);
			}
			// Hides every added fragment, including the chosen one, before showing the chosen one
			// again. Without this step, two tabs' fragments could be visible in the container at
			// once.
			hideFragments();
			showFragment(homeFragment);
			// Resets all five icons to plain before marking the chosen one; otherwise the previous
			// tab would stay highlighted.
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
		default:
			break;
		}
	}
	
	/**
	 * 如果fragment已经被添加,则直接显示它，否则添加它
	 * @param frg
	 */
	@SuppressWarnings("deprecation")
	private void showFragment(Fragment frg)  {
		// A fragment is added to the container only the first time its tab is chosen. Later
		// choices only show it again, so the same instance and its state are reused.
		if (!frg.isAdded()) {
			this.getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.shop_anim_activity_close_in, R.anim.shop_anim_activity_close_out)
					.add(R.id.framelayout, frg).commit();
		}else{
			this.getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.shop_anim_activity_close_in, R.anim.shop_anim_activity_close_out)
			.show(frg).commit();
		}
	}


	/**
	 * 隐藏所有的Fragment
	 */
    @SuppressWarnings("deprecation")
	private void hideFragments() {
		// Each fragment is hidden in its own transaction, and only if it is already added.
		for (Fragment fragment : fragments) {
			if (fragment.isAdded()) {
				this.getSupportFragmentManager().beginTransaction()
						.hide(fragment).commit();
			}
		}
	}

    @Override
	public void onClick(View v) {
		// Maps each button id to its tab number; a click from any other view does nothing.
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
		default:
			break;
		}
		
	}
	/**
	 * Picks the selected or the plain icon for tab 1. setBounds is required because
	 * setCompoundDrawables draws with the drawable's own bounds, so without it the icon would have
	 * no size.
	 */
	private void setHomeDrawableTop(boolean state) {
		Drawable home;
		if(state)
		{
			home = getResources().getDrawable(R.drawable.activity_home_first_selected);
		}
		else
		{
			home = getResources().getDrawable(R.drawable.activity_home_first);
		}
		
		home.setBounds(0, 0, home.getMinimumWidth(),home.getMinimumHeight());
		btn_tab1.setCompoundDrawables(null, home, null, null);
		
		
	}
	/**
	 * Same pattern for tab 2, the news icon.
	 */
	private void setNewsDrawableTop(boolean state) {
		Drawable news;
		if(state)
		{
			news = getResources().getDrawable(R.drawable.activity_home_news_selected);
		}
		else
		{
			news = getResources().getDrawable(R.drawable.activity_home_news);
		}
		
		news.setBounds(0, 0, news.getMinimumWidth(),news.getMinimumHeight());
		btn_tab2.setCompoundDrawables(null, news, null, null);
		
		
	}
	
	/**
	 * Same pattern for tab 3, the shopping icon.
	 */
	private void setShoppingDrawableTop(boolean state) {
		Drawable shopping;
		if(state)
		{
			shopping = getResources().getDrawable(R.drawable.activity_home_shopping_selected);
		}
		else
		{
			shopping = getResources().getDrawable(R.drawable.activity_home_shopping);
		}
		
		shopping.setBounds(0, 0, shopping.getMinimumWidth(),shopping.getMinimumHeight());
		btn_tab3.setCompoundDrawables(null, shopping, null, null);
		
		
	}
	
	/**
	 * Same pattern for tab 4, the discovery icon.
	 */
	private void setDiscoveryDrawableTop(boolean state) {
		Drawable find;
		if(state)
		{
			find = getResources().getDrawable(R.drawable.activity_home_found_selected);
		}
		else
		{
			find = getResources().getDrawable(R.drawable.activity_home_found);
		}
		
		find.setBounds(0, 0, find.getMinimumWidth(),find.getMinimumHeight());
		btn_tab4.setCompoundDrawables(null, find, null, null);
		
		
	}
	
	/**
	 * Same pattern for tab 5.
	 */
	private void setNumberDrawableTop(boolean state) {
		Drawable number;
		if(state)
		{
			number = getResources().getDrawable(R.drawable.activity_home_number_selected);
		}
		else
		{
			number = getResources().getDrawable(R.drawable.activity_home_number);
		}
		
		number.setBounds(0, 0, number.getMinimumWidth(),number.getMinimumHeight());
		btn_tab5.setCompoundDrawables(null, number, null, null);
		
		
	}
	/**
	 * Sets all five icons to their plain images.
	 */
	private void setDefaultDrawableTop()
	{
		setHomeDrawableTop(false);
		setNewsDrawableTop(false);
		setShoppingDrawableTop(false);
		setDiscoveryDrawableTop(false);
		setNumberDrawableTop(false);
	}
}
