/*
 * Shows one channel's programme list in a ListView. The channel id arrives through the constructor
 * and is read back from the arguments in onCreate. When the view is created, getData first looks
 * in JieMuListActivity.mapData for a list cached under that id, and only requests the server when
 * it finds none. A non-empty fetched list is shown, cached in the map and stored in the static
 * list, so later pages for that channel skip the request. Empty or failed results show noData, and
 * onDestroy cancels a fetch that is still running.
 */
package com.belrano.pridenix.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.JieMuListActivity;
import com.belrano.pridenix.adapter.PlayBillAdapter;
import com.belrano.pridenix.bean.BillVo;
import com.belrano.pridenix.bean.PlayBillBean;
import com.belrano.pridenix.imp.RemoteImpl;
import com.pridenix.sinologin.task.MyAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class PlayBillFragment extends Fragment {
	private View view;
	private ListView playBill;
	/**
	 * Static and shared by all instances. It holds the last non-empty list fetched by any
	 * channel's page.
	 */
	public static List<PlayBillBean> list = new ArrayList<PlayBillBean>();
	/**
	 * The default of 1 lasts only until onCreate overwrites it from the arguments.
	 */
	private int channelId = 1;
	TextView noData;
	PlayBillAdapter adapter;
	MyAsyncTask<BillVo> task;
	ProgressBar mProgressBar;

	public PlayBillFragment() {
	}

	/**
	 * The channel is passed through the constructor and kept as an argument, so a page the
	 * system recreates through the empty constructor gets it back in onCreate.
	 */
	public PlayBillFragment(int channelId) {
      this.channelId = channelId;
      Bundle args = new Bundle();
      args.putInt("channelId", channelId);
      setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the channel from the arguments, which also covers an instance the system has
		// rebuilt with the empty constructor.
		channelId = getArguments().getInt("channelId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// init looks up child views inside view, so the inflate has to come first.
		view = LayoutInflater.from(getActivity()).inflate(
				R.layout.play_bill_fragment, null);
		init();
		getData();
		return view;
	}

	private void init() {
		noData = (TextView) view.findViewById(R.id.noData);
		mProgressBar = (ProgressBar) view.findViewById(R.id.playbillProgress);
		playBill = (ListView) view.findViewById(R.id.playBillListView);
		// Together these two calls remove the separators between rows.
		playBill.setDivider(null);
		playBill.setDividerHeight(0);
	}

	public void getData() {
		//优先使用map中已缓存的该频道节目单，没有时再请求
		List<PlayBillBean> data = JieMuListActivity.mapData.get(channelId);
		// A cached list that is empty counts as missing and triggers a fetch.
		if (data != null && data.size() > 0) {
			adapter = new PlayBillAdapter(getActivity(), data,true);
			playBill.setAdapter(adapter);
		} else {
			task = new MyAsyncTask<BillVo>(getActivity(), false) {
			
				@Override
				public BillVo before(Void... params) throws Exception {
					BillVo vo = null;
					try {
						vo = RemoteImpl.getInstance().getPlayBill(channelId + "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					return vo;
				}

				@Override
				public void after(BillVo result) {
					if (mProgressBar!=null) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
					// Rows are shown only when the code is 0 and the list has entries. Every other
					// result shows noData.
					if ((result != null) && (result.getCode() == 0)) {//有可能有数据
						if (result.getList().size() > 0) {//列表数据>0
							list = result.getList();
							// The fragment may have left its activity by the time the task
							// finishes. Returning here skips building the adapter and caching the
							// list.
							if (PlayBillFragment.this.getActivity()==null) {
								return;
							}
							adapter = new PlayBillAdapter(PlayBillFragment.this.getActivity(),result.getList(),true);
							playBill.setAdapter(adapter);
							// 缓存该频道的节目单
							JieMuListActivity.mapData.put(channelId, result.getList());
							noData.setVisibility(View.GONE);
						} else {
							noData.setVisibility(View.VISIBLE);
						}
					} else {
						noData.setVisibility(View.VISIBLE);
					}
					mProgressBar.setVisibility(View.GONE);
				}

				/*
				 * 加载失败界面
				 */
				@Override
				public void exception() {
					mProgressBar.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
					
				}
			};
			task.execute();

		}

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels only a task that is still running. cancel(true) also lets AsyncTask interrupt
		// the background thread.
		if (task != null && (task.getStatus() == AsyncTask.Status.RUNNING)) {
			task.cancel(true);
			task = null;
		}
	}
}
