/*
 * Shows a paged list of events fetched from RemoteImpl, with pull-down refresh and pull-up loading
 * through XListView. initView builds the list and its EventAdapter before the first load, because
 * the reply handler writes into both. Each load captures the requested page number and fetches
 * that page in the task's before method. In after, it closes the matching indicator and passes the
 * reply's URLs and items to the adapter. onRefresh resets the shared pageNum to 1, and onLoadMore
 * advances it by one before loading.
 */
package com.belrano.activitymoudle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.activitymoudle.adapter.EventAdapter;
import com.belrano.activitymoudle.beans.EventItem;
import com.belrano.activitymoudle.beans.Events;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.activitymoudle.widget.refresh.XListView;
import com.belrano.pridenix.R;
import com.belrano.pridenix.imp.RemoteImpl;
import com.pridenix.sinologin.task.ActivityAsyncTask;

import java.util.List;

/**
 * @ClassName EventListActivity
 * @Description 活动列表
 */
@SuppressLint({ "ShowToast"})
public class EventListActivity extends Activity implements
		XListView.IXListViewListener {

	protected static final String TAG = EventListActivity.class.getSimpleName();
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private XListView xlv_event;
	private EventAdapter eventAdapter;
	private ActivityAsyncTask<Void, Void, Events> myAsyncTask;
	private String product_id = "XN01_ZTTV_HZT";//产品ID
	// Page last requested. Two pull-ups after the first load request pages 2 and 3, and a refresh
	// sets it back to 1.
	private int pageNum = 1;//当前页码
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.eventlist_page);
		initView();
		// Runs after initView because the reply handler uses xlv_event and eventAdapter.
		loadEventData(pageNum);
	}
	
	
	

	/**
	 * @Function: loadEventData
	 * @Description: 请求活动列表
	 */
	private void loadEventData(final int pageNum) {
			Log.d(TAG,"pageNum:" + pageNum);
			// The final parameter pageNum shadows the field and is captured here. The reply is
			// therefore handled for the page that was asked for, even if the field changes before
			// the reply arrives.
			myAsyncTask = new ActivityAsyncTask<Void, Void, Events>(this,false) {
				@Override
				public Events before(Void... params) throws Exception {
					return RemoteImpl.getInstance().getEventList(pageNum);
				}
	
				@Override
				public void after(Events result) {
						if(result != null) {
							// Code "0" marks success. Any other code shows the server's message
							// and leaves the list as it was.
							if(!"0".equals(result.getCode())) {
								Toast.makeText(EventListActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
							} else {
								// Page 1 comes from the first load or a pull-down refresh, so the
								// refresh header is closed and pull-up loading is on again. Later
								// pages come from pull-up, so the footer is closed.
								if (pageNum == 1) {
									xlv_event.stopRefresh();
									xlv_event.setPullLoadEnable(true);
								} else {
									xlv_event.stopLoadMore();
								}
								String actUrl = result.getActive_url();
								String imgUrl = result.getImg_url();
								eventAdapter.setUrl(actUrl, imgUrl);
								List<EventItem> events = result.getList();
								Log.d(TAG,"events:"+events);
								// An empty page means there is nothing further, so pull-up loading
								// is turned off. The next page-1 reply turns it on again.
								if(events.size() == 0) {
									xlv_event.setPullLoadEnable(false);
								}
								xlv_event.setVisibility(View.VISIBLE);
								eventAdapter.notifyDatas(events,pageNum);			
							}
		
						}else {
							showShortToastMessage("服务器异常，请稍后再试！");
						}
					}

				@Override
				public void exception() {
					showShortToastMessage("服务器异常，请稍后再试！");
					xlv_event.stopRefresh();
				} 
						
			};

			myAsyncTask.execute();
	}
	

	private void showShortToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title = (TextView)findViewById(com.pridenix.dumping.R.id.tv_title);
		tv_title.setText("活动列表");
		
		//ListView
		xlv_event = (XListView)findViewById(R.id.xlv_event);
		// 上拉加载开启
		xlv_event.setPullLoadEnable(true);
		xlv_event.setXListViewListener(this);	
		// The list stays hidden until a successful reply makes it visible, so no empty list shows
		// while the first page loads.
		xlv_event.setVisibility(View.GONE);
		ImageFetcher imageFetcher = new ImageFetcher(this, 240);  
		// Placeholder drawable shown for event images while they load.
		imageFetcher.setLoadingImage(R.drawable.no_pic_bg);
		eventAdapter = new EventAdapter(this, imageFetcher);
		xlv_event.setAdapter(eventAdapter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task still RUNNING is cancelled, with interruption allowed, and then its
		// reference is dropped.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadEventData(pageNum);
	}



	@Override
	public void onLoadMore() {
		// The page is advanced before the request, so the next page is fetched; for example, 1
		// becomes 2.
		pageNum++;
		loadEventData(pageNum);
	}
	

}
