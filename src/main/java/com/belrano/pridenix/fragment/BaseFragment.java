/*
 * Abstract fragment that wraps each subclass's content in a shared template layout holding a title
 * bar, a reload view and a main body container. onCreateView inflates the template, hides the
 * reload view, hides the title bar unless isTemplate was set to true beforehand, then asks the
 * subclass for its content through createViewAdded and adds that view to the main body.
 */
package com.belrano.pridenix.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.util.TextUtil;

public abstract class BaseFragment extends Fragment {
	/**
	 * whether it is Template
	 */
	protected boolean isTemplate = false;
	/**
	 * Host activity cached in onCreate; it is null before then and serves as the Context for
	 * toasts.
	 */
	public Activity mHomeActivity;
	/**
	 * root view
	 */
	protected View rootView;
	/**
	 * title bar
	 */
	private View titleBar;
	/**
	 * left button
	 */
	protected ImageButton templateButtonLeft;
	/**
	 * right button
	 */
	protected ImageButton templateButtonRight;

	protected ImageView title_bar_iv_left;
	protected ImageView title_bar_iv_right;
	/**
	 * title text
	 */
	protected TextView titleView;

	protected TextView titleRightText;

	protected EditText news_edit;

	/**
	 * main body
	 */
	protected ViewGroup mainBody;
	/**
	 * reload view
	 */
	protected View reLoadView;
	protected Bitmap defaultPic;

	protected FirstBean firstBean;

	/**
	 * Subclass hook called once in each onCreateView after the title views are looked up, so
	 * implementations may already configure titleView and both title icons; the returned view is
	 * added to mainBody.
	 */
	public abstract View createViewAdded(LayoutInflater inflater,
			Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment is already attached when onCreate runs, so getActivity() returns the host
		// here.
		mHomeActivity = getActivity();
		loadFirstData();
		super.onCreate(savedInstanceState);
	}

	private void loadFirstData() {

	}

	/**
	 * to judge if the user is login
	 * 
	 * @return boolean value
	 */
	public boolean isLogin() {
		// Login is judged only from the two static values in Constants, and both must pass
		// TextUtil.isNotEmpty.
		return TextUtil.isNotEmpty(Constants.userName)
				&& TextUtil.isNotEmpty(Constants.userId);
	}

	/**
	 * Final so every subclass gets the same template wrapping and supplies content only through
	 * createViewAdded.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the framework attaches the returned root view.
		rootView = inflater.inflate(R.layout.template, null);

		mainBody = (ViewGroup) rootView.findViewById(R.id.view_mainBody);
		reLoadView = rootView.findViewById(R.id.reLoadView);
		// The reload view starts hidden each time the view is created.
		reLoadView.setVisibility(View.GONE);
		titleBar = rootView.findViewById(R.id.titleBar);
		title_bar_iv_left = (ImageView) rootView
				.findViewById(R.id.title_bar_iv_left);
		title_bar_iv_right = (ImageView) rootView
				.findViewById(R.id.title_bar_iv_right);

		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		title_bar_iv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		titleView = (TextView) rootView.findViewById(R.id.title_text);

		// isTemplate must be set before this runs, for example in a subclass's onCreate before
		// calling super; when false the title bar is removed from layout, but its views are still
		// assigned.
		if (!isTemplate) {
			titleBar.setVisibility(View.GONE);
		}

		// This runs after titleView and the icons are assigned; calling it earlier would hand
		// subclasses null fields.
		mainBody.addView(createViewAdded(inflater, savedInstanceState));
		return rootView;
	}

	public void showShortToastMessage(String message) {
		Toast.makeText(mHomeActivity, message, Toast.LENGTH_LONG).show();
	}

}
