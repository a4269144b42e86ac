/*
 * Shows one news item's pictures in a swipeable pager, with a title, a caption and a page counter,
 * and offers favourite and share actions from a popup menu. onCreate reads the item from the
 * intent extras and starts getNewsDetaiPictures. When the background fetch succeeds, its callback
 * stores the bean, sets the favourite flag, and calls initData to build the URL list and attach
 * ViewPagerAdapter. A single tap on the pager, detected by GestureListener, toggles the title and
 * caption areas. The popup's text views are rebuilt each time it opens and use this activity as
 * their click listener, so onClick handles both title-bar and popup clicks.
 */
package com.belrano.pridenix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.CollectionBean;
import com.belrano.pridenix.bean.HotNewsList;
import com.belrano.pridenix.bean.NewsDetailPicturesBean;
import com.belrano.pridenix.bean.NewsList;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.PxAndDip;
import com.belrano.pridenix.util.TextUtil;
import com.pridenix.sinologin.activity.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewsDetailPictures extends com.belrano.baoliao.activity.ShareAbstractActivity implements
		View.OnTouchListener, View.OnClickListener {
	private TextView news_title;
	private TextView news_pages;
	private TextView news_content_tv;
	private ViewPager view_pager;
	private GestureDetector gesture;
	private RelativeLayout news_rela;
	private LinearLayout news_ll;
	private ImageView title_image_right;
	private ImageView title_image_left;
	private RelativeLayout rela;
	private TextView pop_newsdetail_picture_collection;
	private TextView pop_newsdetail_picture_share;
	/**
	 * Ordered image paths that are not empty; each is prefixed with ConnectionUtil.localUrl when
	 * shown. Stays null until the first successful fetch.
	 */
	private List<String> urls;
	private PagerAdapter adapter;
	private HotNewsList.NewsHotListItem newsHot;
	private NewsList.NewsListItem news;
	private String id;
	private NewsDetailPicturesBean mNewsDetailPicturesBean;
	/**
	 * True when the item counts as favourited; it sets the popup label and decides whether the
	 * toggle adds or removes.
	 */
	private boolean isCollection;
	/**
	 * Set only after a fetch returned code "0"; sharing is refused until then.
	 */
	private boolean isHaveData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isTemplate = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_pictures_detail);
		// Either extra may be missing; the fetch uses the first non-null of newsHot, news, then
		// the plain "id" string.
		newsHot = (HotNewsList.NewsHotListItem) getIntent().getSerializableExtra(
				HotNewsList.NewsHotListItem.class.getCanonicalName());
		news = (NewsList.NewsListItem) getIntent().getSerializableExtra(
				NewsList.NewsListItem.class.getCanonicalName());
		id = getIntent().getStringExtra("id");
		initView();
		initEvent();
		// Runs after initView because the success callback reaches initData, which needs
		// view_pager.
		getNewsDetaiPictures();
		FlyUtil.addAppActivity(this);
	}

	private void initEvent() {
		title_image_left.setOnClickListener(this);
		title_image_right.setOnClickListener(this);
	}

	/**
	 * 数据的初始化
	 */
	private void initData() {
		// Rebuilt from scratch on each call, checking img_url through img_url14 in order and
		// skipping empty ones. If only img_url and img_url3 are set, the list holds 2 entries and
		// the pager has 2 pages.
		urls = new ArrayList<String>();
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url1())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url1());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url2())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url2());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url3())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url3());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url4())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url4());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url5())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url5());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url6())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url6());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url7())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url7());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url8())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url8());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url9())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url9());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url10())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url10());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url11())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url11());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url12())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url12());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url13())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url13());
		}
		if (TextUtil.isNotEmpty(mNewsDetailPicturesBean.getArrNews()
				.getImg_url14())) {
			urls.add(mNewsDetailPicturesBean.getArrNews().getImg_url14());
		}
		// The adapter is created once; later calls only notify it, since getCount reads the urls
		// field and so sees the new list.
		if (adapter == null) {
			adapter = new ViewPagerAdapter();
			view_pager.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the field as it stands when the task starts, not the fetched bean; the fetched data
	 * arrives only through after().
	 */
	private NewsDetailPicturesBean getNewsDetaiPictures() {
		MyAsyncTask<NewsDetailPicturesBean> task = new MyAsyncTask<NewsDetailPicturesBean>(
				this, true) {

			@Override
			public NewsDetailPicturesBean execInBackground(Void... params)
					throws Exception {
				// 根据传入的对象判断，执行的HOT或者NORMAL新闻的详情的读取
				if (null != newsHot) {
					return RemoteImpl.getInstance().getNewsDetailPictures(
							newsHot.getId());
				} else if (null != news) {
					return RemoteImpl.getInstance().getNewsDetailPictures(
							news.getId());
				} else {
					return RemoteImpl.getInstance().getNewsDetailPictures(id);
				}
			}

			@Override
			public void after(NewsDetailPicturesBean result) {
				// Any other result leaves everything unchanged, so isHaveData stays false and the
				// pager has no adapter.
				if (result != null && result.getCode().equals("0")) {
					mNewsDetailPicturesBean = result;

					// With an empty Constants.pId, the server's collect flag is ignored and the
					// item is treated as not favourited.
					if (Constants.pId.isEmpty()) {
						isCollection = false;
					} else {
						// 0：未收藏,1:已收藏
						if (mNewsDetailPicturesBean.getCollect().equals("1")) {
							isCollection = true;
						} else {
							isCollection = false;
						}
					}
					initData();
					isHaveData = true;
				}
			}

			@Override
			public void exception() {
			}
		};
		task.execute();
		return mNewsDetailPicturesBean;
	}

	private void initView() {
		gesture = new GestureDetector(this, new GestureListener());
		title_image_right = (ImageView) findViewById(R.id.title_image_right);
		title_image_left = (ImageView) findViewById(R.id.title_image_left);
		news_title = (TextView) findViewById(R.id.news_title);
		news_pages = (TextView) findViewById(R.id.news_pages);
		news_content_tv = (TextView) findViewById(R.id.news_content_tv);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		news_rela = (RelativeLayout) findViewById(R.id.news_rela);
		news_ll = (LinearLayout) findViewById(R.id.news_ll);
		rela = (RelativeLayout) findViewById(R.id.rela);
		// Touches go to the gesture detector; the pager's own swiping is unaffected because
		// onTouch passes on the detector's result.
		view_pager.setOnTouchListener(this);
		view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// arg0 is zero-based, so selecting index 2 of 5 images shows "3/5".
				news_pages.setText(String.valueOf(arg0 + 1) + "/"
						+ urls.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// SimpleOnGestureListener's defaults return false, including onDown, so the event still
		// reaches the ViewPager's own handling.
		return gesture.onTouchEvent(event);
	}

	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * 单击抬起时，切换标题栏和内容的显示
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			hideOrShowViews();
			return super.onSingleTapUp(e);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onShowPress(MotionEvent e) {
			super.onShowPress(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}
	}

	public void hideOrShowViews() {
		// Each view toggles on its own visibility; if the two ever differ, a tap swaps them
		// instead of aligning them.
		if (news_rela.getVisibility() == View.VISIBLE) {
			news_rela.setVisibility(View.GONE);
		} else {
			news_rela.setVisibility(View.VISIBLE);
		}

		if (news_ll.getVisibility() == View.VISIBLE) {
			news_ll.setVisibility(View.GONE);
		} else {
			news_ll.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 图片浏览的ViewPager适配器
	 */
	class ViewPagerAdapter extends PagerAdapter {
		/**
		 * Placeholder decoded lazily on the first page and reused for every page as both the
		 * loading image and the failure image.
		 */
		private Bitmap bitmap;

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(getApplicationContext());
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.sunny);
			}
			// FinalBitmap loads the full URL into the new ImageView asynchronously, showing the
			// placeholder until it loads or if it fails.
			FinalBitmap.create(NewsDetailPictures.this).display(
					iv,
					ConnectionUtil.localUrl + urls.get(position), bitmap,
					bitmap);
			container.addView(iv);
			// Title and caption come from the article, not the position, so every page sets the
			// same text.
			news_title.setText(mNewsDetailPicturesBean.getArrNews().getTitle());
			news_content_tv.setText(mNewsDetailPicturesBean.getArrNews()
					.getContent());
			return iv;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_image_left:
			finish();
			break;
		case R.id.title_image_right:
			showPopupwindowAndAnimation();
			break;
		// The popup's ids arrive here because initPopView registers this activity as their
		// listener.
		case R.id.pop_newsdetail_picture_collection:
			// This login check uses Constants.userId, while the fetch callback checks
			// Constants.pId.
			if (Constants.userId.isEmpty()) {
				Intent intent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(intent);
			} else {
				collectionPicture();
			}
			break;
		case R.id.pop_newsdetail_picture_share:
			if (isHaveData) {
				// The share link is NEWS_SHARE_URL followed by the article id; the isHaveData
				// check keeps mNewsDetailPicturesBean from being null here.
				setShare(null, "图片分享", 2, null, ConnectionUtil.NEWS_SHARE_URL+mNewsDetailPicturesBean.getArrNews().getId());
			} else {
				showShortToastMessage("无数据，无法分享");
			}
			break;
		default:
			break;
		}
	}

	private void sharePicture() {
	}

	private void collectionPicture() {
		MyAsyncTask<CollectionBean> task = new MyAsyncTask<CollectionBean>(this,
				true) {

			@Override
			public CollectionBean execInBackground(Void... params)
					throws Exception {
				// Byte 1 asks to add the favourite when the item is not favourited; byte 2 asks to
				// remove it.
				if (isCollection == false) {// 收藏
					return RemoteImpl.getInstance().getNewsDetailCollectionState(
							"1", (byte) 1,
							mNewsDetailPicturesBean.getArrNews().getId());
				} else {// 取消收藏
					return RemoteImpl.getInstance().getNewsDetailCollectionState(
							"1", (byte) 2,
							mNewsDetailPicturesBean.getArrNews().getId());
				}
			}
			@Override
			public void after(CollectionBean result) {
				if ("0".equals(result.getCode())) {
					// The flag flips only on code "0", then the toast and the popup label follow
					// the new state.
					isCollection = !isCollection;
					if (isCollection) {
						showShortToastMessage("收藏成功");
					} else {
						showShortToastMessage("取消收藏成功");
					}
					if (isCollection) {
						pop_newsdetail_picture_collection.setText("取消收藏");
					} else {
						pop_newsdetail_picture_collection.setText("收藏");
					}
				}
			}

			@Override
			public void exception() {
				showShortToastMessage("收藏失败了");
			}

		};
		task.execute();
	}

	/**
	 * 标题栏右侧按钮点击后的popwindow
	 */
	private void showPopupwindowAndAnimation() {
		// A new view and a new popup window are created on every click, so the popup fields always
		// refer to the latest popup.
		View view = View.inflate(this, R.layout.pop_newsdetail_pictures, null);
		initPopView(view);
		// popwindow
		PopupWindow pop = new PopupWindow(view, PxAndDip.dip2px(this, 150),
				PxAndDip.dip2px(this, 100));

		pop.setTouchable(true);
		// With a background drawable set, a touch outside the popup dismisses it.
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_bg));

		// The x offset of 80 is in raw pixels, unlike the size above.
		pop.showAsDropDown(title_image_right, 80, 0);
	}

	/**
	 * popwindow布局的控件
	 */
	private void initPopView(View view) {
		pop_newsdetail_picture_collection = (TextView) view
				.findViewById(R.id.pop_newsdetail_picture_collection);
		pop_newsdetail_picture_share = (TextView) view
				.findViewById(R.id.pop_newsdetail_picture_share);
		// The label shows the action a tap will take: remove when favourited, add otherwise.
		if (isCollection) {
			pop_newsdetail_picture_collection.setText("取消收藏");
		} else {
			pop_newsdetail_picture_collection.setText("收藏");
		}
		pop_newsdetail_picture_collection.setOnClickListener(this);
		pop_newsdetail_picture_share.setOnClickListener(this);

	}


}
