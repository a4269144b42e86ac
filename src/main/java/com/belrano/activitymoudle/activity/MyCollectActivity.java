/*
 * Shows the user's collected events in a paged XListView backed by CollectEventAdapter, and lets
 * the user delete a selection. loadMyCollectData captures the page number, fetches that page from
 * RemoteImpl and closes the matching indicator. It then passes the URLs and items to the adapter,
 * and shows a no-data panel when page 1 is empty. Deletion runs from the adapter's
 * DeleteEventListener through a confirm dialog to a delete request, whose reply resets pageNum to
 * 1 and reloads. pageNum is shared by onResume, onRefresh, onLoadMore and the delete reply, and
 * each load copies it into a final parameter.
 */
package com.belrano.activitymoudle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrano.activitymoudle.adapter.CollectEventAdapter;
import com.belrano.activitymoudle.beans.CollectEventItem;
import com.belrano.activitymoudle.beans.CollectEvents;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.activitymoudle.widget.refresh.XListView;
import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.BaseVo;
import com.belrano.pridenix.imp.RemoteImpl;
import com.pridenix.sinologin.task.ActivityAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MyCollectActivity
 * @Description 我收藏的
 */
@SuppressLint("ShowToast")
public class MyCollectActivity extends Activity implements XListView.IXListViewListener {
	protected static final String TAG = MyCollectActivity.class.getSimpleName();
	private ImageButton imgbtn_back;
	private TextView tv_title;
	private TextView tv_no_data;
	private RelativeLayout rlayout_no_data;
	private Button btn_no_data;
	private XListView xlv_mycollect;
	private CollectEventAdapter adapter;
	/**
	 * Most recent list request, replaced on each load. onDestroy cancels it if it is still
	 * running.
	 */
	private ActivityAsyncTask<Void, Void, CollectEvents> myAsyncTask;
	/**
	 * Delete request, kept separate from the list task so onDestroy can cancel either one.
	 */
	private ActivityAsyncTask<Void, Void, BaseVo> deleteAsyncTask;
	private int product_id = 1;// 产品ID
	private int pageNum = 1;// 当前页码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mycollect_page);
		initView();
		initData();
		// Runs after initView and initData, because the reply handler uses the list, the adapter
		// and the no-data views.
		loadMyCollectData(pageNum);
	}

	private void loadMyCollectData(final int pageNum) {

		myAsyncTask = new ActivityAsyncTask<Void, Void, CollectEvents>(this) {
			@Override
			public CollectEvents before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getCollectList(pageNum);
			}

			@Override
			public void after(CollectEvents collectEvents) {
				if (collectEvents != null) {
					"0000".equals(collectEvents.getCode());
					if (pageNum == 1) {
						xlv_mycollect.stopRefresh();
						xlv_mycollect.setPullLoadEnable(true);
					} else {
						xlv_mycollect.stopLoadMore();
					}
					String actUrl = collectEvents.getActive_url();
					String imgUrl = collectEvents.getImg_url();
					List<CollectEventItem> collectevents = collectEvents
							.getList();
					Log.d(TAG, "collectevents:" + collectevents);
					// An empty page stops pull-up loading. Only an empty page 1 means the user has
					// no collections, so only then is the no-data panel shown.
					if (collectevents.size() == 0) {
						xlv_mycollect.setPullLoadEnable(false);
						if (pageNum == 1) {
							rlayout_no_data.setVisibility(View.VISIBLE);
						}
					}
					xlv_mycollect.setVisibility(View.VISIBLE);
					adapter.setUrl(actUrl, imgUrl);
					adapter.notifyDatas(collectevents);
				} else {
					showShortToastMessage("服务器异常，请稍后再试！");
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("服务器异常，请稍后再试！");
				xlv_mycollect.stopRefresh();
			}
		};

		myAsyncTask.execute();
	}

	private void showShortToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public List<CollectEventItem> createTestData() {
		List<CollectEventItem> collectevents = new ArrayList<CollectEventItem>();
		CollectEventItem collectevent = new CollectEventItem();
		collectevent.setId("434");
		collectevent.setName("张三仅展示类型1");
		collectevent.setList_url("active_img/2015/07/23/detail_20150723141758_633.png");
		collectevent.setEnd_time("1437580800");
		collectevents.add(collectevent);
		CollectEventItem collectevent1 = new CollectEventItem();
		collectevent1.setId("367");
		collectevent1.setName("展示2");
		collectevent1.setList_url("active_img/2015/07/21/detail_20150721154758_557.jpg");
		collectevent1.setEnd_time("1438334950");
		collectevents.add(collectevent1);

		return collectevents;
	}

	private void initData() {

		// Sets the no-data text once. The panel itself stays hidden until an empty first page
		// arrives.
		tv_no_data.setText(getResources().getString(R.string.no_collect));

		imgbtn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The adapter reports the ids of the selected items. Deletion only goes ahead after the
		// user confirms in the dialog.
		adapter.setDeleteEventListener(new CollectEventAdapter.DeleteEventListener() {

			@Override
			public void onDelete(List<String> idList) {
				Log.d(TAG, "onDelete idList:" + idList);
				OkOrCancelDialog(idList);
			}
		});

		// 无数据时跳转到活动列表
		btn_no_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(MyCollectActivity.this,
						EventListActivity.class);
				startActivity(it);
			}
		});
	}

	/**
	 * Builds a new confirm dialog for each delete request, with the ids captured for the positive
	 * button.
	 */
	private void OkOrCancelDialog(final List<String> idList) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("你确定要删除选中的活动？");

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming passes the same ids on. The delete request itself checks for an empty
				// selection.
				deleteMyCollectData(idList);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				builder.create().dismiss();
			}
		});

		builder.create().show();

	}

	private void deleteMyCollectData(final List<String> idList) {
		// An empty selection shows a prompt to select items first, and no request is sent.
		if (idList != null && idList.size() < 1) {
			showShortToastMessage("请选中后在执行！");
		} else {
			deleteAsyncTask = new ActivityAsyncTask<Void, Void, BaseVo>(this) {
				@Override
				public BaseVo before(Void... params) throws Exception {
					Log.d(TAG, "before idList:" + String.valueOf(idList));
					return RemoteImpl.getInstance().deleteCollectList(idList);
				}

				@Override
				public void after(BaseVo baseVo) {
					if (baseVo != null) {
						String code = baseVo.getCode();
						// A code other than "0000" shows the server's message. Either way, the
						// list is then reloaded from page 1 so it matches what the server now
						// holds.
						if (!"0000".equals(code)) {
							String msg = baseVo.getMessage();
							showShortToastMessage(msg);
						}
						pageNum = 1;
						loadMyCollectData(pageNum);

					} else {
						// A null reply only shows the error toast; the list is not reloaded.
						showShortToastMessage("服务器异常，请稍后再试！");
					}
				}

				@Override
				public void exception() {
					// A failed delete shows the toast and leaves the list as it is.
					showShortToastMessage("服务器异常，请稍后再试！");
				}
			};

			deleteAsyncTask.execute();
		}

	}

	private void initView() {
		imgbtn_back = (ImageButton) findViewById(R.id.imgbtn_back);
		tv_title = (TextView) findViewById(com.pridenix.dumping.R.id.tv_title);
		tv_title.setText("我收藏的");
		rlayout_no_data = (RelativeLayout) findViewById(R.id.rlayout_no_data);
		tv_no_data = (TextView) findViewById(R.id.tv_no_data);
		btn_no_data = (Button) findViewById(R.id.btn_no_data);
		xlv_mycollect = (XListView) findViewById(R.id.xlv_mycollect);
		// 上拉加载开启
		xlv_mycollect.setPullLoadEnable(true);
		xlv_mycollect.setXListViewListener(this);
		// Hidden until the first reply makes it visible.
		xlv_mycollect.setVisibility(View.GONE);
		ImageFetcher imgFetcher = new ImageFetcher(this, 240);
		// Placeholder shown for collection images while they load.
		imgFetcher.setLoadingImage(R.drawable.no_pic_bg);
		adapter = new CollectEventAdapter(this, imgFetcher);
		xlv_mycollect.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate and each time the screen comes back to the front, for
		// example when returning from EventListActivity. Each time, the no-data panel is reset and
		// page 1 is fetched.
		rlayout_no_data.setVisibility(View.GONE);
		pageNum = 1;
		loadMyCollectData(pageNum);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each task is cancelled only while RUNNING, with interruption allowed, and its reference
		// is dropped.
		if (myAsyncTask != null && myAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			myAsyncTask.cancel(true);
			myAsyncTask = null;
		}
		if (deleteAsyncTask != null && deleteAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			deleteAsyncTask.cancel(true);
			deleteAsyncTask = null;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadMyCollectData(pageNum);
	}

	@Override
	public void onLoadMore() {
		// Advanced before loading; for example, 1 becomes 2 on the first pull-up.
		pageNum++;
		loadMyCollectData(pageNum);

	}

}
