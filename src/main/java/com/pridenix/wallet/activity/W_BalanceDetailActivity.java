/*
 * Lists wallet balance records in a pull-to-refresh list, fetched page by page from
 * RemoteImpl.getDetail using page, amountType and count. getData runs a MyAsyncTask. Its after
 * callback replaces list on page 1 or appends to it otherwise, stores the total page count and
 * advances page. A header pull restarts at page 1, and a footer pull loads only while page has not
 * passed totalpages. The title-bar popup picks income or spending, which resets page, clears list
 * and reloads.
 */
package com.pridenix.wallet.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.wallet.R;
import com.pridenix.wallet.adapter.W_BalanceDetailAdapter;
import com.pridenix.wallet.api.RemoteImpl;
import com.pridenix.wallet.entity.W_BalanceEntity;
import com.pridenix.wallet.task.MyAsyncTask;
import com.pridenix.wallet.util.LogUtils;
import com.pridenix.wallet.view.pulltorefresh.WPullToRefreshView;

import java.util.ArrayList;

/**
 * 余额明细
 *
 *
 */
public class W_BalanceDetailActivity extends W_SinoBaseActivity implements
		WPullToRefreshView.OnFooterRefreshListener, WPullToRefreshView.OnHeaderRefreshListener {
	private LinearLayout baldetail_help_layout;
	private LinearLayout baldetail_help_layouttwo;
	private PopupWindow menuPop;
	private TextView baldetail_help;
	private TextView baldetail_prompt, spending, income, notice_text;
	private TextView baldetail_prompttwo;
	private WPullToRefreshView baldetail_pulltorefresh;
	private ListView baldetail_listview;
	private W_BalanceDetailAdapter adapter;
	/**
	 * Every row loaded so far for the current amountType, in server order; the adapter is handed
	 * this list.
	 */
	private ArrayList<W_BalanceEntity.RsEntity> list = new ArrayList<W_BalanceEntity.RsEntity>();
	private ArrayList<W_BalanceEntity.RsEntity> incomeList = new ArrayList<W_BalanceEntity.RsEntity>();
	private ArrayList<W_BalanceEntity.RsEntity> spendingList = new ArrayList<W_BalanceEntity.RsEntity>();
	/**
	 * Next page to request, starting at 1; it is increased only after a successful response that
	 * is not an empty first page.
	 */
	private int page = 1;
	private int totalpages;
	private String count = "10";
	/**
	 * Filter sent to the server: "" for all records, "0" for income, "1" for spending, matching
	 * the empty-state messages in getData.
	 */
	private String amountType = "";
	private boolean isShowProgressDialog = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_layout);
		mTemplateTitleText.setText("余额明细");
		showView(mRightLayout);
		mTemplateRightImg
				.setImageResource(R.drawable.w_content_spanner_more);
		initView();
		getData();
		showPopupWindow();
	}

	@Override
	public void onHeaderRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		page = 1;
		getData();
	}

	@Override
	public void onFooterRefresh(WPullToRefreshView view) {
		isShowProgressDialog = false;
		// Because page is already past the last loaded page, a total of 3 means that after page 3
		// loads, page becomes 4. The next pull then shows "no more data" and disables loading
		// more.
		if (page <= totalpages) {
			getData();
		} else {
			Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
			baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(false);
			baldetail_pulltorefresh.onFooterRefreshComplete();
		}
	}

	private void initView() {
		adapter = new W_BalanceDetailAdapter(this);
		baldetail_pulltorefresh = (WPullToRefreshView) findViewById(R.id.baldetail_pulltorefresh);
		baldetail_listview = (ListView) findViewById(R.id.baldetail_listview);
		baldetail_help_layout = (LinearLayout) findViewById(R.id.baldetail_help_layout);
		baldetail_help_layouttwo = (LinearLayout) findViewById(R.id.baldetail_help_layouttwo);
		baldetail_help = (TextView) findViewById(R.id.baldetail_help);
		baldetail_prompttwo = (TextView) findViewById(R.id.baldetail_prompttwo);
		baldetail_prompt = (TextView) findViewById(R.id.baldetail_prompt);
		baldetail_help.setText(Html.fromHtml("<u>帮助</u>"));
		notice_text = (TextView) findViewById(R.id.notice_text);

		baldetail_help.setOnClickListener(this);
		notice_text.setOnClickListener(this);
		baldetail_pulltorefresh.setOnFooterRefreshListener(this);
		baldetail_pulltorefresh.setOnHeaderRefreshListener(this);
		baldetail_listview.setAdapter(adapter);
		ViewTreeObserver vto = mTemplateRightImg.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mTemplateRightImg.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
			}
		});

	}

	private void showPopupWindow() {
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.wallet_shop_menu_goodsdetail, null);
		spending = (TextView) view.findViewById(R.id.spending);
		spending.setOnClickListener(this);
		income = (TextView) view.findViewById(R.id.income);
		income.setOnClickListener(this);
		// Width comes from the px158 dimension and height wraps the content; the final true makes
		// the popup focusable.
		menuPop = new PopupWindow(view, getResources().getDimensionPixelSize(R.dimen.px158),
				ViewGroup.LayoutParams.WRAP_CONTENT,true);
		ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
		menuPop.setBackgroundDrawable(drawable);
		//设置POPWindow点击外部关闭setOutSideTouchable(true)  
		menuPop.setOutsideTouchable(true);
		menuPop.setAnimationStyle(android.R.style.Animation_Dialog);
		menuPop.update();
		menuPop.setTouchable(true);
		//设置POPWindow获取焦点
		menuPop.setFocusable(true);

		LogUtils.v("menuPop.高......" + menuPop.getHeight() + "menuPop.宽..."+ menuPop.getWidth());
	};

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	public void onClick(View v) {
		try {
			// An open menu is closed before any click is handled, so choosing income or spending
			// also closes it.
			if (menuPop.isShowing()) {
				menuPop.dismiss();
			}
		} catch (Exception e) {
		}
		// 库模块中的资源 id 不是常量，因此用 if 判断
		int id = v.getId();
		// x works out to mRightLayout left + image right − popup width, so the popup's right edge
		// lines up with the image's right edge. With a layout left of 600, an image spanning
		// 20..100 and a width of 158, x = 542 and the popup covers 542..700. y is the image's
		// vertical centre below the status bar.
		if (id == R.id.wallet_title_right_btn_img) {
			menuPop.showAtLocation(mTemplateRightImg,Gravity.NO_GRAVITY,
					mTemplateRightImg.getRight()-mTemplateRightImg.getLeft()+mRightLayout.getLeft()+mTemplateRightImg.getLeft()-getResources().getDimensionPixelSize(R.dimen.px158),
					(this.mTemplateRightImg.getBottom() -this.mTemplateRightImg.getTop())/2+tv_statusbar_room.getBottom() + this.mTemplateRightImg.getTop());
		} else if (id == R.id.income) {
			page = 1;
			// Clearing list and resetting page makes the next response replace the rows rather
			// than append to them.
			amountType = "0";
			list.clear();
			getData();
		} else if (id == R.id.spending) {
			page = 1;
			amountType = "1";
			list.clear();
			getData();
		} else if (id == R.id.baldetail_help) {
			goIntent(W_BalanceDetailHelpActivity.class);
		} else if (id == R.id.notice_text) {
			notice_text.setVisibility(View.GONE);
			Intent intent = new Intent();
			intent.setAction("com.pridenix.dumping_haizhaotong");
			startActivity(intent);
		} else if (id == R.id.wallet_noData) {
			loadError(false);
		}
	};

	private void showIncomeList() {
		incomeList.clear();
		for (W_BalanceEntity.RsEntity item : list) {
			if (item.getAmountType() == 0) {
				incomeList.add(item);
			}
		}
		adapter.setListData(incomeList);
	}

	private void showSpendingList() {
		spendingList.clear();
		for (W_BalanceEntity.RsEntity item : list) {
			if (item.getAmountType() == 1) {
				spendingList.add(item);
			}
		}
		adapter.setListData(spendingList);
	}

	private void getData() {
		// 获取详情
		MyAsyncTask<W_BalanceEntity> task = new MyAsyncTask<W_BalanceEntity>(
				true, this, true) {
			@Override
			public W_BalanceEntity before(Void... params)
					throws Exception {

				// Runs in the background and reads page and amountType when it runs, so it sends
				// the values set just before execute.
				return RemoteImpl.getInstance().getDetail(W_BalanceDetailActivity.this,String.valueOf(page), amountType,count);
			};

			public void after(W_BalanceEntity result) {
				if (result != null) {
					// Only code "100" counts as success; any other code shows the server's msg.
					if (result.getCode().equals("100")) {
						loadError(false);

						// An empty first page shows a help layout and leaves list and page
						// unchanged. The general layout is used for the unfiltered view, and a
						// second layout with an income or spending message is used for a filter.
						if (result.getRs().size() == 0 && page == 1) {
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
							if (amountType.equals("")) {
								baldetail_help_layout
										.setVisibility(View.VISIBLE);
								baldetail_help_layouttwo
										.setVisibility(View.GONE);
							} else if (amountType.equals("0")) {
								baldetail_help_layouttwo
										.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有收入明细哦~");
							} else if (amountType.equals("1")) {
								baldetail_help_layouttwo
										.setVisibility(View.VISIBLE);
								baldetail_help_layout.setVisibility(View.GONE);
								baldetail_prompttwo.setText("还没有支出明细哦~");
							}
						} else {
							baldetail_help_layout.setVisibility(View.GONE);
							baldetail_help_layouttwo.setVisibility(View.GONE);
							if (page == 1) {
								// Page 1 adopts the response's own list object, so later pages are
								// appended into it.
								list = (ArrayList<W_BalanceEntity.RsEntity>) result.getRs();
								adapter.setListData(list);
								baldetail_pulltorefresh.setEnablePullLoadMoreDataStatus(true);
							} else {
								list.addAll(result.getRs());
							}
							adapter.setListData(list);
							// totalpages is refreshed on every successful load and feeds the
							// footer check in onFooterRefresh.
							totalpages = result.getNum();
							page++;
							baldetail_pulltorefresh.onFooterRefreshComplete();
							baldetail_pulltorefresh.onHeaderRefreshComplete();
						}

					} else {
						baldetail_pulltorefresh.onFooterRefreshComplete();
						baldetail_pulltorefresh.onHeaderRefreshComplete();
						Toast.makeText(W_BalanceDetailActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}

				} else {
					// A null result only stops both refresh indicators, with no message.
					baldetail_pulltorefresh.onFooterRefreshComplete();
					baldetail_pulltorefresh.onHeaderRefreshComplete();
				}

			};

			// On failure both indicators stop and "network error" is shown; page is not advanced,
			// so a retry asks for the same page.
			public void exception() {
				baldetail_pulltorefresh.onFooterRefreshComplete();
				baldetail_pulltorefresh.onHeaderRefreshComplete();
				Toast.makeText(W_BalanceDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			};
		};
		task.execute();
	}


}
