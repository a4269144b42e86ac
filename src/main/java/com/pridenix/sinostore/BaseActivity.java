/*
 * Base FragmentActivity that installs a shared template layout with a title bar, then sends
 * subclass content into the template's mainBody container. onCreate removes the window title, sets
 * the template, binds the template widgets in initView, then calls initView's sibling initData.
 * Subclasses must call super.onCreate before their own setContentView, because mainBody stays null
 * until initView runs. It also gives navigation helpers, a shared static toast that avoids
 * stacking repeats, and a login check that starts the login screen when either id in Constants is
 * empty.
 */
package com.pridenix.sinostore;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinostore.system.Constants;

public class BaseActivity extends FragmentActivity {

	/**
	 * initView reads this during super.onCreate, so a subclass hides the title bar only by setting
	 * it false in a field initializer; setting it after super.onCreate has no effect.
	 */
	protected boolean isTemplate = true;

	protected RelativeLayout baseButRight;
	protected ViewGroup mainBody; // 放置模板的容器
	private View reLoadView; // 重新加载的View
	public View titleBar; // 顶部标题栏
	protected ImageView titleLine;
	protected TextView titleView; // 标题
	protected ImageButton templateButtonLeft; // 左边的按钮（默认可用做关闭）
	protected ImageView templateButtonRight; // 右边的按钮
	protected TextView titleRightText;
	
	/**
	 * Static, so one Toast is reused by every activity of this kind; it is built from the
	 * application context so it does not hold an activity.
	 */
	protected static Toast toast = null; 
	private static  long previousTime = 0; 
	private static  long currentTime = 0; 
	private static String oldMsg = null;
	
	/**
	 * The cast is unchecked: a wrong target type fails with ClassCastException where the result is
	 * assigned, not inside this method.
	 */
	protected <T extends View> T getViewById(View view, int id) {
		return (T) view.findViewById(id);
	}

	protected <T extends View> T getViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform rejects requestWindowFeature once content is set, so this must come before
		// the template is installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 取消TITLE
		setContentView(R.layout.shop_template);
		initView();
		initData();
	}

	private void initView() {
		mainBody = (ViewGroup) findViewById(R.id.shop_view_mainBody);
		reLoadView = findViewById(R.id.shop_reLoadView);
		titleBar = findViewById(R.id.shop_titleBar);
		titleLine = (ImageView) findViewById(R.id.shop_title_line);
		templateButtonLeft = (ImageButton) findViewById(R.id.shop_title_but_left);
		templateButtonRight = (ImageView) findViewById(R.id.shop_title_but_right);
		titleRightText = (TextView) findViewById(R.id.shop_title_right_text);
		baseButRight = (RelativeLayout) findViewById(R.id.shop_base_but_right);
		reLoadView.setVisibility(View.GONE);
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(R.id.shop_title_text);
		if (isTemplate == false) {
			titleBar.setVisibility(View.GONE);
		}
	}

	private void initData() {
	}

	@Override
	public void setContentView(int layoutResID) {
		// Only the template itself goes to the window; any other layout is inflated into mainBody,
		// replacing what was there. Inflating with a null root drops the layout root's own layout
		// parameters.
		if (layoutResID == R.layout.shop_template) {
			super.setContentView(layoutResID);
		} else {
			mainBody.removeAllViews();
			mainBody.addView(getLayoutInflater().inflate(layoutResID, null));
		}
	}

	@Override
	public void setContentView(View view) {
		mainBody.removeAllViews();
		mainBody.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mainBody.removeAllViews();
		mainBody.addView(view, params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void toActivity(Class<?> toClsActivity, Bundle bundle) {
		Intent intent = new Intent(this, toClsActivity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.shop_push_left_in,R.anim.shop_push_left_out);
	}

	/**
	 * The first call creates and shows the toast; a later call with new text swaps the text on the
	 * same toast and shows it. A repeat of the last text is shown again only if the millisecond
	 * clock moved since previousTime. oldMsg is set only in the text-swap branch, so the first
	 * message is not recorded and its first repeat also takes that branch.
	 */
	public void showShortToast(String msg) {
		if (toast == null) {
			toast=Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
			toast.show();
			previousTime=System.currentTimeMillis();
		} else {
			currentTime=System.currentTimeMillis();
			if (msg.equals(oldMsg)) {
				if (currentTime - previousTime > 0) {
					toast.show();
				}
			} else {
				oldMsg = msg;
				toast.setText(msg);
				toast.show();
			}          
		}
		previousTime=currentTime;
	}
	
	public boolean isLogin() {
		// TextUtils.isEmpty is true for null and "", so an unset id counts as logged out.
		if (TextUtils.isEmpty(Constants.userCenterId) || TextUtils.isEmpty(Constants.userId)) {
			Intent intent = new Intent();
			// The login screen is found by an action string from resources; startActivity throws
			// ActivityNotFoundException if no activity handles it.
			intent.setAction(getString(R.string.action_login));
			startActivity(intent);
			return false;
		} else {
			return true;
		}
	}
	
	public void goToFirstPage(){
		Intent intent = new Intent();
		// Opens the home screen by implicit action; the receiving activity decides what index 3
		// means.
		intent.setAction("com.belrano.pridenix.homeactivity");
		intent.putExtra("index", 3);
		startActivity(intent);
	}
	
}
