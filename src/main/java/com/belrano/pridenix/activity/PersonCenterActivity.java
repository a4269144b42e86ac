/*
 * Runs the personal center screen, which holds the profile banner, setting rows, a cache counter,
 * a wallet link and logout. onCreate copies the stored user id and name into SinoConstans, and
 * setView binds every control to this activity as click listener. initData then labels the rows
 * and measures the cache. Each onResume fetches a PersonnalBean in the background. A reply with
 * code "0" is stored, fills the name and points, starts the avatar download and compares the
 * message count with the one saved as seen to show a red dot. onClick dispatches by view id.
 * personnalBean stays null until the first successful fetch.
 */
package com.belrano.pridenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.activitymoudle.activity.MyApplyActivity;
import com.belrano.newversion.CheckVersion;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.PersonnalBean;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.BitmapUtils;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.belrano.pridenix.wiget.MyPersonCenterButton;
import com.pridenix.dumping.DumplingInterface;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.sinologin.activity.login.AlterPasswordActivity;
import com.pridenix.sinologin.util.SharedPreferenceUtil;
import com.pridenix.sinostore.SinoStore;
import com.pridenix.sinostore.activity.MyMallActivity;
import com.pridenix.wallet.activity.W_HomeActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import tyrantgit.explosionfield.ExplosionField;

public class PersonCenterActivity extends AbstractActivity implements View.OnClickListener {

	private Button exit_btn;
	private MyPersonCenterButton btn_about_ourself, btn_Feedback, btn_clear_cache;
	private MyPersonCenterButton btn_push_set, btn_check_version;
	private MyPersonCenterButton btn_wallet;

	private Context context;
	private long cacheSize;
	private ExplosionField explosionField;

	private MyPersonCenterButton btn_update_password;
	private ImageView personcenter_icon_iv, personcenter_right_arrows;
	private RelativeLayout personcenter_myshopping, personcenter_enroll_rela, personcenter_mycollection;

	CheckVersion checkVersion;
	private TextView personcenter_jifen_tv, personcenter_name_tv;
	private long mLastTime;
	private RelativeLayout persioncenter_banner;
	private PersonnalBean personnalBean;
	private Bitmap bitmap;
	private final int SETVIEW=100;

