/*
 * Base screen that inflates a shared template with a title bar, a reload view and a body
 * container, then routes every later setContentView call into that body, so subclasses supply only
 * their own layout. It also stores the display size in Constants, reuses a single Toast, manages
 * one loading dialog, and builds the comment-action and warning popups whose views it exposes as
 * public fields. Network loading goes through the inner LoadNetDataTask: a subclass assigns
 * loadNetDataTask, and a tap on the reload view reruns its loadDataFromNet, which hides or shows
 * the reload view by outcome.
 */
package com.belrano.baoliao.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.baoliao.dialog.LoadingDialog;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.util.NetWorkUtil;
import com.belrano.pridenix.util.TextUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class AbstractActivity extends FragmentActivity {
	protected View					titleBar;
	
	protected RelativeLayout				templateButtonLeft;
	protected LinearLayout				templateButtonRight;
	
	protected TextView				titleTvLeft;
	protected TextView				titleTvRight;
	
	protected TextView 				titleView;
	
	protected ViewGroup			mainBody;
	
	/**
	 * Read at the end of onCreate, so a subclass must set it to false before super.onCreate runs
	 * for the title bar to be hidden.
	 */
	protected boolean				isTemplate	= true;
	
	private Toast					mToast		= null;

	public View reLoadView;
	
	/**
	 * Request code passed to startActivityForResult when the user is sent to LoginActivity.
	 */
	private static final int LOGIN = 100;
	
	public View abstractView;
	
    public PopupWindow commendPop;
    
    public PopupWindow warningPop;
    
    public TextView tvYellow;
    public TextView tvAttack;
    public TextView tvSwindle;
    public TextView tvElseReason;
    public TextView tvCancel;
    public String commend;
    
    public LinearLayout llReply;
    public LinearLayout llCopy;
    public LinearLayout llWarning;
    public LinearLayout llShare;
    public LinearLayout llCollect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Goes through the override below, which for this template layout inflates it and installs
		// it as the real window content; mainBody can only be found after that.
		setContentView(R.layout.template_baoliao);
		mainBody = (ViewGroup) findViewById(com.pridenix.sinostore.R.id.view_mainBody);
		reLoadView = findViewById(com.pridenix.dumping.R.id.reLoadView);
		reLoadView.setVisibility(View.GONE);
		
		WindowManager manager = this.getWindowManager();  
        Display display = manager.getDefaultDisplay();
        // The display size is written into global Constants fields on every creation, replacing
        // values stored by any earlier screen.
        Constants.WINDOW_WIDTH = display.getWidth();
        Constants.WINDOW_HEIGHT = display.getHeight();
		
		reLoadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a subclass assigns loadNetDataTask.
				if(loadNetDataTask != null){
					loadNetDataTask.loadDataFromNet();
				}
			}
		});
		titleBar = findViewById(com.pridenix.dumping.R.id.titleBar);
		titleTvLeft = (TextView) findViewById(R.id.title_tv_left);
		titleTvRight = (TextView) findViewById(R.id.title_tv_right);
		
		templateButtonLeft = (RelativeLayout) findViewById(R.id.title_ll_left);
		templateButtonRight = (LinearLayout) findViewById(R.id.title_ll_right);
		templateButtonLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView = (TextView) findViewById(com.pridenix.dumping.R.id.title_text);
		if (!isTemplate) {
			titleBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The template layout becomes the window content; any other layout ID replaces the
		// children of mainBody, so a subclass that calls setContentView after super.onCreate fills
		// only the body and keeps the title bar.
		if(layoutResID == R.layout.template_baoliao){
			abstractView = LayoutInflater.from(this).inflate(layoutResID, null);
			super.setContentView(abstractView);
		}else{
			mainBody.removeAllViews();
			View inflate = getLayoutInflater().inflate(layoutResID, null);
			inflate.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mainBody.addView(inflate);
		}
	}
	
	public void showShortToastMessage(String msg) {
		// One Toast is reused, so a new message replaces the old one instead of queuing. Each
		// method sets its own duration.
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
	
	public void showLongToastMessage(String msg) {
		if (mToast == null) {
			mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}
	
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}
	
	@Override
	public void setContentView(View view) {
		// mainBody is set in onCreate, so these overloads must be called after super.onCreate;
		// each one clears whatever the body held before.
		mainBody.removeAllViews();
		mainBody.addView(view);
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		mainBody.removeAllViews();
		mainBody.addView(view, params);
	}
	
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired across onPause and onResume, and a pending toast
		// is cancelled when the screen pauses.
		MobclickAgent.onPause(this);
		cancelToast();
	};
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	};
	
	/**
	 * 跳转登陆界面
	 */ 
	public boolean intentLoginActivity(){
		// Returns true, after starting LoginActivity with request code LOGIN, when
		// TextUtil.isNotEmpty rejects either Constants.userName or Constants.userId; callers go on
		// with their action only when it returns false.
		Boolean needLogin = false;
		if(!TextUtil.isNotEmpty(Constants.userName) || !TextUtil.isNotEmpty(Constants.userId)){
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, LOGIN);
			needLogin = true;
		}
		return needLogin;
	}
	
	/**
	 * 评论的pop事件
	 */ 
	public void showCommendPop(View view,int left,int top,boolean isUser){
		// A new content view and popup are built on every call, and initPop reassigns the public
		// ll fields, so they always refer to the most recent popup. It is placed at a fixed x of
		// 150 and the given top.
		View contentView = LayoutInflater.from(this).inflate(R.layout.commend_open_pop_baoliao, null);
		initPop(contentView,isUser);
		// In user mode the width wraps its content, since initPop leaves only the copy action
		// visible; otherwise the popup spans the full width.
		if(isUser){
			commendPop = new PopupWindow(contentView,
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}else{
			commendPop = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		commendPop.setBackgroundDrawable(new BitmapDrawable());    
		commendPop.setOutsideTouchable(true);    
		commendPop.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x00000000);  
		commendPop.setBackgroundDrawable(dw);
		commendPop.setAnimationStyle(R.style.commend_pop_animstyle);
		commendPop.update();  
		commendPop.showAtLocation(view, Gravity.NO_GRAVITY, 150, top);  
	}
	
	 /**
     * pop的compent事件
     */ 
	private void initPop(View v,boolean isUser) {
		// isUser hides reply, warning, share and collect, leaving copy as the only action;
		// otherwise all five are shown.
		llReply = (LinearLayout)v.findViewById(R.id.ll_commend_reply);
		llCopy = (LinearLayout)v.findViewById(R.id.ll_commend_copy);
		llWarning = (LinearLayout)v.findViewById(R.id.ll_commend_warning);
		llShare = (LinearLayout)v.findViewById(R.id.ll_commend_share);
		llCollect = (LinearLayout)v.findViewById(R.id.ll_commend_collect);
		if(isUser){
			llReply.setVisibility(View.GONE);
			llWarning.setVisibility(View.GONE);
			llShare.setVisibility(View.GONE);
			llCollect.setVisibility(View.GONE);
		}else{
			llReply.setVisibility(View.VISIBLE);
			llWarning.setVisibility(View.VISIBLE);
			llShare.setVisibility(View.VISIBLE);
			llCollect.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 内容复制到剪切板
	 */ 
	public void commendCopy(String commend){
		TextUtil.copy(commend, this);
		// Requires showCommendPop to have run first, because commendPop is null until then.
		commendPop.dismiss();
		this.showShortToastMessage("内容已复制到剪切板");
	}
	
	/**
     * 显示警告弹出框
     */ 
    public void showWarningPop(View activityView){
    	// The warning popup is built once and reused, so its reason TextViews stay the same
    	// instances across calls; here only the cancel entry gets a listener.
    	if(warningPop == null){
    		View contentView = LayoutInflater.from(this).inflate(R.layout.warning_layout_baoliao, null);
    		initWarningPop(contentView);
    		warningPop = new PopupWindow(contentView,
    				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		warningPop.setAnimationStyle(R.style.persondialog);
    		warningPop.setBackgroundDrawable(new BitmapDrawable());    
    		warningPop.setOutsideTouchable(true);    
    		warningPop.setFocusable(true);
    		ColorDrawable dw = new ColorDrawable(0x00000000);  
    		warningPop.setBackgroundDrawable(dw);
    		warningPop.update();
    		warningPop.showAtLocation(activityView, Gravity.BOTTOM,0,0);
    	}else{
    		warningPop.showAtLocation(activityView, Gravity.BOTTOM,0,0);
    	}
    }
    
    /**
     * init popwindow 
     */ 
    private void initWarningPop(View v){
    	tvYellow = (TextView) v.findViewById(R.id.tv_yellow);
    	tvAttack = (TextView) v.findViewById(R.id.tv_attack);
    	tvSwindle = (TextView) v.findViewById(R.id.tv_swindle);
    	tvElseReason = (TextView) v.findViewById(R.id.tv_else_reason);
    	tvCancel = (TextView) v.findViewById(R.id.tv_cancle);
    	tvCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				warningPop.dismiss();
			}
		});
    }
	
	/**
	 * 开启listview的动画效果
	 */ 
	public void listViewScroll(final ListView listView){
		// Posted so the scroll runs after the list has been laid out; it moves 100 pixels over 800
		// ms.
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.smoothScrollBy(100,800);
			}
		});
	}
	
	public static void closeAsynctask(AsyncTask<?, ?, ?> task) {
		// Only a RUNNING task is cancelled; a null task, a PENDING task or a FINISHED task is left
		// as it is.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
		}
	}
	
	private LoadingDialog	progressDialog;

	protected LoadNetDataTask<?> loadNetDataTask;
	
	public void showDialog(Context context, String msg) {
		// The dialog is created once, with the first context and message passed in; later calls
		// reuse it, so their msg and context have no effect.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(context, msg);
			progressDialog.setCancelable(true);
		}
		progressDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		// Any exception from show is swallowed, so a failed show leaves no dialog and reports no
		// error.
		try {
			progressDialog.show();
		} catch (Exception e) {
		}
	}
	
	public void closeDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * Subclasses implement execInBackground to fetch the data and setView to render it, then
	 * assign the instance to loadNetDataTask so the reload view can retry.
	 */
	public abstract class LoadNetDataTask<Result> {
		public abstract Result execInBackground()throws Exception;

		public abstract void setView(Result result);

		public void loadDataFromNet() {
			// With no network, no task starts: a toast is shown and the reload view is made
			// visible so the user can try again.
			if(!NetWorkUtil.isNetAwailable(AbstractActivity.this)){
				showShortToastMessage(getString(R.string.no_connections));
				reLoadView.setVisibility(View.VISIBLE);
				return ;
			}
			
			// Each call starts a new MyAsyncTask; on success the reload view is hidden before
			// setView gets the result, and a failure reported through exception shows it instead.
			new MyAsyncTask<Result>(AbstractActivity.this) {
				@Override
				public Result before(Void... params) throws Exception {
					return execInBackground();
				}

				@Override
				public void after(Result result) {
					reLoadView.setVisibility(View.GONE);
					setView(result);

				}
				@Override
				public void exception() {
					reLoadView.setVisibility(View.VISIBLE);
				}

			}.execute();
		}

	}
	
}
