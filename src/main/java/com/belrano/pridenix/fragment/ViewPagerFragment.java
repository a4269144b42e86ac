/*
 * Shows one news tab as a pull-to-refresh list and, for the hot-news tab (newsType 0), adds a
 * header with an auto-scrolling image gallery and a row of dots. onCreateView starts the first
 * request, a pull down resets pageIndex to 0 and reloads, and a pull up raises pageIndex and loads
 * the next page. Each request's after callback stops both refresh animations, shows a toast chosen
 * by result code and page, replaces or extends the item list, then sets a fresh NewsListAdapter.
 * The adapter picks a three-image or single-image row by item type and opens a detail screen on
 * click, reading whichever list isHotNews selects.
 */
package com.belrano.pridenix.fragment;

import andbase.view.pullview.AbPullToRefreshView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.NewsDetailActivity;
import com.belrano.pridenix.activity.NewsDetailPictures;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.config.SinoApplication;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.PxAndDip;
import com.belrano.pridenix.util.SharePermanceUtil;
import com.belrano.pridenix.wiget.MyGallery;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Serves as both the header-refresh and the footer-load listener of the same pull-to-refresh view,
 * so both gestures land in this class.
 */
public class ViewPagerFragment extends Fragment implements
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	private MyGallery banner;
	private LinearLayout ll_dotnavigation;
	private View view;
	private ImageView[] images;
	/**
	 * Self-reference set by both constructors; nothing in this class reads it.
	 */
	public ViewPagerFragment fragment;
	private BannerAdapter bannerAdapter;
	private ListView listView;
	private AbPullToRefreshView pulltorefresh;
	private Bitmap laodfailBitmap_picture;// 默认文章列表小图片
	private Bitmap laodfailBitmap_pictures;// 默认文章列表大图片
	/**
	 * newsType equal to HOTNEWS selects the banner and hot list; any other value is used as an
	 * index into NewsFragment.titlesIdArrays.
	 */
	private final int HOTNEWS = 0;
	private final int NEWS = 1;
	private int newsType;// 判断获取的是热点新闻类还是新闻列表
	/**
	 * Set in onCreateView from newsType and read by every NewsListAdapter method to choose between
	 * hotListItems and newsListItems.
	 */
	private boolean isHotNews = true;// 判断获取的是热点新闻类还是新闻列表
	/**
	 * Stays true until the first pull in either direction, so the initial load shows no toast.
	 */
	private boolean isFirst = true;// 判断是否是第一次进入,后续刷新显示完成

	private HotNewsList hotNews;
	private List<HotNewsList.NewsHotListItem> hotListItems;// item信息
	private NewsList news;
	private List<NewsList.NewsListItem> newsListItems;// item信息
	private List<NewsTiltles.NewsTitleItem> titles;
	/**
	 * Set to 0 by a pull down and raised by one on each pull up; its string form is sent as the
	 * first limit with "8" as the second.
	 */
	private int pageIndex;// 当前分页页码

	private boolean isRefreshFinished;

	private NewsListAdapter adapter;

	/**
	 * Leaves newsType and titles unset here; onCreate reads both from the fragment arguments.
	 */
	public ViewPagerFragment() {
		this.fragment = this;
	}

	public ViewPagerFragment(int newsType,
			List<NewsTiltles.NewsTitleItem> titles) {
		super();
		this.newsType = newsType;
		this.fragment = this;
		this.titles = titles;
		// Kept as arguments too, so a page the system recreates through the empty constructor
		// gets them back in onCreate.
		Bundle args = new Bundle();
		args.putInt("newsType", newsType);
		// Wrapped in an ArrayList because putSerializable takes a Serializable and the List
		// interface is not one.
		args.putSerializable("titles", new ArrayList<NewsTiltles.NewsTitleItem>(titles));
		setArguments(args);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwrites the constructor's values with the stored arguments, so titles becomes the
		// ArrayList copy.
		newsType = getArguments().getInt("newsType");
		titles = (List<NewsTiltles.NewsTitleItem>) getArguments().getSerializable("titles");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The header view is inflated here but attached to the list only after the first successful
	 * hot-news response.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_news_bannerandlistview, null);

		listView = (ListView) contentView.findViewById(R.id.listview);
		pulltorefresh = (AbPullToRefreshView) contentView
				.findViewById(R.id.pulltorefresh);
		pulltorefresh.setOnHeaderRefreshListener(this);
		pulltorefresh.setOnFooterLoadListener(this);
		// New empty lists on each view creation, so a recreated view starts with nothing before
		// its first response.
		hotListItems = new ArrayList<HotNewsList.NewsHotListItem>();
		newsListItems = new ArrayList<NewsList.NewsListItem>();
		if (newsType == HOTNEWS) {
			view = inflater.inflate(R.layout.home_top, null);
			banner = (MyGallery) view.findViewById(R.id.home_vp_banner);
			// Gives the banner a height of half the window width, the same size BannerAdapter uses
			// for each image.
			banner.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					Constants.WINDOW_WIDTH / 2));
			ll_dotnavigation = (LinearLayout) view
					.findViewById(R.id.ll_dotnavigation);
			isHotNews = true;
			getHotListData("0", "8");
		} else {
			isHotNews = false;
			// Non-hot tabs send their class id, taken from NewsFragment.titlesIdArrays at index
			// newsType.
			getNewsListData("102", NewsFragment.titlesIdArrays[newsType], "0",
					"8");
		}
		return contentView;
	}

	/**
	 * 
	 * 热点新闻请求网络方法
	 * 
	 * @param limit1
	 * @param limit2
	 */
	public void getHotListData(final String limit1, final String limit2) {
		// execInBackground makes the remote call, after receives its result and exception covers a
		// failed call.
		MyAsyncTask<HotNewsList> task = new MyAsyncTask<HotNewsList>(
				SinoApplication.getInstance(), true) {
			@Override
			public HotNewsList execInBackground(Void... params)
					throws Exception {
				return RemoteImpl.getInstance()
						.getHotNewsLists("108", limit1, limit2);
			}

			@Override
			public void after(HotNewsList result) {
				// Both animations are stopped whichever gesture started the request, so neither
				// indicator keeps spinning.
				pulltorefresh.onHeaderRefreshFinish();
				pulltorefresh.onFooterLoadFinish();
				// Skipped when the fragment has no activity any more, since the toasts, inflation
				// and image loading below need it.
				if (result != null && getActivity() != null) {
					// Code "1" carries no items: the toast says no more data on later pages and no
					// new data on page 0, and nothing shows during the first load.
					if (result.getCode().equals("1")) {
						if (pageIndex != 0) {
							if (!isFirst) {
								Toast.makeText(getActivity(), "没有更多数据",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (!isFirst) {
								Toast.makeText(getActivity(), "没有新数据",
										Toast.LENGTH_SHORT).show();
							}
						}
					} else if (result.getCode().equals("0")) {
						// Kept so initBannerData and BannerAdapter can read the wheel images.
						hotNews = result;
						if (pageIndex == 0) {
							// On page 0 the result's own list replaces the current one, and later
							// pages are appended to that same list object.
							hotListItems.clear();
							hotListItems = result.getList();
							if (!isFirst) {
								Toast.makeText(getActivity(), "刷新完成",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							hotListItems.addAll(result.getList());
						}
						// Removed and re-added so the header is attached exactly once before the
						// new adapter is set.
						listView.removeHeaderView(view);
						banner.setVisibility(View.GONE);
						banner.setVisibility(View.VISIBLE);
						// Rebuilds the dots and banner adapter from the wheels of the response
						// just stored in hotNews.
						initBannerData();
						listView.addHeaderView(view);
						adapter = new NewsListAdapter();
						listView.setAdapter(adapter);
					}
				}
			}

			@Override
			public void exception() {
				pulltorefresh.onHeaderRefreshFinish();
				pulltorefresh.onFooterLoadFinish();
			}
		};
		task.execute();

	}

	/**
	 * 
	 * 新闻列表请求网络方法
	 * 
	 * @param por
	 * @param classid
	 * @param limit1
	 * @param limit2
	 */
	public void getNewsListData(final String por, final String classid,
			final String limit1, final String limit2) {
		MyAsyncTask<NewsList> task = new MyAsyncTask<NewsList>(
				SinoApplication.getInstance(), true) {
			@Override
			public NewsList execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().getNewsLists(por, classid,
						limit1, limit2);
			}

			@Override
			public void after(NewsList result) {
				pulltorefresh.onHeaderRefreshFinish();
				pulltorefresh.onFooterLoadFinish();
				if (result != null && getActivity() != null) {
					if (result.getCode().equals("1")) {
						if (pageIndex != 0) {
							if (!isFirst) {
								Toast.makeText(getActivity(), "没有更多数据",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							if (!isFirst) {
								Toast.makeText(getActivity(), "没有新数据",
										Toast.LENGTH_SHORT).show();
							}
						}
					} else if (result.getCode().equals("0")) {
						// Each successful response is stored as a fastjson string under the key
						// "getNewsListData"; every non-hot tab writes the same key, so the latest
						// response replaces the earlier one.
						String jsonData = JSON.toJSONString(result);
						SharePermanceUtil.saveString(getActivity(),
								"getNewsListData", jsonData);
						if (pageIndex == 0) {
							newsListItems.clear();
							// Same rule as the hot list: page 0 replaces the list with the
							// result's list, later pages append to it.
							newsListItems = result.getList();
							if (!isFirst) {
								Toast.makeText(getActivity(), "刷新完成",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							newsListItems.addAll(result.getList());
						}
						news = result;
						adapter = new NewsListAdapter();
						listView.setAdapter(adapter);
					}
				}
			}

			@Override
			public void exception() {
				pulltorefresh.onHeaderRefreshFinish();
				pulltorefresh.onFooterLoadFinish();
			}
		};
		task.execute();

	}

	/**
	 * 
	 * 顶部热点新闻的imageView点
	 */
	private void initBannerData() {
		// Cleared first so repeated refreshes do not add a second row of dots.
		ll_dotnavigation.removeAllViews();
		int num = hotNews.getWheels().size();
		// One dot per wheel image, so dot index and wheel index line up.
		images = new ImageView[hotNews.getWheels().size()];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(PxAndDip.dip2px(getActivity(), 2), 0,
				PxAndDip.dip2px(getActivity(), 2), 0);
		for (int i = 0; i < num; i++) {
			images[i] = new ImageView(getActivity());
			images[i].setLayoutParams(new LinearLayout.LayoutParams(12, 12));
			// The first dot starts large to match the gallery's initial selection at 0.
			if (i == 0) {
				images[i].setBackgroundResource(R.drawable.banner_poit_big);
			} else {
				images[i].setBackgroundResource(R.drawable.banner_poit_small);
			}
			// Each dot ends with the shared params: wrap content, weight 1 and 2dp side margins.
			images[i].setLayoutParams(params);
			ll_dotnavigation.addView(images[i]);
		}
		// Created once and reused; it reads images and hotNews when it is called, so setting it
		// again shows the new data.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerAdapter();
		}
		banner.setAdapter(bannerAdapter);

		// Autoscroll is switched on whenever the dot count is not exactly 1.
		if (images != null && images.length != 1) {
			banner.setAutoGallery(true);
		}

		if (num > 1)
			banner.setSelection(0);

		banner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int postion, long id) {
				// The gallery position is reduced modulo the dot count: with 5 wheels, position 13
				// selects dot 3, which becomes large while the others become small.
				if (images.length != 1) {
					int selectIndex = postion % images.length;
					try {
						if (images != null) {
							// 看来是当你选中一个图片时，在加载此图片的同时，先更换一下掌标的背景状态
							images[selectIndex]
									.setBackgroundResource(R.drawable.banner_poit_big);
						}
						// 在更新背景的同时，我们也要为其它的掌标恢复到未选中的状态
						for (int i = 0; i < images.length; i++) {
							if (selectIndex != i) {
								images[i].setBackgroundResource(R.drawable.banner_poit_small);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			/**
			 * Callback method to be invoked when the selection disappears
			 * from this view. The selection can disappear for instance when
			 * touch is activated or when the adapter becomes empty.
			 * 当此视图中的选择由哪些消失。
			 * 选择可能会消失时，例如触摸被激活或时，适配器变空。
			 * 
			 * @param parent
			 *            The AdapterView that now contains no selected
			 *            item.
			 */
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The click position is reduced modulo the dot count to the wheel that is shown,
				// which is opened like a list item.
				int postion = pos % images.length;
				HotNewsList.NewsHotListItem hotItem = hotNews.getWheels().get(postion);
				String type = hotItem.getType();
				// Type "2" opens NewsDetailPictures and any other type opens NewsDetailActivity,
				// the same rule the list rows use on click.
				if ("2".equals(type)) {// 是图集
					Intent intent = new Intent(getActivity(),
							NewsDetailPictures.class);
					intent.putExtra(
							HotNewsList.NewsHotListItem.class.getCanonicalName(),
							hotItem);
					FlyUtil.intentForward(getActivity(), intent);
				} else {// 不是图集
					Intent intent = new Intent(getActivity(),
							NewsDetailActivity.class);
					intent.putExtra(
							HotNewsList.NewsHotListItem.class.getCanonicalName(),
							hotItem);
					FlyUtil.intentForward(getActivity(), intent);
				}
			}
		});
	}

	/**
	 * Autoscroll stops while the tab is hidden and restarts when it is shown, using the same
	 * dot-count rule as initBannerData; banner stays null on non-hot tabs, so they skip this.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (banner != null) {
			if (hidden) {
				banner.setAutoGallery(false);
			} else {
				if (images != null && images.length != 1) {
					banner.setAutoGallery(true);
				}
			}
		}
		super.onHiddenChanged(hidden);
	}

	private class BannerAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// With more than one wheel image the count is Integer.MAX_VALUE, so the gallery can
			// keep scrolling in one direction; getView wraps each position back onto the wheel
			// list with a modulo. A single image gives a count of 1, so it does not wrap, and no
			// image gives 0.
			return images.length <= 1 ? images.length : Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself; the click handler reads the wheel from hotNews instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			BannerViewHolder holder;
			// Without a recycled view it builds an ImageView in code, window width wide and half
			// as tall, and keeps it in a holder set as the tag.
			if (convertView == null) {
				holder = new BannerViewHolder();
				ImageView child = new ImageView(SinoApplication.getInstance());
				child.setAdjustViewBounds(true);
				child.setScaleType(ImageView.ScaleType.CENTER_CROP);
				Gallery.LayoutParams params = new Gallery.LayoutParams(
						Constants.WINDOW_WIDTH, Constants.WINDOW_WIDTH / 2);
				child.setLayoutParams(params);
				view = child;
				holder.imageView = (ImageView) view;
				view.setTag(holder);
			} else {
				holder = (BannerViewHolder) convertView.getTag();
				view = convertView;
			}
			// The image URL is ConnectionUtil.localUrl plus the wheel's img_url; with 3 wheels,
			// position 7 shows wheel 1.
			FinalBitmap.create(getActivity())
					.display(
							holder.imageView,
							ConnectionUtil.localUrl
									+ hotNews.getWheels()
											.get(position
													% hotNews.getWheels()
															.size())
											.getImg_url());
			return view;
		}
	}

	private static class BannerViewHolder {
		ImageView imageView;
	}

	/**
	 * Reads the fragment's lists, titles and flags directly instead of copies, so each response
	 * sets a new instance.
	 */
	public class NewsListAdapter extends BaseAdapter {

		private String typeStr;

		/**
		 * Type "2" maps to view type 0, the three-image row, and every other type maps to 1; both
		 * stay below the count of 2 that getViewTypeCount gives.
		 */
		public int getItemViewType(int position) {
			if (isHotNews) {
				typeStr = hotListItems.get(position).getType();
			} else {
				typeStr = newsListItems.get(position).getType();
			}
			return typeStr.equals("2") ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getCount() {
			// Counts the list that isHotNews selects and gives 0 when that list is null.
			int count = 0;
			if (isHotNews) {
				if (hotListItems != null) {
					count = hotListItems.size();
				}
			} else {
				if (newsListItems != null) {
					count = newsListItems.size();
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// The list gets no items or ids from here; clicks go through a listener set on each
			// row in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View itemView = null;
			//网络获取失败的默认图片
			if (laodfailBitmap_picture != null
					&& !laodfailBitmap_picture.isRecycled()) {
				laodfailBitmap_picture = null;
				System.gc();
			}
			if (laodfailBitmap_pictures != null
					&& !laodfailBitmap_pictures.isRecycled()) {
				laodfailBitmap_pictures = null;
				System.gc();
			}
			laodfailBitmap_picture = BitmapFactory.decodeResource(getActivity()
					.getResources(), R.drawable.news_defult_picture);
			laodfailBitmap_pictures = BitmapFactory.decodeResource(
					getActivity().getResources(),
					R.drawable.news_defult_pictures);
			// Rows of the same view type reuse convertView, so a recycled view always has the
			// holder type matching this branch.
			if (getItemViewType(position) == 0) {

				ThreeImageHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ThreeImageHolder();
					itemView = View.inflate(getActivity(),
							R.layout.news_listview_item_third, null);
					viewHolder.news_listview_item_tv1 = (TextView) itemView
							.findViewById(R.id.news_listview_item_tv1);
					viewHolder.categoryLabel = (TextView) itemView
							.findViewById(R.id.textView1);
					viewHolder.ImageView01 = (ImageView) itemView
							.findViewById(R.id.ImageView01);
					viewHolder.ImageView02 = (ImageView) itemView
							.findViewById(R.id.ImageView02);
					viewHolder.ImageView03 = (ImageView) itemView
							.findViewById(R.id.ImageView03);
					itemView.setTag(viewHolder);
				} else {
					itemView = convertView;
					viewHolder = (ThreeImageHolder) itemView.getTag();
				}
				if (isHotNews) {
					// Hot titles longer than 16 characters after trimming are cut to 16 and
					// followed by "...": a 20-character title shows its first 16 characters;
					// non-hot titles are never cut.
					if (hotListItems.get(position).getTitle().trim().length() > 16) {
						viewHolder.news_listview_item_tv1
								.setText(hotListItems.get(position).getTitle()
										.trim().substring(0, 16)
										+ "...");
					} else {
						viewHolder.news_listview_item_tv1
								.setText(hotListItems.get(position).getTitle()
										.trim());

					}
					// The category label comes from the first title entry whose class id matches
					// the item's. Items with no match show no label.
					viewHolder.categoryLabel.setText("");
					// Text and background are cleared first because a recycled row may still show
					// the label of the item it held before.
					viewHolder.categoryLabel.setBackgroundResource(0);
					for (int i = 0; i < titles.size(); i++) {
						if (titles.get(i).getClassid()
								.equals(hotListItems.get(position).getClass_id())) {
							viewHolder.categoryLabel
									.setBackgroundResource(R.drawable.news_flag_grey);
							viewHolder.categoryLabel
									.setText(titles.get(i).getClass_name());
							break;
						}
					}
					// The three images come from img_url, img_url1 and img_url2, each prefixed
					// with ConnectionUtil.localUrl.
					FinalBitmap
							.create(getActivity())
							.display(
									viewHolder.ImageView01,
									ConnectionUtil.localUrl
											+ hotListItems.get(position)
													.getImg_url(),
									laodfailBitmap_pictures);
					FinalBitmap
							.create(getActivity())
							.display(
									viewHolder.ImageView02,
									ConnectionUtil.localUrl
											+ hotListItems.get(position)
													.getImg_url1(),
									laodfailBitmap_pictures);
					FinalBitmap
							.create(getActivity())
							.display(
									viewHolder.ImageView03,
									ConnectionUtil.localUrl
											+ hotListItems.get(position)
													.getImg_url2(),
									laodfailBitmap_pictures);
				} else {
					viewHolder.news_listview_item_tv1.setText(newsListItems
							.get(position).getTitle().trim());
					FinalBitmap.create(getActivity()).display(
							viewHolder.ImageView01,
							ConnectionUtil.localUrl
									+ newsListItems.get(position).getImg_url(),
							laodfailBitmap_pictures);
					FinalBitmap.create(getActivity()).display(
							viewHolder.ImageView02,
							ConnectionUtil.localUrl
									+ newsListItems.get(position).getImg_url1(),
							laodfailBitmap_pictures);
					FinalBitmap.create(getActivity()).display(
							viewHolder.ImageView03,
							ConnectionUtil.localUrl
									+ newsListItems.get(position).getImg_url2(),
							laodfailBitmap_pictures);
				}
			} else {
				SingleImageHolder viewHolder;
				if (convertView == null) {
					viewHolder = new SingleImageHolder();
					itemView = View.inflate(getActivity(),
							R.layout.news_listview_item_single, null);
					viewHolder.news_listview_item_iv = (ImageView) itemView
							.findViewById(R.id.news_listview_item_iv);
					viewHolder.news_listview_item_tv = (TextView) itemView
							.findViewById(R.id.news_listview_item_tv);
					viewHolder.categoryLabel = (TextView) itemView.findViewById(R.id.tv);
					itemView.setTag(viewHolder);
				} else {
					itemView = convertView;
					viewHolder = (SingleImageHolder) itemView.getTag();
				}
				if (isHotNews) {
					// Type "3" items show their video_img as the thumbnail; all other types show
					// img_url.
					if (hotListItems.get(position).getType().equals("3")) {
						FinalBitmap.create(getActivity()).display(
								viewHolder.news_listview_item_iv,
								ConnectionUtil.localUrl
										+ hotListItems.get(position)
												.getVideo_img(),
								laodfailBitmap_picture);
					} else {
						FinalBitmap.create(getActivity()).display(
								viewHolder.news_listview_item_iv,
								ConnectionUtil.localUrl
										+ hotListItems.get(position)
												.getImg_url(),
								laodfailBitmap_picture);
					}
					viewHolder.news_listview_item_tv.setText(hotListItems.get(
							position).getTitle().trim());
					viewHolder.categoryLabel.setText("");
					viewHolder.categoryLabel.setBackgroundResource(0);
					// Class ids shorter than 3 characters get the short flag and the name padded
					// with one space on each side; for example, id "12" shows " name " on the
					// short flag, while longer ids get the grey flag and the plain name.
					for (int i = 0; i < titles.size(); i++) {
						if (titles.get(i).getClassid()
								.equals(hotListItems.get(position).getClass_id())) {
							if (titles.get(i).getClassid().length() < 3) {
								viewHolder.categoryLabel.setBackgroundResource(R.drawable.news_short_flag);
								viewHolder.categoryLabel.setText(" "
										+ titles.get(i).getClass_name() + " ");
							} else {
								viewHolder.categoryLabel
										.setBackgroundResource(R.drawable.news_flag_grey);
								viewHolder.categoryLabel
										.setText(titles.get(i).getClass_name());
							}
							break;
						}
					}
				} else {
					// Non-hot single rows take their thumbnail by the same type rule but set no
					// category label.
					if (newsListItems.get(position).getType().equals("3")) {
						FinalBitmap.create(getActivity()).display(
								viewHolder.news_listview_item_iv,
								ConnectionUtil.localUrl
										+ newsListItems.get(position)
												.getVideo_img(),
								laodfailBitmap_picture);
					} else {
						FinalBitmap.create(getActivity()).display(
								viewHolder.news_listview_item_iv,
								ConnectionUtil.localUrl
										+ newsListItems.get(position)
												.getImg_url(),
								laodfailBitmap_picture);
					}
					viewHolder.news_listview_item_tv.setText(newsListItems.get(
							position).getTitle().trim());
				}
			}

			// A new listener is set on each bind and keeps this row's final position; it branches
			// on newsType, which matches isHotNews as set in onCreateView.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (newsType == HOTNEWS) {
						HotNewsList.NewsHotListItem hotItem = hotListItems.get(position);
						String type = hotItem
								.getType();
						// The item goes to the detail screen as an extra keyed by its class's
						// canonical name.
						if (type.equals("2")) {// 是图集
							Intent intent = new Intent(getActivity(),
									NewsDetailPictures.class);
							intent.putExtra(
									HotNewsList.NewsHotListItem.class
											.getCanonicalName(),
									hotListItems.get(position));
							FlyUtil.intentForward(getActivity(), intent);
						} else {// 不是图集
							Intent intent = new Intent(getActivity(),
									NewsDetailActivity.class);
							intent.putExtra(
									HotNewsList.NewsHotListItem.class
											.getCanonicalName(),
									hotListItems.get(position));
							FlyUtil.intentForward(getActivity(), intent);
						}
					} else {
						NewsList.NewsListItem newsItem = newsListItems.get(position);
						String type = newsItem
								.getType();
						if (type.equals("2")) {// 是图集
							Intent intent = new Intent(getActivity(),
									NewsDetailPictures.class);
							intent.putExtra(
									NewsList.NewsListItem.class.getCanonicalName(),
									newsListItems.get(position));
							FlyUtil.intentForward(getActivity(), intent);
						} else {// 不是图集
							Intent intent = new Intent(getActivity(),
									NewsDetailActivity.class);
							intent.putExtra(
									NewsList.NewsListItem.class.getCanonicalName(),
									newsListItems.get(position));
							FlyUtil.intentForward(getActivity(), intent);
						}
					}

				}
			});
			return itemView;
		}

		/**
		 * Holder for three-image rows, kept in the row's tag.
		 */
		class ThreeImageHolder {
			TextView news_listview_item_tv1, categoryLabel;
			ImageView ImageView01, ImageView02, ImageView03;
		}

		/**
		 * Holder for single-image rows, kept in the row's tag.
		 */
		class SingleImageHolder {
			ImageView news_listview_item_iv;
			TextView news_listview_item_tv;
			TextView categoryLabel;
		}

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView pullToRefreshView) {
		// From here on toasts are shown; page 0 makes the response replace the list.
		isFirst = false;
		pageIndex = 0;
		if (newsType == HOTNEWS) {
			getHotListData(pageIndex + "", "8");
		} else {
			getNewsListData("102", NewsFragment.titlesIdArrays[newsType], pageIndex
					+ "", "8");
		}

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView pullToRefreshView) {
		isFirst = false;
		// Raised before the request and kept whatever the response, so two pulls up from page 0
		// send "1" and then "2".
		pageIndex = pageIndex + 1;
		if (newsType == HOTNEWS) {
			getHotListData(pageIndex + "", "8");
		} else {
			getNewsListData("102", NewsFragment.titlesIdArrays[newsType], pageIndex
					+ "", "8");
		}
	}

}
