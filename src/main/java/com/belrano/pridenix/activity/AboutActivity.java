/*
 * Shows an about screen: the installed version name is set at once from VersionUtil, while the
 * description text and image load in a background task from RemoteImpl when the screen opens. The
 * share button fetches share entries anew on each click and hands the first entry's content and
 * URL to showPopwindow. onCreate must set the layout before init looks up the views, and init must
 * run before addListener, which attaches to the button that init finds.
 */
package com.belrano.pridenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.baoliao.activity.IBase;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.PersoncenterAboutBean;
import com.belrano.pridenix.bean.PersoncenterSharebean;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AboutActivity extends ShareAbstractActivity implements IBase {
	
	private TextView aboutVersionname;
	private TextView aboutSynopsis;
    private ImageView aboutIv;
    private Button aboutShardBtn;
    List<PersoncenterSharebean> listBean;
    private FinalBitmap finalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		titleView.setText(R.string.setting_about);
		title_bar_iv_right.setVisibility(View.INVISIBLE);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Created before init, because the about task's after() uses it to show the image.
		finalBitmap=FinalBitmap.create(this);
		init();
		addListener();
		FlyUtil.addAppActivity(this);
	}

	@Override
	public void init() {
		listBean = new ArrayList<PersoncenterSharebean>();
		aboutVersionname = (TextView) findViewById(R.id.about_versionname);
		aboutSynopsis = (TextView) findViewById(R.id.about_synopsis);
		aboutIv=(ImageView) findViewById(R.id.about_iv);
		aboutShardBtn=(Button) findViewById(R.id.about_shard_btn);
		
		aboutVersionname.setText(VersionUtil.getVersionName(AboutActivity.this));
		
		 MyAsyncTask<PersoncenterAboutBean> task = new MyAsyncTask<PersoncenterAboutBean>(
		 this, true) {
		
		 @Override
		 public PersoncenterAboutBean execInBackground(Void... params)
		 throws Exception {
		 return RemoteImpl.getInstance().getPersoncenterAboutBean();
		 }
		
		 @Override
		 public void after(PersoncenterAboutBean result) {
		
		 // A null result leaves the synopsis and image as they were, and exception() is empty, so
		 // a failed load shows no message.
		 if (result != null) {
			 aboutSynopsis.setText(result.getAbout());
			 // Host and image path are joined with no separator, so the host string must end with
			 // whatever separator the path needs.
			 finalBitmap.display(aboutIv,  result.getImgHost()+result.getImg());
			 
		 }
		 }
		
		 @Override
		 public void exception() {
		
		 }
		 };
		 task.execute();
		
	}

	@Override
	public void addListener() {
		aboutShardBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh task is built on every click, so each share request fetches the share
				// entries again.
				MyAsyncTask<List<PersoncenterSharebean>> task = new MyAsyncTask<List<PersoncenterSharebean>>(
						AboutActivity.this, true) {
					@Override
					public List<PersoncenterSharebean> execInBackground(Void... params)
							throws Exception {
						return RemoteImpl.getInstance().getPersoncenterShareBean();
					}

					@Override
					public void after(List<PersoncenterSharebean> result) {

						// A null or empty list here and a thrown exception both end in the same
						// failure toast.
						if (result == null || result.isEmpty()) {
							showShortToastMessage("分享失败");
						} else {
							// Only the first share entry is used, and any further entries are
							// ignored.
							showPopwindow(true, result.get(0).getShare_content(), "", result.get(0).getShare_url());
						}
					}

					@Override
					public void exception() {
						showShortToastMessage("分享失败");;
					}
				};
				task.execute();
			}
		});
	}
	
}
