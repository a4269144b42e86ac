/*
 * Shows the paged comment list for one news item and lets the user post a new top-level comment on
 * it. onCreate reads the news bean from the intent, wires the views, then loadData fetches page
 * pageNo of pageSize rows in a background task whose after() stops the pull indicators and hands
 * the result to setView. onRefresh resets pageNo to 0 so setView replaces the rows, and onLoadMore
 * advances it so rows are appended. Posting goes from onClick's checks to sendComment, and a
 * successful post calls onRefresh to reload from the first page.
 */
package com.belrano.pridenix.activity;

import andbase.listener.AbOnListViewListener;
import andbase.view.pullview.AbPullListView;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.NoImgCommentAdapter;
import com.belrano.pridenix.bean.NewsCommentBean;
import com.belrano.pridenix.bean.NewsDetailBean;
import com.belrano.pridenix.bean.NewsGetCommentBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.EquipmentUtil;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.TextUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 描述:新闻评论页
 */
public class NewsCommentActivity extends AbstractActivity implements AbOnListViewListener,View.OnClickListener {

	/**
	 * Read from the intent extra keyed by NewsDetailBean's canonical name; its id identifies the
	 * news item for both fetching and posting.
	 */
	private NewsDetailBean newsBean; //新闻bean
	byte type = 1; // 新闻类型
	/**
	 * Zero-based page index sent to the server; 0 makes setView clear the adapter, and each
	 * onLoadMore adds one.
	 */
	byte  pageNo;// 第几页
	byte pageSize = 8;// 每页显示多少条记录
	private AbPullListView commentList; //新闻列表
	ProgressDialog progressDialog;
	
	private NoImgCommentAdapter adapter; // 列表适配器，全局的，每次加载完数据后刷新
	EditText etComment;//评论内容
	ImageView ivSendComment;  //提交评论按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh_list);
		newsBean=(NewsDetailBean) this.getIntent().getSerializableExtra(NewsDetailBean.class.getCanonicalName());
		initView();
		addListener();
		loadData(true);
		FlyUtil.addAppActivity(this);
	}
	private void initView(){
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_bar_iv_right.setVisibility(View.GONE);
		titleView.setText("新闻评论");
		etComment=(EditText)this.findViewById(R.id.comment_content);
		ivSendComment=(ImageView)this.findViewById(R.id.comment_submit);
		
		progressDialog=new ProgressDialog(this);
		commentList=(AbPullListView) findViewById(R.id.refreshList);
		commentList.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
	    commentList.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		commentList.setAbOnListViewListener(this);	
		TextView tvEmpty=(TextView)this.findViewById(R.id.noData);
		tvEmpty.setVisibility(View.VISIBLE);
		// The list shows this text view whenever the adapter has no rows.
		commentList.setEmptyView(tvEmpty);
		// Starts with no data; setView fills it through clearData and addData.
		adapter = new NoImgCommentAdapter(this,null);
		commentList.setAdapter(adapter);
	}
	
	/**
	 * 描述：为控件添加事件监听
	 */
	private void addListener() {
		ivSendComment.setOnClickListener(this);
	}

	/**
	 * 描述：获取当前新闻的评论列表
	 */
	private void loadData(boolean isShowDialog) {
		// With no network both pull gestures are switched off and no request is made; setView can
		// later re-enable load-more.
		if (!EquipmentUtil.checkNetState(NewsCommentActivity.this)) {
			showShortToastMessage("没有网络");
			commentList.setPullLoadEnable(false);
			commentList.setPullRefreshEnable(false);
			return ;
		}

		MyAsyncTask<NewsGetCommentBean> task = new MyAsyncTask<NewsGetCommentBean>(this, true,"正在获取评论哦") {

			@Override
			public NewsGetCommentBean execInBackground(Void... params)
					throws Exception {
				// Requests one page for this news id with the current pageNo and pageSize; the
				// fixed "1" matches the first argument of sendNewsComment.
				return RemoteImpl.getInstance().getNewsCommentList
						(newsBean.getId(), pageNo, pageSize,"1");
			}

			@Override
			public void after(NewsGetCommentBean result) {
				// Both indicators are stopped whichever gesture started the load, so neither keeps
				// spinning.
				commentList.stopLoadMore();
				commentList.stopRefresh();
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				setView(result);
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
	}

	/**
	 * 描述：填充列表数据
	 * @param result
	 */
	private void setView(NewsGetCommentBean result) {
		// A null result leaves existing rows in place and only blocks further load-more.
		if (null == result) {
			commentList.setPullLoadEnable(false);
		} else {
			// Example: a refresh returning 8 items shows 8 rows, a load-more returning 3 makes 11,
			// and a later empty page turns load-more off.
			if (0 == pageNo) {// 刷新操作,清空数组列表
				adapter.clearData();
			}
			adapter.addData((ArrayList) result.getList());
			if (null != result.getList() && !result.getList().isEmpty()) {
				commentList.setPullLoadEnable(true);
			} else {
				commentList.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes setView clear old rows before adding the first page.
		pageNo = 0;
		loadData(false);
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadData(false);
	}
	
	/**
	 * 描述：按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The keyboard is hidden before any check, so it closes even when the input is rejected.
		case R.id.comment_submit:
			        InputMethodManager imm =
			                (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
			    //发表评论：指直接回复该新闻
		           //判空
					if (TextUtil.stringIsNull(etComment.getText().toString())) {
						showShortToastMessage(getString(R.string.no_content_comment));
						return;
					}
	
					// 去登录
					if (TextUtil.stringIsNull(Constants.userId)) {
						FlyUtil.intentForward(this, LoginActivity.class);
						return;
					}
	
					// 判断评论字数
					if (etComment.getText().toString().length() > 50) {
						String info = getString(R.string.commentInfo);
						info = MessageFormat.format(info, etComment.length());
						showShortToastMessage(info);
						return;
					}
	
					//发表评论并重新加载数据
					sendComment(etComment.getText().toString());
			break;

		default:
			break;
		}
		
	}

	

	/**
	 * The send button stays disabled for the whole request and is re-enabled in both after and
	 * exception, preventing double posts.
	 */
	private void sendComment(final String comment) {

		// 设置按钮不可点击
		ivSendComment.setEnabled(false);
		MyAsyncTask<NewsCommentBean> task = new MyAsyncTask<NewsCommentBean>(NewsCommentActivity.this,true,"正在提交评论") {

			@Override
			public NewsCommentBean execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().sendNewsComment("1",comment, newsBean.getId());
			}

			@Override
			public void after(NewsCommentBean result) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (result != null) {
					//重新加载数据
					if ("0".equals(result.getCode())) {
						showShortToastMessage(NewsCommentActivity.this.getResources()
											  .getString(R.string.commentSuccess));
						onRefresh();
						etComment.setText(null);
					}else {
						showShortToastMessage(result.getMessage());
						etComment.setText(null);
					}
				}
				// 设置按钮可点击
				ivSendComment.setEnabled(true);

			}

			@Override
			public void exception() {
				ivSendComment.setEnabled(true);
			}

		};
		task.execute();

	}
	

	 
}
