/*
 * Base screen that inflates the shared template once and then sends later setContentView calls, by
 * id or by view, into mainBody. mainBody is looked up in onCreate, so a subclass sets its layout
 * only after super.onCreate. The left title icon finishes the screen, and the reload view stays
 * hidden until loadError shows it. The class also offers a reused toast and a two-button dialog.
 */
package com.belrano.pridenix.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.pridenix.R;

/**
 * Base screen: the template layout with its title bar fills the window, and each subclass layout is
 * put into mainBody.
 */
public abstract class AbstractActivity extends FragmentActivity {

	protected View titleBar;
	protected ImageView title_bar_iv_left;
	protected ImageView title_bar_iv_right;
	protected TextView title_bar_tv_right;
	protected TextView titleView;
	protected ViewGroup mainBody;
	public View reLoadView;
	/** Set before super.onCreate; false hides the title bar. */
	protected boolean isTemplate = true;

	private Toast mToast = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This call reaches the override below with the template id, which is the one case passed
		// straight to the framework.
		setContentView(R.layout.template);
		mainBody = (ViewGroup) findViewById(R.id.view_mainBody);
		reLoadView = findViewById(R.id.reLoadView);
		reLoadView.setVisibility(View.GONE);
		titleBar = findViewById(R.id.titleBar);
		title_bar_iv_left = (ImageView) findViewById(R.id.title_bar_iv_left);
		title_bar_iv_right = (ImageView) findViewById(R.id.title_bar_iv_right);
		title_bar_tv_right = (TextView) findViewById(R.id.title_bar_tv_right);
		titleView = (TextView) findViewById(R.id.title_text);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only hides the bar; titleView and the icons are still looked up and stay usable.
		if (!isTemplate) {
			titleBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		if (layoutResID == R.layout.template) {
			super.setContentView(layoutResID);
		} else {
			// Earlier body views are removed first, so a second call replaces the body instead of
			// stacking a new one on top.
			mainBody.removeAllViews();
			View inflate = getLayoutInflater().inflate(layoutResID, mainBody, false);
			// Inflating against mainBody with attach set to false gives the root layout params
			// suited to that parent, which this line then replaces with match-parent in both
			// directions.
			inflate.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainBody.addView(inflate);
		}
	}

	@Override
	public void setContentView(View view) {
		mainBody.removeAllViews();
		mainBody.addView(view);
	}

	public void showShortToastMessage(String str) {
		// One Toast is kept and only its text is swapped, so rapid calls update the message on
		// screen instead of queueing new toasts.
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(str);
		}
		mToast.show();
	}

	/** 加载失败时显示重新加载的提示，成功时隐藏 */
	public void loadError(boolean isError) {
		reLoadView.setVisibility(isError ? View.VISIBLE : View.GONE);
	}

	/** 确定/取消对话框，按钮文字和颜色由调用者给出 */
	public void showDialog(Context context, String msg, String sureText, int sureColor, String cancleText,
			int cancleColor, final DialogOnClickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_sure_cancle);
		((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
		TextView sure = (TextView) dialog.findViewById(R.id.dialog_sure);
		TextView cancle = (TextView) dialog.findViewById(R.id.dialog_cancle);
		sure.setText(sureText);
		// sureColor and cancleColor are color resource ids resolved through getResources, not
		// color values.
		sure.setTextColor(getResources().getColor(sureColor));
		cancle.setText(cancleText);
		cancle.setTextColor(getResources().getColor(cancleColor));
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button dismisses the dialog before calling the listener, so listener must
				// not be null.
				dialog.dismiss();
				listener.onSure(v);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onCancle(v);
			}
		});
		dialog.show();
	}

	public interface DialogOnClickListener {
		void onSure(View v);

		void onCancle(View v);
	}
}
