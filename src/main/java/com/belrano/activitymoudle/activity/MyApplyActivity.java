/*
 * Shows the user's event sign-ups as a paged XListView backed by ApplyEventAdapter, loaded from
 * RemoteImpl's apply list. Nothing loads in onCreate. Instead, onResume resets pageNum to 1 and
 * loads, so the list is fetched again each time the screen returns to the front. Each load
 * captures its page number, closes the matching refresh or load-more indicator and passes the URLs
 * and items to the adapter. An empty first page shows a no-data panel, whose button opens
 * EventListActivity.
 */
package com.belrano.activitymoudle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.activitymoudle.adapter.ApplyEventAdapter;
import com.belrano.activitymoudle.beans.ApplyEventItem;
import com.belrano.activitymoudle.beans.ApplyEvents;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.activitymoudle.widget.refresh.XListView;
import com.belrano.pridenix.R;
import com.belrano.pridenix.imp.RemoteImpl;
import com.pridenix.sinologin.task.ActivityAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MyApplyActivity
 * @Description 我报名的
 */
@SuppressLint("ShowToast")
public class MyApplyActivity extends Activity implements XListView.IXListViewListener {
	protected static final String TAG = MyApplyActivity.class.getSimpleName();
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private Button btn_no_data;
	private XListView xlv_myapply;
	private RelativeLayout rlayout_no_data;
	private ApplyEventAdapter myEventAdapter;
	private ActivityAsyncTask<Void, Void, ApplyEvents> myAsyncTask;
	private int product_id = 1;// 产品ID
	/**
	 * Shared by onResume, onRefresh and onLoadMore. Each load copies it into its own final
	 * parameter.
	 */
	private int pageNum = 1;// 当前页码
	private ImageFetcher imageFetcher;
	private List<ApplyEventItem> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myapply_page);
		initView();
		// No request starts here. onResume follows onCreate and starts the first request after the
		// views exist.
		initData();
	}

	private void loadMyEventData(final int pageNum) {
		myAsyncTask = new ActivityAsyncTask<Void, Void, ApplyEvents>(this,false) {
			@Override
			public ApplyEvents before(Void... params) throws Exception {
				// Uses the captured page rather than the field, so a later change to pageNum can't
				// alter this request.
				return RemoteImpl.getInstance().getApplyList(pageNum);
			}

			@Override
			public void after(ApplyEvents applyEvents) {
				// Any non-null reply is treated as list data. A null reply shows the error toast,
				// as a failed request does.
				if (applyEvents != null) {
					"0000".equals(applyEvents.getCode());
					if (pageNum == 1) {
						xlv_myapply.stopRefresh();
						xlv_myapply.setPullLoadEnable(true);
					} else {
						xlv_myapply.stopLoadMore();
					}
					String actUrl = applyEvents.getActive_url();
					String imgUrl = applyEvents.getImg_url();
					myEventAdapter.setUrl(actUrl, imgUrl);
					List<ApplyEventItem> applyevents = applyEvents.getList();
					Log.d(TAG, "applyevents:" + applyevents);
					// A null list is handled like an empty one and stops pull-up loading. Only on
					// page 1 is the no-data panel shown, because an empty later page just marks
					// the end of the list.
					if (applyevents == null || applyevents.size() == 0) {
						xlv_myapply.setPullLoadEnable(false);
						if (pageNum == 1) {
							rlayout_no_data.setVisibility(View.VISIBLE);
						}
					}
					xlv_myapply.setVisibility(View.VISIBLE);
					// The same list, which may be null or empty, is passed on to the adapter.
					myEventAdapter.notifyDatas(applyevents);
				} else {
					Toast.makeText(MyApplyActivity.this,
							"服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void exception() {
				Toast.makeText(MyApplyActivity.this,
						"服务器异常，请稍后再试！", Toast.LENGTH_SHORT).show();
				// Both indicators are closed because the failed request may have been either a
				// refresh or a load-more.
				xlv_myapply.stopRefresh();
				xlv_myapply.stopLoadMore();
			}
		};

		myAsyncTask.execute();
	}

	public List<ApplyEventItem> createTestData() {
		List<ApplyEventItem> applyevents = new ArrayList<ApplyEventItem>();
		ApplyEventItem applyevent = new ApplyEventItem();
		applyevent.setId("434");
		applyevent.setName("张三仅展示类型1");
		applyevent.setList_url("active_img/2015/07/23/detail_20150723141758_633.png");
		applyevent.setApply_status("2");
		applyevents.add(applyevent);
		ApplyEventItem applyevent1 = new ApplyEventItem();
		applyevent1.setId("367");
		applyevent1.setName("展示2");
		applyevent1.setList_url("active_img/2015/07/21/detail_20150721154758_557.jpg");
		applyevent1.setApply_status("1");
		applyevents.add(applyevent1);
		ApplyEventItem applyevent2 = new ApplyEventItem();
		applyevent2.setId("361");
		applyevent2.setName("张三888888");
		applyevent2.setList_url("active_img/2015/07/21/detail_20150721150724_778.png");
		applyevent2.setApply_status("0");
		applyevents.add(applyevent2);

		return applyevents;
	}

	private void initData() {
		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Taps on rows are only logged; no screen opens.
		xlv_myapply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d(TAG, "position:" + position);
			}
		});

		// 无数据时跳转到活动列表
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// EventListActivity is started on top of this screen. When the user comes back,
				// onResume reloads page 1.
				Intent it = new Intent(MyApplyActivity.this,
						EventListActivity.class);
				startActivity(it);
			}
		});

	}

	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		tv_title = (TextView) findViewById(com.pridenix.dumping.R.id.tv_title);
		tv_title.setText("我报名的");
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
		xlv_myapply = (XListView) findViewById(R.id.xlv_myapply);
		// 上拉加载开启
		xlv_myapply.setPullLoadEnable(true);
		xlv_myapply.setXListViewListener(this);
		// Hidden until the first reply arrives and after makes it visible.
		xlv_myapply.setVisibility(View.GONE);
		imageFetcher = new ImageFetcher(this, 240);
		myEventAdapter = new ApplyEventAdapter(this,datas,imageFetcher);
		xlv_myapply.setAdapter(myEventAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The no-data panel is hidden before each reload so a stale empty state doesn't linger.
		// The reply shows it again if page 1 is still empty.
		rlayout_no_data.setVisibility(View.GONE);
		pageNum = 1;
		loadMyEventData(pageNum);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A task still RUNNING is cancelled with interruption allowed, and its reference is
		// dropped.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadMyEventData(pageNum);

	}

	@Override
	public void onLoadMore() {
		Log.d(TAG, "onLoadMore:" + pageNum);
		// Advanced before loading; for example, page 2 is requested on the first pull-up after a
		// refresh.
		pageNum++;
		loadMyEventData(pageNum);
	}

}
