/*
 * Builds the home screen from one combined payload fetched in the background: a looping banner
 * gallery with dot indicators, a news list, horizontal goods and leader lists, and an activities
 * list. createViewAdded inflates the layout hidden, binds views and listeners, then calls
 * loadData. The page is shown only once a non-null result arrives, and a failure shows the reload
 * view instead. Pull-to-refresh and the reload view both call loadData again. The loaded firstBean
 * is read by every fill method, every item click handler and BannerAdapter, so they rely on a
 * successful load having happened first. Banner auto-scrolling pauses while the fragment is
 * hidden.
 */
package com.belrano.pridenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.activity.EventListActivity;
import com.belrano.baoliao.activity.BaoLiaoActivity;
import com.belrano.baoliao.activity.BaoLiaoDetailActivity;
import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.GovermentDetailActivity;
import com.belrano.pridenix.activity.HomeActivity;
import com.belrano.pridenix.activity.JieMuListActivity;
import com.belrano.pridenix.activity.NewsDetailActivity;
import com.belrano.pridenix.activity.NewsDetailPictures;
import com.belrano.pridenix.activity.PersonCenterActivity;
import com.belrano.pridenix.activity.WebViewActivity;
import com.belrano.pridenix.adapter.HomeActivitiesAdapter;
import com.belrano.pridenix.adapter.HomeGoodsAdapter;
import com.belrano.pridenix.adapter.HomeGovermentAdapter;
import com.belrano.pridenix.adapter.HomeNewsAdapter;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.bean.GoodsBean;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.PxAndDip;
import com.belrano.pridenix.view.MyListView;
import com.belrano.pridenix.view.VeticalScrollView;
import com.belrano.pridenix.wiget.HorizontalListView;
import com.belrano.pridenix.wiget.MyGallery;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinostore.activity.FirstActivity;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.activity.SecondKillActivity;
import com.pridenix.waitingMe.qr.CaptureActivity;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomeFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener{
	private View home_layout;
	/**
	 * Extra keys for the intent that banner type "3" sends to EventDetailActivity.
	 */
	public static final String CONTENT = "Content";
	public static final String ACTIVITYID = "Activity_Id";
	public static final String TYPE = "Type";
	public static final String SHARE_URL = "share_url";
	public static final String URL = "Url";
	public static final String PIC_URL = "PicUrl";
	public static final String TITLE = "Title";
	private List<GoodsBean> goodsList;
	private HomeGoodsAdapter goodsAdapter;
	private HomeGoodsAdapter homeGoodsAdapter;
	private HorizontalListView goodsListview;
	private HorizontalListView governmentListview;
	private HomeGovermentAdapter homeGovermentAdapter;
	private LinearLayout ll_dotnavigation;
	private TextView more_goods;
	private TextView more_activies;
	private EditText btn_1px;
	private MyAsyncTask<javax.xml.transform.Result> myAsyncTast;
	private TextView home_activity_introduce;
	private TextView more_news;
	/**
	 * One dot indicator per banner. Its length is used as the banner count when the gallery's huge
	 * positions are folded back with modulo.
	 */
	private ImageView[] images;
	private RelativeLayout activiesLayout;
	private MyListView listView;
	private HomeActivitiesAdapter activityAdapter;
	private HomeActivitiesAdapter homeActivityAdapter;
	private HomeNewsAdapter newsAdapter;
	public VeticalScrollView mScrollView;
	private MyListView home_news_listview;
	private List<NewsTiltles.NewsTitleItem> titles;
	private MyGallery banner;
	private VeticalScrollView veticalscrollview;
	private BannerAdapter bannerAdapter;
	private LinearLayout refreshHeader;
	private SwipeRefreshLayout swipeRefreshLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already set while the base call runs.
		isTemplate = true;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View createViewAdded(LayoutInflater inflater, Bundle savedInstanceState) {
		home_layout = inflater.inflate(R.layout.fragment_home, null);
		titleView.setText("首页");
		// Kept invisible until loadData's after() receives data, so an unfilled page is never
		// shown.
		home_layout.setVisibility(View.INVISIBLE);
		initView(home_layout);
		initEvent();
			loadData(true);
		return home_layout;
	}

	private void initView(View home_layout) {
		// Both fields get the same view. mScrollView is the one setScrollViewToTop scrolls.
		mScrollView = (VeticalScrollView) home_layout.findViewById(R.id.veticalscrollview);
		veticalscrollview = (VeticalScrollView) home_layout.findViewById(R.id.veticalscrollview);
		goodsListview = (HorizontalListView) home_layout.findViewById(R.id.goods_list);
		governmentListview = (HorizontalListView) home_layout.findViewById(R.id.government_list);
		home_news_listview = (MyListView) home_layout.findViewById(R.id.home_news_listview);
		more_activies = (TextView) home_layout.findViewById(R.id.more_activies);
		more_goods = (TextView) home_layout.findViewById(R.id.more_goods);
		more_news = (TextView) home_layout.findViewById(R.id.more_news);
		home_activity_introduce = (TextView) home_layout.findViewById(R.id.home_activity_introduce);
		listView = (MyListView) home_layout.findViewById(R.id.home_activity_listview);
		ll_dotnavigation = (LinearLayout) home_layout.findViewById(R.id.ll_dotnavigation);
		banner = (MyGallery) home_layout.findViewById(R.id.home_vp_banner);
		// Banner height is half the window width. A 1080 px wide window gives a 540 px tall, 2:1
		// banner, the same size BannerAdapter gives each image.
		banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Constants.WINDOW_WIDTH/2));
		swipeRefreshLayout = (SwipeRefreshLayout) home_layout.findViewById(R.id.pulltorefresh);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Used for the first load, the reload view and pull-to-refresh, each passing true as isShow.
	 */
	private void loadData(final boolean isShow) {

		MyAsyncTask<FirstBean> task = new MyAsyncTask<FirstBean>(mHomeActivity, isShow) {
			@Override
			public FirstBean execInBackground(Void... params) throws Exception {
				
				return RemoteImpl.getInstance().getFirstData("1301");
			}

			@Override
			public void after(FirstBean result) {
				// Views are filled, the refresh spinner stopped and the page shown only when data
				// arrives; a null result is handled as a failed load.
				if (result != null) {
					// Stored before the init calls below, because each of them, the click handlers
					// and BannerAdapter read the field rather than a parameter.
					firstBean = result;
					// Starts a second request for news titles, so the news list fills after the
					// other sections.
					initNewsData();
					initGoodsData();
					initActivitiesData();
					initGovermentData();
					initBannerData(firstBean);
					// Stops the pull-to-refresh spinner, reveals the page and jumps back to the
					// top, in that order, once every section has its adapter.
					swipeRefreshLayout.setRefreshing(false);
					home_layout.setVisibility(View.VISIBLE);
					setScrollViewToTop();
				} else {
					exception();
				}
			}

			@Override
			public void exception() {
				// Shows the reload view, whose click hides it and calls loadData again. On a
				// failed refresh the old content stays visible, because nothing hides home_layout
				// here.
				reLoadView.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setRefreshing(false);
			}
		};
		task.execute();
	}
	
	/**
	 * Fetches news category titles and pairs them with firstBean.getNews(), read when the reply
	 * arrives. A null result or an exception leaves the news list as it was.
	 */
	private void getTitleData() {

		MyAsyncTask<NewsTiltles> titleTask = new MyAsyncTask<NewsTiltles>(mHomeActivity, false) {
			@Override
			public NewsTiltles execInBackground(Void... params) throws Exception {
				
				return RemoteImpl.getInstance().getNewsTitles("101");
			}

			@Override
			public void after(NewsTiltles result) {
				if (result != null) {
					titles = result.getNews_cate();
					// A new adapter is built on each load rather than updating the old one.
					newsAdapter = new HomeNewsAdapter(mHomeActivity, firstBean.getNews(), titles);
					home_news_listview.setAdapter(newsAdapter);
					newsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void exception() {
			}
		};
		titleTask.execute();
	}
	
	protected void setScrollViewToTop() {
		// The Handler is bound to the calling thread's looper. Posting defers the scroll until the
		// current message finishes, after the adapters set in after() have been applied.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				mScrollView.fullScroll(View.FOCUS_UP);
			}
		});	
	}

	protected void initNewsData() {
		getTitleData();
	}

	private void initActivitiesData() {
		// A new adapter from the activity list on every load.
		listView.setAdapter(new HomeActivitiesAdapter(mHomeActivity, firstBean.getActivity()));
	}
	
	private void initGoodsData() {
		goodsAdapter = new HomeGoodsAdapter(mHomeActivity, firstBean.getShop());
		goodsListview.setAdapter(goodsAdapter);
		// Replaces the empty listener installed by initEvent. The position indexes
		// firstBean.getShop() as it is at click time, the same list passed to the adapter on the
		// last load.
		goodsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mHomeActivity, GoodsDetailActivity.class);
				Bundle bundle = new Bundle();
				// isShelves goes in through a Bundle and goodsId as a direct extra. Both end up in
				// the same intent extras.
				bundle.putBoolean("isShelves", false);
				intent.putExtras(bundle);
				intent.putExtra("goodsId", firstBean.getShop().get(position).getId());
				mHomeActivity.startActivity(intent);
			}
		});
	}

	
	private void initGovermentData() {
		homeGovermentAdapter = new HomeGovermentAdapter(firstBean.getLeader(), mHomeActivity);
		governmentListview.setAdapter(homeGovermentAdapter);
		homeGovermentAdapter.notifyDataSetChanged();
		// Replaces initEvent's empty listener. It sends the tapped leader's classid under the key
		// "id".
		governmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mHomeActivity, GovermentDetailActivity.class);
				intent .putExtra("id", firstBean.getLeader().get(position).getClassid());
				FlyUtil.intentForward(mHomeActivity, intent);
			}
		});
		
	}

	/**
	 * The parameter shadows the field but gets the same object from loadData. Rebuilds the dots,
	 * attaches the looping adapter, sets auto-scroll, and installs the click and selection
	 * handlers.
	 */
	private void initBannerData(final FirstBean firstBean) {
		
		// Clears the previous dots so a refresh does not add a second row.
		ll_dotnavigation.removeAllViews();
		 final int num = firstBean.getBanner().size();
		images = new ImageView[num];
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
				// A 2 dp margin on the left and right, with weight 1. This one params object is
				// shared by every dot and is the last params each dot receives.
				layoutParams.setMargins(PxAndDip.dip2px(mHomeActivity, 2.0F),
						0, PxAndDip.dip2px(mHomeActivity, 2.0F), 0);
				for (int i = 0; i < num; i++) {
					images[i] = new ImageView(mHomeActivity);
					images[i].setLayoutParams(new LinearLayout.LayoutParams(12,
							12));
					// The first dot starts large to match the initial selection at position 0.
					if (i == 0) {
						images[i]
								.setBackgroundResource(R.drawable.banner_poit_big);
					} else {
						images[i]
								.setBackgroundResource(R.drawable.banner_poit_small);
					}
					images[i].setLayoutParams(layoutParams);
					ll_dotnavigation.addView(images[i]);
				}

		// The adapter is reused across refreshes. It reads firstBean in getView, so setAdapter
		// below makes new banners appear.
		if(bannerAdapter == null) {
			bannerAdapter = new BannerAdapter();
		}
		
		banner.setAdapter(bannerAdapter);
		// Auto-scroll stays off when there is exactly one banner. The same rule is used in
		// onHiddenChanged.
		if(images != null && images.length != 1) {
			banner.setAutoGallery(true);
		}
		if(num > 1) {
			banner.setSelection(0);
		}
		
			
		banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// Folds the gallery position back onto a banner. For example, pos 7 with 3 banners
				// gives index 1, the second banner.
				int postion = pos % images.length;
				Intent intent = new Intent();
				// Chooses the target screen from the banner's ad_type string. Most types pass
				// ad_id under a type-specific key, and any unlisted type does nothing.
				switch (firstBean.getBanner().get(postion).getAd_type()) {
				case "1":
					// news_type "2" opens the picture-style detail screen, and anything else opens
					// the normal news detail.
					if("2".equals(firstBean.getBanner().get(postion).getNews_type())){
						intent.setClass(mHomeActivity, NewsDetailPictures.class);
					}else{
						intent.setClass(mHomeActivity, NewsDetailActivity.class);
					}
					intent.putExtra("id", firstBean.getBanner().get(postion).getAd_id());
					break;
				case "2":
					intent.setClass(mHomeActivity, EventListActivity.class);
					break;
				case "3":
					// Event detail requires login. Without it, the login screen opens and the
					// event screen is not started.
					if (!isLogin()) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
						return;
					}else{
						String url = firstBean.getBanner().get(postion).getAd_url()+"/?id="+firstBean.getBanner().get(postion).getAd_id()+"&product_id="+Constants.proIden+"&user_id="+Constants.userId+"&user_name="+Constants.userName;
						intent.putExtra(ACTIVITYID, firstBean.getBanner().get(postion).getAd_id());
						intent.putExtra(PIC_URL, ConnectionUtil.localUrl + firstBean.getBanner().get(postion).getAd_img());
						intent.putExtra(TYPE, firstBean.getBanner().get(postion).getAd_type());
						// The share link uses different parameter names, productId and activityId,
						// than the detail URL.
						intent.putExtra(SHARE_URL, firstBean.getBanner().get(postion).getShare_url()+"?productId="+Constants.proIden+"&activityId="+firstBean.getBanner().get(postion).getAd_id());
						intent.putExtra(CONTENT, firstBean.getBanner().get(postion).getShare_content());
						intent.putExtra(URL, url);
						
						intent.setClass(mHomeActivity, EventDetailActivity.class);
					}
					break;
				case "4":
					intent.setClass(mHomeActivity, BaoLiaoActivity.class);
					break;	
				case "5":
					intent.putExtra("id", firstBean.getBanner().get(postion).getAd_id());
					intent.setClass(mHomeActivity, BaoLiaoDetailActivity.class);
					break;
				case "6":
					intent.setClass(mHomeActivity, FirstActivity.class);
					break;	
				case "7":
					intent.putExtra("goodsId", firstBean.getBanner().get(postion).getAd_id());
					intent.setClass(mHomeActivity, GoodsDetailActivity.class);
					break;
				case "8":
					intent.putExtra("id", firstBean.getBanner().get(postion).getAd_id());
					intent.setClass(mHomeActivity, GovermentDetailActivity.class);
					break;	
				case "9":
					intent.setClass(mHomeActivity, JieMuListActivity.class);
					break;	
				case "10":
					intent.putExtra("url", firstBean.getBanner().get(postion).getAd_url());
					intent.putExtra("sharecontent", firstBean.getBanner().get(postion).getShare_content());
					intent.putExtra("shareurl", firstBean.getBanner().get(postion).getAd_url());
					intent.putExtra("shareimg", firstBean.getBanner().get(postion).getAd_img());
					intent.putExtra("type", "1000");
					intent.setClass(mHomeActivity, WebViewActivity.class);
					break;
				case "11":
					// This case checks for an empty Constants.userId directly instead of calling
					// isLogin(). If it is empty, login opens and nothing else starts.
					if(Constants.userId.isEmpty()){
						startActivity(new Intent(getActivity(), LoginActivity.class));
						return;
					}
					// No class is set, so this implicit intent goes to whichever activity declares
					// that action.
					intent.setAction("com.pridenix.dumping_haizhaotong");
					break;
				case "12":
					intent.putExtra("id", firstBean.getBanner().get(postion).getAd_id());
					intent.putExtra("activityId", firstBean.getBanner().get(postion).getAd_activity());
					intent.setClass(mHomeActivity,SecondKillActivity.class);
					break;
				default:
					return;
				}
				// Reached only by the cases that break. The early returns skip it.
				startActivity(intent);
		}
		});
	
		banner.setOnItemSelectedListener((new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int postion, long arg3) {
            // With a single banner the dots are left unchanged. Otherwise the dot at the folded
            // position becomes large and all the others small. For example, position 10 with 4
            // banners enlarges dot 2.
            if(images.length != 1){
				int i = postion % images.length;
				 try {
					 if (images != null) {
		        		images[i]
		                .setBackgroundResource(R.drawable.banner_poit_big);
		        	}
						for (int index = 0; index < images.length; index++) {
							if (i != index) {
								images[index]
										.setBackgroundResource(R.drawable.banner_poit_small);
							}
						}
				} catch (Exception e) {
					// Any failure while updating the dots is printed and ignored, and selection
					// goes on.
					e.printStackTrace();
				}
		      }
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		}));
	
	}
	
	
	/**
	 * banner is null until initView runs, so nothing happens before the view exists. Hiding stops
	 * auto-scroll, and showing restores it under the same one-banner rule used in initBannerData.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(banner != null) {
			if(hidden) {
				banner.setAutoGallery(false);
			}else if(images != null && images.length != 1) {
				banner.setAutoGallery(true);
			}
		}
		super.onHiddenChanged(hidden);
	}
	
	/**
	 * Runs before loadData. The empty item listeners below hold the two horizontal lists until
	 * initGoodsData and initGovermentData replace them after data arrives.
	 */
	private void initEvent() {
		title_bar_iv_left.setOnClickListener(this);
		more_goods.setOnClickListener(this);
		more_activies.setOnClickListener(this);
		// The right title icon shows the scan image and opens CaptureActivity.
		title_bar_iv_right.setBackgroundResource(R.drawable.sweep);
		title_bar_iv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mHomeActivity,CaptureActivity.class);
				FlyUtil.intentForward(mHomeActivity, intent);
			}
		});
		more_news.setOnClickListener(this);
		reLoadView.setOnClickListener(this);
		goodsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

		governmentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}

 
	/**
	 * A shared handler for the reload view, the "more" links and the left title icon. Any other id
	 * does nothing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent =null;
		switch (v.getId()) {
		case R.id.reLoadView:
			// The reload view is hidden before retrying. loadData's exception callback shows it
			// again if the retry fails.
			reLoadView.setVisibility(View.GONE);
			loadData(true);
			System.out.println("重新加载");
			break;
		case R.id.more_activies:
			Intent intent_activity = new Intent(mHomeActivity, EventListActivity.class);
			FlyUtil.intentForward(mHomeActivity, intent_activity);
			break;
		case R.id.more_goods:
			Intent intent_goods = new Intent(mHomeActivity, HomeActivity.class);
			// Opens HomeActivity on the shopping tab. The more_news case below opens the news tab.
			intent_goods.putExtra("index", HomeActivity.FRAGMENT_TAG_3);
			FlyUtil.intentForward(mHomeActivity, intent_goods);
			break;
		case R.id.more_news:
			Intent intent_news = new Intent(mHomeActivity, HomeActivity.class);
			intent_news.putExtra("index", HomeActivity.FRAGMENT_TAG_2);
			FlyUtil.intentForward(mHomeActivity, intent_news);
			break;
		case R.id.title_bar_iv_left:
			// A logged-in user goes to the personal center, and anyone else goes to login.
			if (isLogin()) {
				Intent goPersonCenter = new Intent(getActivity(), PersonCenterActivity.class);
				startActivity(goPersonCenter);
			} else {
				intent = new Intent(mHomeActivity, LoginActivity.class);
				FlyUtil.intentForward(mHomeActivity, intent);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Called by SwipeRefreshLayout. The spinner is cleared by loadData's after() on success or by
	 * exception() on failure.
	 */
	@Override
	public void onRefresh() {
		swipeRefreshLayout.setRefreshing(true);
		loadData(true);
	
	}
	/**
	 * Feeds the banner gallery from firstBean. Every position is folded onto the banner list with
	 * modulo, both here and in the click and selection handlers.
	 */
	private class BannerAdapter extends BaseAdapter {
		
		// Near-endless count so the gallery can loop through the banners
		@Override
		public int getCount() {
			// Returns zero before any data arrives or when there are no banners, so getView never
			// takes a modulo by zero.
			if (firstBean == null || firstBean.getBanner().isEmpty()) {
				return 0;
			}
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// The click handlers work from positions, so no item object or id is needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BannerViewHolder viewHolder = null;
			// New views are sized to the window width by half that width, and recycled ones reuse
			// the holder stored in their tag.
			if(convertView == null) {
				viewHolder = new BannerViewHolder();
				convertView = new ImageView(mHomeActivity);
				((ImageView)convertView).setAdjustViewBounds(true);
				((ImageView)convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
			
				((ImageView)convertView).setLayoutParams(new Gallery.LayoutParams(Constants.WINDOW_WIDTH, Constants.WINDOW_WIDTH/2));
				viewHolder.imageView = (ImageView)convertView;
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (BannerViewHolder) convertView.getTag();
			}
			// The image URL is ConnectionUtil.localUrl followed by the banner's ad_img. For
			// example, position 10 with 4 banners shows banner index 2.
			FinalBitmap.create(mHomeActivity).display(viewHolder.imageView, ConnectionUtil.localUrl+firstBean.getBanner().get(position%firstBean.getBanner().size()).getAd_img());
			return convertView;
		}
		
	}
	
	/**
	 * Holds the ImageView, stored as the view's tag.
	 */
	private static class BannerViewHolder {
		ImageView imageView;
	}
	
}
