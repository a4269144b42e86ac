/*
 * Shows a paged, pull-to-refresh list of items fetched from RemoteImpl five at a time, and keeps
 * its own list in step with the adapter. A refresh resets pageNo to 0 and replaces the data, while
 * load-more advances pageNo and appends as long as hasNext equals Constants.IS_YES. Tapping an
 * item opens BaoLiaoDetailActivity for a result, and onActivityResult writes the returned item
 * back by index or removes it. The handler, which is given to the adapter, deletes an item on the
 * server when it gets a message with arg1 equal to 1.
 */
package com.belrano.baoliao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.belrano.baoliao.adapter.MyReleaseAdapter;
import com.belrano.baoliao.bean.BaoLiaoDetailVo;
import com.belrano.baoliao.bean.BaoLiaoListVo;
import com.belrano.baoliao.bean.BaseVo;
import com.belrano.baoliao.imp.RemoteImpl;
import com.belrano.baoliao.task.MyAsyncTask;
import com.belrano.baoliao.util.ExpressionUtil;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class BaoLiaoActivity extends ShareAbstractActivity implements AbOnListViewListener{

	private AbPullListView pullListView;
	private MyReleaseAdapter adapter;
	private int pageNo = 0;
	private ImageView noData;

	private MyAsyncTask<BaoLiaoListVo> disListTask;
	private ArrayList<BaoLiaoDetailVo> list;
	private HashMap<String, String> maps;
	private String hasNext;
	private boolean isPull = false;
	private String img_Host = "";

	// 消息触发机制
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {

			// Expects msg.obj to be a Bundle holding the item under the key bean; the adapter and
			// the list drop the item only when the server answers with code 0.
			switch(msg.arg1){
			case 1:
				//删除广场的一个消息
				final BaoLiaoDetailVo bean = (BaoLiaoDetailVo)((Bundle)msg.obj).get("bean");
				if(bean != null){
					new MyAsyncTask<BaseVo>(getApplicationContext()) {
						@Override
						public void exception() {

						}

						@Override
						public BaseVo before(Void... v) throws Exception {
							return RemoteImpl.getInstance().deleteDis(bean.getId());
						}

						@Override
						public void after(BaseVo result) {
							if(result!=null&&"0".equals(result.getCode())){
								adapter.isShow = false;
								adapter.delete(bean);
								list.remove(bean);
							}
						}
					}.execute();
				}
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bao_liao_baoliao);
		initView();
		setListener();
		getDiscloseListData(0, true);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 0://cancel change status
			try {
				// Result for request code 0 from an item tap. If data is null or the ITEM extra is
				// missing (-1), the code throws and the exception is caught, so the list is left
				// unchanged.
				BaoLiaoDetailVo itemVo = (BaoLiaoDetailVo) data.getExtras().get(BaoLiaoDetailActivity.DISVO);
				LogUtil.e(itemVo.toString()+ "==========itemVo 1==========");
				int item = data.getIntExtra(BaoLiaoDetailActivity.ITEM, -1);
				String isDelete = data.getStringExtra(BaoLiaoDetailActivity.IS_DELETE);
				changeList(itemVo,item,isDelete);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 10://add commend number
			try {
				int item = data.getIntExtra(FloorCommentActivity.POSITION, -1);
				BaoLiaoDetailVo detail = list.get(item);
				int newCount = data.getIntExtra(FloorCommentActivity.COMMENT_NUM, 0);
				// The stored count is a String: with "3" stored and a COMMENT_NUM of 2, the new
				// count is "5". A non-numeric count or a position outside the list throws and is
				// caught.
				int oldCount = Integer.parseInt(detail.getDis_comments_count());
				detail.setDis_comments_count((newCount+oldCount)+"");
				changeList(detail, item, Constants.IS_NO);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	private void initView() {
		titleView.setText(getResources().getString(R.string.broke_news));
		titleTvRight.setBackgroundResource(R.drawable.disclose_btn_sponsor);

		list = new ArrayList<BaoLiaoDetailVo>();
		maps = ExpressionUtil.loadMap(getApplicationContext());


		noData=(ImageView) findViewById(R.id.disclose_no_data_img);
		pullListView = (AbPullListView) findViewById(R.id.disclose_pull_lv);
		pullListView.setAbOnListViewListener(this);
		// The adapter starts on the same empty list object, with an empty image host until the
		// first page arrives.
		adapter = new MyReleaseAdapter(this, handler, maps);
		adapter.setData(list, img_Host);
		pullListView.setAdapter(adapter);
	}

	private void setListener() {
		templateButtonRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!intentLoginActivity()){
					Intent intent = new Intent(BaoLiaoActivity.this, StartBaoLiaoActivity.class);
					startActivity(intent);
				}
			}
		});

		pullListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				Intent intent = new Intent(BaoLiaoActivity.this,BaoLiaoDetailActivity.class);
				int size = list.size();
				LogUtil.i(position+"======================="+size);
				// Positions are offset by one, so position 1 maps to index 0; a tap outside that
				// range still opens the detail screen, but without the ID and ITEM extras.
				if(position-1>=0&&position-1<list.size()){
					intent.putExtra(BaoLiaoDetailActivity.ID, list.get(position-1).getId());
					intent.putExtra(BaoLiaoDetailActivity.ITEM, position-1);
				}
				startActivityForResult(intent,0);
			}
		});

	}

	/**
	 * 获取爆料列表数据 type=0代表第一次查询或者下拉刷新，type==1代表的是上拉的加载
	 */
	private void getDiscloseListData(int type,boolean isShowDailog) {
		disListTask = new MyAsyncTask<BaoLiaoListVo>(BaoLiaoActivity.this,
				getString(R.string.loading),isShowDailog) {

			@Override
			public void exception() {
				if(type == 1){
					pageNo--;
				}
				if(isPull){
					isPull = false;
					pullListView.stopLoadMore();
					pullListView.stopRefresh();
				}
			}

			@Override
			public BaoLiaoListVo before(Void... v) throws Exception {
				// The page number is sent as a string, and the page size is fixed at 5.
				return RemoteImpl.getInstance().getDiscloseListData(String.valueOf(pageNo), "5");
			}

			@Override
			public void after(BaoLiaoListVo result) {
				// isPull marks a request started by a pull gesture, so only those requests stop
				// the refresh and load-more indicators.
				if(isPull){
					isPull = false;
					pullListView.stopLoadMore();
					pullListView.stopRefresh();
				}
				// A page that fails is asked for again on the next pull-up.
				if(type == 1 && (result == null || !"0".equals(result.getCode()))){
					pageNo--;
				}
				if (result == null) {
					noData.setVisibility(View.VISIBLE);
					return;
				}else if(!"0".equals(result.getCode())){
					noData.setVisibility(View.VISIBLE);
					return;
				}else if(result == null||result.getList()==null||result.getList().size()<1){
					noData.setVisibility(View.VISIBLE);
				}else{
					noData.setVisibility(View.INVISIBLE);
					// 判断是否是更新数据还是加载更多
					if(type == 0){
						// For type 0 the list is cleared and the adapter gets the new page with
						// its image host; the addAll below then fills the list from the same page,
						// so both hold it. For type 1 the page is appended to both.
						img_Host = result.getImgHost();
						list.clear();
						adapter.setData(result.getList(), result.getImgHost());
						pullListView.setAdapter(adapter);
					}else{
						adapter.setMoreData(result.getList());
					}
					list.addAll(result.getList());
					// hasNext changes only on a non-empty success, and onLoadMore reads it to
					// decide whether to request another page.
					hasNext = result.getIfNext();
				}
			}
		};
		disListTask.execute();
	}

	@Override
	public void onRefresh() {
		isPull = true;
		// A refresh restarts from page 0 without the loading dialog, and the pull indicator stops
		// when the result comes back.
		pageNo = 0;
		getDiscloseListData(0, false);
	}

	@Override
	public void onLoadMore() {
		if(Constants.IS_YES.equals(hasNext)){
			isPull = true;
			// pageNo advances before the request is sent, and steps back if the page fails.
			pageNo++;
			getDiscloseListData(1, false);
		}else{
			pullListView.stopLoadMore();
			showShortToastMessage(getString(R.string.no_more_data));
		}
	}

	/**
	 * 改变列表状态
	 * @param itemVo
	 * @param item
	 * @param isDelete 是否删除该数据
	 */
	public void changeList(BaoLiaoDetailVo itemVo,int item,String isDelete){
		// item must be a valid index into list. The entry is replaced first, then removed when
		// isDelete equals Constants.IS_YES, and the adapter gets a copy of the list rather than
		// the list object itself.
		list.set(item, itemVo);
		//删除数据
		if(Constants.IS_YES.equals(isDelete)){
			list.remove(item);
		}
		adapter.setData(new ArrayList<BaoLiaoDetailVo>(list), img_Host);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The list task is cancelled on every pause, and again through closeAsynctask on destroy,
		// which cancels it only if it is still running.
		if(disListTask!=null){
			disListTask.cancel(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeAsynctask(disListTask);
	}



}