    private int i;
    private File file;
    private String newsNum="";
    private String packagePath;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context=this;
		isTemplate=true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_personcenter);
		
		explosionField = ExplosionField.attach2Window(this);
		// Copies the saved login identity into static SinoConstans fields so that code reading
		// them sees the current user.
		SinoConstans.USER_ID=SharedPreferenceUtil.getUserId(context);
		SinoConstans.USER_NAME=SharedPreferenceUtil.getString(context, "userName");
		  
   //头部初始化
		titleView.setText("个人中心");
		title_bar_iv_right.setVisibility(View.VISIBLE);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setView();
		FlyUtil.addAppActivity(this);
		// Runs after setView because it calls methods on the buttons found there.
		initData();
	}

	@Override
	protected void onResume(){
		// Reloading on every resume refreshes name, points, avatar and the message dot after
		// returning from any screen opened here.
		super.onResume();
		getPersonnalData();
	}
	private void getPersonnalData() {
		MyAsyncTask<PersonnalBean> task = new MyAsyncTask<PersonnalBean>(
				this, true) {

			@Override
			public PersonnalBean execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getPersonnalData();

			}

			@Override
			public void after(PersonnalBean result) {
				// Only a non-null reply with code "0" replaces personnalBean; any other reply
				// keeps the data already shown.
				if (result != null) {
					if (result.getCode().equals("0")) {

						personnalBean = result;
						setPersonnalData();
						setMessageTip();
					}
				}

			}

			@Override
			public void exception() {

			}
		};
		task.execute();

	}
	//更新小红点状态
	protected void setMessageTip() {
		// newsNum is the message count saved when the user last opened the message screen, so a
		// different server count shows the dot. For example, a saved "3" and a server value of "5"
		// turn it on. This method never switches the dot off; the message-icon click does that.
		newsNum=SharePermanceUtil.getString(this, "newsNum");
		if(!newsNum.equals(personnalBean.getMessage_nums())){
			title_bar_iv_right.setBackgroundResource(R.drawable.news_dot);
		}
	}
	private void setView() {
		// The plain news icon is the default until setMessageTip finds unseen messages.
		title_bar_iv_right.setBackgroundResource(R.drawable.news);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		// Replaces the back listener set in onCreate; the onClick case for this id also finishes.
		title_bar_iv_left.setOnClickListener(this);
		title_bar_iv_right.setOnClickListener(this);
		btn_update_password = (MyPersonCenterButton)findViewById( R.id.btn_update_password );
		btn_push_set = (MyPersonCenterButton)findViewById( R.id.btn_push_set );
		btn_clear_cache = (MyPersonCenterButton)findViewById( R.id.btn_clear_cache );
		btn_check_version= (MyPersonCenterButton)findViewById( R.id.btn_check_version );
		btn_about_ourself = (MyPersonCenterButton)findViewById( R.id.btn_about_ourself );
		btn_Feedback = (MyPersonCenterButton)findViewById( R.id.btn_Feedback );
		btn_wallet = (MyPersonCenterButton)findViewById(R.id.btn_wallet);
		exit_btn = (Button)findViewById( R.id.exit_btn );
		personcenter_icon_iv = (ImageView)findViewById( R.id.personcenter_icon_iv );
		personcenter_right_arrows = (ImageView)findViewById( R.id.personcenter_right_arrows );
		personcenter_myshopping = (RelativeLayout)findViewById( R.id.personcenter_myshopping );
		personcenter_enroll_rela = (RelativeLayout)findViewById( R.id.personcenter_enroll_rela );
		personcenter_mycollection = (RelativeLayout)findViewById( R.id.personcenter_mycollection );
		personcenter_jifen_tv = (TextView)findViewById( R.id.personcenter_jifen_tv );
		personcenter_name_tv = (TextView)findViewById( R.id.personcenter_name_tv );
		persioncenter_banner = (RelativeLayout)findViewById( R.id.persioncenter_banner );
		persioncenter_banner.setOnClickListener(this);
		btn_update_password.setOnClickListener(this);
		btn_push_set.setOnClickListener(this);
		btn_clear_cache.setOnClickListener(this);
		btn_check_version.setOnClickListener(this);
		btn_about_ourself.setOnClickListener(this);
		btn_Feedback.setOnClickListener(this);
		exit_btn.setOnClickListener(this);
		personcenter_icon_iv.setOnClickListener(this);
		personcenter_right_arrows.setOnClickListener(this);
		personcenter_myshopping.setOnClickListener(this);
		personcenter_enroll_rela.setOnClickListener(this);
		personcenter_mycollection.setOnClickListener(this);
		btn_wallet.setOnClickListener(this);
	}
	private void initData(){
		initCacheSize();
		btn_update_password.setTitleName("修改密码");
		btn_push_set.setTitleName("推送设置");
		btn_push_set.hideImage();
		// The fixed labels are set here in code rather than taken from the layout.
		btn_clear_cache.setTitleName("清楚缓存");
		btn_check_version.setTitleName("检查更新");
		btn_about_ourself.setTitleName("关于我们");
		btn_Feedback.setTitleName("意见反馈");
		btn_push_set.setslipButton(0);
		btn_wallet.setTitleName("我的钱包");
		
	}
	private  void setPersonnalData(){
		personcenter_name_tv.setText(personnalBean.getNike_name());
		personcenter_jifen_tv.setText("积分："+personnalBean.getJifen());
		downLoadImage();
	}
	//计算缓存大小
	private void initCacheSize() {
		File cacheDir = getCacheDir();
		getCacheSize(cacheDir);
		// Bytes are divided by 1024 twice in integer arithmetic, so 5,767,168 bytes shows as "5M"
		// and anything under one MiB shows "0M". cacheSize is then reset so that the next count
		// starts from zero instead of adding to the old total.
		btn_clear_cache.setDescText(cacheSize/1024/1024 + "M");
		cacheSize=0;
	}
	//获取缓存大小
	private void getCacheSize(File dir) {
		// Recurses into subdirectories and counts only file lengths, not directory entries.
		File[] list = dir.listFiles();
		for (File file : list) {
			if (file.isDirectory()) {
				getCacheSize(file);
			} else {
				cacheSize += file.length();
			}
		}
	}
	//下载头像
	private void downLoadImage(){
		// The avatar is fetched on a plain thread because network access is not allowed on the UI
		// thread. Only the ImageView update is posted back with runOnUiThread.
		class Mythread extends Thread{
			@Override
			public void run() {
				try {

					URL url = new URL(personnalBean.getImg());
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Only the connect step has a five-second limit; reading the body has no
					// timeout set here.
					conn.setConnectTimeout(5000);
					int responseCode = conn.getResponseCode();
					// Only an HTTP 200 reply is decoded; any other code leaves the current icon
					// unchanged. The decoded bitmap stays in the bitmap field and is reused by the
					// clear-cache animation.
					if (responseCode == 200) {
						InputStream inputStream = conn.getInputStream();
						bitmap= BitmapFactory.decodeStream(inputStream);
						inputStream.close();
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// BitmapUtils.toRoundBitmap turns the square download into a round
								// avatar before it is shown.
								personcenter_icon_iv.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
							}
						});

					}
					conn.disconnect();

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		new Mythread().start();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.persioncenter_banner:
			Intent intent_person = new Intent( context, PersonCenterModifyActivity.class);
			// The bean is passed to the edit screen as it stands, so it is null if no fetch has
			// succeeded yet.
			intent_person.putExtra("personnalbean", personnalBean);
			context.startActivity(intent_person);
			break;
		// 修改密码
		case R.id.btn_update_password:
			Intent intentUpdatePassword = new Intent( context, AlterPasswordActivity.class);
			FlyUtil.intentForward( context, intentUpdatePassword );
			break;
		// 推送设置
		case R.id.btn_push_set:
			this.showShortToastMessage("推送设置");
			break;
		case R.id.btn_wallet:
			Intent intent = new Intent(this, W_HomeActivity.class);
			this.startActivity(intent);
			break;
		// 清楚缓存
		case R.id.btn_clear_cache:
			// Deletes the cached files, then recounts the cache so the row shows what remains. The
			// explode animation runs only once an avatar bitmap has been downloaded.
			File cacheDir = getCacheDir();
			deleteCacheData(cacheDir);
			initCacheSize();
			if(bitmap!=null){
				explosionField.explode(v, bitmap);	
			}
            this.showShortToastMessage("清楚成功");
			break;
		// 检查更新
		case R.id.btn_check_version:
			this.showShortToastMessage("检查版本");
			// One CheckVersion is created on the first tap and reused for later checks.
			if(checkVersion==null){
				checkVersion = new CheckVersion(this, true);
			}
			checkVersion.getVersion();
			break;
		// 关于我们
		case R.id.btn_about_ourself:
			Intent intentAbout = new Intent( context, AboutActivity.class);
			FlyUtil.intentForward(context, intentAbout);
			break;
		// 意见反馈
		case R.id.btn_Feedback:
			Intent intentFeedback = new Intent( context, FeedbackActivity.class);
			FlyUtil.intentForward(context, intentFeedback);
			break;
		// 安全退出
		case R.id.exit_btn:
			// Logout clears both preference stores and calls DumplingInterface.logout. It then
			// resets SinoStore with empty strings and "0" before closing the screen.
			SharedPreferenceUtil.removeUserData(context);
			SharePermanceUtil.removeUserData(context);
    		DumplingInterface.logout(context);
			SinoStore.initData("", "", "", "", "0");
			finish();
			break;
		// 返回
		case R.id.title_bar_iv_left:
			finish();
			break;
		// 消息中心
		case R.id.title_bar_iv_right:
			// Works only after data has loaded. It saves the current server count as seen and
			// restores the plain icon, so setMessageTip shows the dot again only when the count
			// changes.
			if(personnalBean!=null){
				title_bar_iv_right.setBackgroundResource(R.drawable.news);
				SharePermanceUtil.SaveSharedPreference(this, "newsNum", personnalBean.getMessage_nums());
				startActivity(new Intent(this, MessageActivity.class));
			}

			break;
		 case R.id.personcenter_myshopping:
			 	Intent intentMall=new Intent(context,MyMallActivity.class);
               	FlyUtil.intentForward(context, intentMall);
	           break;
		 case R.id.personcenter_enroll_rela:
			 Intent goApply = new Intent(this, MyApplyActivity.class);
			 startActivity(goApply);
				break;
		 case R.id.personcenter_mycollection:
			 Intent goMyCollect = new Intent(this, MyCollectActivity.class);
			 startActivity(goMyCollect);
				break;
				default:
					break;
		}
	}
	//清楚缓存
	private void deleteCacheData(File file) {
		// Recursion removes the files only; the directories themselves are kept.
		File[] filelist = file.listFiles();
		for (File f : filelist) {
			if (f.isDirectory()) {
				deleteCacheData(f);
			} else {
				f.delete();
			}
		}
		
			}
	
	
	
	
		
}
