/*
 * Shows one leader's profile (name, introduction, photo) and a list of related news for the id
 * passed in the launching intent. Loading is chained: the news categories are fetched first, and
 * only their callbacks start the detail request, so each row can be labelled with its category
 * name. A pull on the header or footer re-requests only the detail, and two flags record which
 * pull started the load so the matching finish call is made when it ends. Rows use one of two
 * layouts, picked by news type, and a tap opens the picture viewer or the article screen for that
 * row's id.
 */
package com.belrano.pridenix.activity;

import andbase.view.pullview.AbPullToRefreshView;
import andbase.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import andbase.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.GovermentDetailBean;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 党政风采
 */
public class GovermentDetailActivity extends AbstractActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {
	/**
	 * Read from the "id" intent extra; every detail request, including each pull-to-refresh,
	 * reuses it.
	 */
	private String id;
	private ListView listview;
	/**
	 * Holds the latest response with code "0"; the adapter reads it on every call, so setAdapter
	 * runs only after it has been assigned.
	 */
	private GovermentDetailBean govermentDetailBean;
	private ImageView goverment_detail_iv;
	private TextView goverment_detail_tv, goverment_detail_tv_introduce,
			news_titlebar;
	private AbPullToRefreshView pulltorefresh;
	private LeaderAdapter leaderAdapter;
	/**
	 * Set by the pull listeners just before initData and cleared when that load ends, so only the
	 * pull that started a load gets its finish call.
	 */
	private boolean isheadrefresh, isfootrefresh;
	/**
	 * Category list used to label rows; both the success and exception paths of initNewsTitles
	 * assign it before they call initData.
	 */
	private List<NewsTiltles.NewsTitleItem> titles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goverment_detail);
		// The layout is set before initView, whose findViewById calls depend on it.
		id = getIntent().getStringExtra("id");
		titleView.setText("党政风采");

		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				GovermentDetailActivity.this.finish();
			}
		});
		initView();
		// Only starts the chain; initData is called from this task's callbacks, not from onCreate.
		initNewsTitles();
		FlyUtil.addAppActivity(this);
	}

	/**
	 * 获取新闻标题
	 * 
	 */
	private void initNewsTitles() {
		MyAsyncTask<NewsTiltles> task = new MyAsyncTask<NewsTiltles>(this,
				false) {

			@Override
			public void exception() {
				// Without the categories the rows show no category name, but the detail still loads.
				titles = new ArrayList<NewsTiltles.NewsTitleItem>();
				initData();
			}

			@Override
			public NewsTiltles execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getNewsTitles("101");
			}

			@Override
			public void after(NewsTiltles result) {
				// With a null result initData is not called, so neither the detail nor the news
				// list is requested.
				if (result != null) {
					titles = result.getNews_cate();
					initData();
				}
			}
		};
		task.execute();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private void initData() {
		MyAsyncTask<GovermentDetailBean> task = new MyAsyncTask<GovermentDetailBean>(
				this, true) {

			// On a network failure any running pull animation is also ended and both flags are
			// cleared, so the next pull starts from a clean state.
			@Override
			public void exception() {
				news_titlebar.setText("暂无相关新闻");
				showShortToastMessage("网络异常");
				pulltorefresh.onHeaderRefreshFinish();
				pulltorefresh.onFooterLoadFinish();
				isheadrefresh = isfootrefresh = false;
			}

			@Override
			public GovermentDetailBean execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance().getGovermentBean(id);
			}

			@Override
			public void after(GovermentDetailBean result) {
				if (result == null) {
					news_titlebar.setText("暂无相关新闻");
				} else if ("0".equals(result.getCode())) {
					// Only a "0" code replaces the stored bean; with any other code the list
					// already shown stays as it was.
					govermentDetailBean = result;

					if (govermentDetailBean.getNews() != null) {
						news_titlebar.setText("相关新闻");
					} else {
						news_titlebar.setText("暂无相关新闻");
					}

					setAdapter();
				}
				// A failed reload ends the pull that started it, as setAdapter does.
				if (result == null || !"0".equals(result.getCode())) {
					pulltorefresh.onHeaderRefreshFinish();
					pulltorefresh.onFooterLoadFinish();
					isheadrefresh = isfootrefresh = false;
				}
			}
		};
		task.execute();
	}

	/**
	 * Builds a new adapter on each successful load instead of notifying the old one, so the list
	 * is rebuilt from the new bean. A footer pull reloads the same detail, so it always ends with
	 * the no-more-data toast: footer pull → isfootrefresh true → initData → setAdapter finishes
	 * the footer and shows the toast.
	 */
	protected void setAdapter() {
		leaderAdapter = new LeaderAdapter();
		listview.setAdapter(leaderAdapter);

		if (isheadrefresh) {
			pulltorefresh.onHeaderRefreshFinish();
		}
		if (isfootrefresh) {
			pulltorefresh.onFooterLoadFinish();
			showShortToastMessage("没有更多数据");
		}
		isheadrefresh = false;
		isfootrefresh = false;
		goverment_detail_tv_introduce.setText(govermentDetailBean.getLeader()
				.getIntroduct());
		goverment_detail_tv.setText(govermentDetailBean.getLeader().getName());

		// The photo path is joined to ConnectionUtil.localUrl with a "/" and loaded into the
		// header image view.
		FinalBitmap
				.create(getApplicationContext())
				.display(
						goverment_detail_iv,
						ConnectionUtil.localUrl + "/"
								+ govermentDetailBean.getLeader().getPhoto());

	}

	private void initView() {
		goverment_detail_iv = (ImageView) findViewById(R.id.goverment_detail_iv);
		goverment_detail_tv = (TextView) findViewById(R.id.goverment_detail_tv);
		goverment_detail_tv_introduce = (TextView) findViewById(R.id.goverment_detail_tv_introduce);
		listview = (ListView) findViewById(R.id.goverment_detail_listview);
		news_titlebar = (TextView) findViewById(R.id.news_titlebar);
		pulltorefresh = (AbPullToRefreshView) findViewById(R.id.pulltorefresh);
		pulltorefresh.setOnHeaderRefreshListener(this);
		pulltorefresh.setOnFooterLoadListener(this);
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		isheadrefresh = true;
		initData();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		isfootrefresh = true;
		initData();
	}

	/**
	 * Reads govermentDetailBean at call time, not from a copy, so every row reflects the most
	 * recently stored response.
	 */
	class LeaderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A bean without a news list gives zero rows.
			if (govermentDetailBean.getNews() == null) {
				return 0;
			}
			return govermentDetailBean.getNews().size();
		}

		/** Type "2" (picture news) uses the three-image layout, all others the single-image one. */
		@Override
		public int getItemViewType(int position) {
			if ("2".equals(govermentDetailBean.getNews().get(position)
					.getType())) {
				return 0;
			} else {
				return 1;
			}
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			Bitmap loading = null;

			SingleImageHolder singleHolder = new SingleImageHolder();
			ThreeImageHolder threeHolder;
			// getViewTypeCount returns 2, so ListView only hands back a convertView inflated for
			// the same type, which keeps the cast of the tag to that type's holder consistent.
			int type = getItemViewType(position);

			if (type == 0) {

				if (convertView == null) {
					loading = BitmapFactory.decodeResource(getResources(),
							R.drawable.personalcenter_function_profile);
					threeHolder = new ThreeImageHolder();
					convertView = View.inflate(GovermentDetailActivity.this,
							R.layout.news_listview_item_third, null);
					threeHolder.news_listview_item_tv1 = (TextView) convertView
							.findViewById(R.id.news_listview_item_tv1);
					threeHolder.categoryLabel = (TextView) convertView
							.findViewById(R.id.textView1);
					threeHolder.ImageView01 = (ImageView) convertView
							.findViewById(R.id.ImageView01);
					threeHolder.ImageView02 = (ImageView) convertView
							.findViewById(R.id.ImageView02);
					threeHolder.ImageView03 = (ImageView) convertView
							.findViewById(R.id.ImageView03);
					convertView.setTag(threeHolder);
				} else {
					threeHolder = (ThreeImageHolder) convertView.getTag();
				}

				// The title is trimmed and then cut to 19 characters with "..." added; for a
				// 25-character title the first 19 characters are shown followed by "...", while a
				// 19-character title is shown unchanged.
				if (govermentDetailBean.getNews().get(position).getTitle()
						.trim().length() > 19) {
					threeHolder.news_listview_item_tv1.setText(govermentDetailBean
							.getNews().get(position).getTitle().trim()
							.substring(0, 19)
							+ "...");
				} else
					threeHolder.news_listview_item_tv1.setText(govermentDetailBean
							.getNews().get(position).getTitle().trim());
				// Compares the row's class_id with each category's classid across the whole list;
				// when more than one matches, the last match sets the label.
				for (int i = 0; i < titles.size(); i++) {
					if (govermentDetailBean.getNews().get(position)
							.getClass_id().equals(titles.get(i).getClassid())) {
						threeHolder.categoryLabel.setText(titles.get(i).getClass_name());

						threeHolder.categoryLabel
								.setBackgroundResource(R.drawable.news_flag_grey);
					}
				}
				// The three images come from img_url, img_url1 and img_url2, each appended
				// directly to ConnectionUtil.localUrl.
				FinalBitmap.create(GovermentDetailActivity.this).display(
						threeHolder.ImageView01,
						ConnectionUtil.localUrl
								+ govermentDetailBean.getNews().get(position)
										.getImg_url(), loading);
				FinalBitmap.create(GovermentDetailActivity.this).display(
						threeHolder.ImageView02,
						ConnectionUtil.localUrl
								+ govermentDetailBean.getNews().get(position)
										.getImg_url1(), loading);
				FinalBitmap.create(GovermentDetailActivity.this).display(
						threeHolder.ImageView03,
						ConnectionUtil.localUrl
								+ govermentDetailBean.getNews().get(position)
										.getImg_url2(), loading);
			} else {
				if (convertView == null) {
					loading = BitmapFactory.decodeResource(getResources(),
							R.drawable.personalcenter_function_profile);
					singleHolder = new SingleImageHolder();
					convertView = View.inflate(GovermentDetailActivity.this,
							R.layout.news_listview_item_single, null);
					singleHolder.news_listview_item_iv = (ImageView) convertView
							.findViewById(R.id.news_listview_item_iv);
					singleHolder.news_listview_item_tv = (TextView) convertView
							.findViewById(R.id.news_listview_item_tv);
					singleHolder.categoryLabel = (TextView) convertView.findViewById(R.id.tv);
					convertView.setTag(singleHolder);
				} else {
					singleHolder = (SingleImageHolder) convertView.getTag();
				}

				// type "3" is video news and shows its video thumbnail
				if (govermentDetailBean.getNews().get(position).getType()
						.equals("3")) {
					FinalBitmap.create(GovermentDetailActivity.this).display(
							singleHolder.news_listview_item_iv,
							ConnectionUtil.localUrl
									+ govermentDetailBean.getNews()
											.get(position).getVideo_img(),
							loading);
				} else
					FinalBitmap.create(GovermentDetailActivity.this).display(
							singleHolder.news_listview_item_iv,
							ConnectionUtil.localUrl
									+ govermentDetailBean.getNews()
											.get(position).getImg_url(),
							loading);

				// Unlike the three-image layout, this title is set in full, without the
				// 19-character cut.
				singleHolder.news_listview_item_tv
						.setText(govermentDetailBean.getNews().get(position)
								.getTitle());

				for (int i = 0; i < titles.size(); i++) {
					if (govermentDetailBean.getNews().get(position)
							.getClass_id().equals(titles.get(i).getClassid())) {
						singleHolder.categoryLabel.setText(titles.get(i).getClass_name());

						singleHolder.categoryLabel.setBackgroundResource(R.drawable.news_flag_grey);
					}
				}
			}
			// The listener is replaced on each bind so that it captures the row's current position
			// rather than the position the reused view was first created for.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Type "2" opens NewsDetailPictures with only the id; every other type opens
					// NewsDetailActivity with both id and title.
					if (govermentDetailBean.getNews().get(position).getType()
							.equals("2")) {
						Intent intent = new Intent(
								GovermentDetailActivity.this,
								NewsDetailPictures.class);
						intent.putExtra(
								"id",
								govermentDetailBean.getNews().get(position)
										.getId());
						FlyUtil.intentForward(GovermentDetailActivity.this,
								intent);
					} else {
						Intent intent = new Intent(
								GovermentDetailActivity.this,
								NewsDetailActivity.class);
						intent.putExtra(
								"id",
								govermentDetailBean.getNews().get(position)
										.getId());
						intent.putExtra(
								"title",
								govermentDetailBean.getNews().get(position)
										.getTitle());
						FlyUtil.intentForward(GovermentDetailActivity.this,
								intent);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Caches the child views in the row's tag, so a reused row skips findViewById.
	 */
	class ThreeImageHolder {
		TextView categoryLabel, news_listview_item_tv1;
		ImageView ImageView01, ImageView02, ImageView03;
	}

	/**
	 * Holder for the single-image layout, stored in the row's tag in the same way.
	 */
	class SingleImageHolder {
		ImageView news_listview_item_iv;
		TextView news_listview_item_tv, categoryLabel;
	}
}
