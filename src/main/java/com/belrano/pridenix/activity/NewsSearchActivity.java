/*
 * Shows news search results for a keyword handed over by the launching intent. initData fetches a
 * NewsSearchBean on a background task through RemoteImpl, and the callback stores it in searchBean
 * before attaching the inner adapter to the ListView. The adapter reads searchBean each time it
 * draws. Items whose type is "2" get a three-image row and the rest get a single-image row.
 * Tapping a row opens NewsDetailPictures for type "2" and NewsDetailActivity otherwise. initView
 * must run before initData so that listview is already found when the callback calls setAdapter.
 */
package com.belrano.pridenix.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.NewsSearchBean;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;

import net.tsz.afinal.FinalBitmap;

public class NewsSearchActivity extends AbstractActivity {
	private Context context;
	private String searchKey;
	private TextView news_listview_tv;
	private NewsSearchBean searchBean;
	private ListView listview;
	private Myadapter adapter;


	/**
	 * Puts a back button that finishes the screen on the title bar, reads the keyword and starts
	 * the search, then registers the activity with FlyUtil.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search_listview);
		context = this;
		titleView.setText("搜索详情");
		title_bar_iv_right.setVisibility(View.GONE);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// The keyword travels under the extra name "trim"; if the extra is missing, null is passed
		// on to getNewsSearchBean.
		searchKey=getIntent().getStringExtra("trim");
		initView();
		initData();
		FlyUtil.addAppActivity(this);

	}

	private void initData() {
		// The result decides the screen: a null result changes nothing, a null or empty list shows
		// reLoadView, and a non-empty list becomes searchBean and gets an adapter.
		MyAsyncTask<NewsSearchBean> task = new MyAsyncTask<NewsSearchBean>(
				this, true) {

			@Override
			public NewsSearchBean execInBackground(Void... params)
					throws Exception {

				return RemoteImpl.getInstance().getNewsSearchBean(searchKey);
			}

			@Override
			public void after(NewsSearchBean result) {
				if(result!=null){
					if(result.getSearchList()!=null&&result.getSearchList().size()>0){
						searchBean=result;
						setAdapter();
					}else{
						reLoadView.setVisibility(View.VISIBLE);
					}
				}
				
			}

			// Failures are ignored here, so the list simply stays empty.
			@Override
			public void exception() {

			}
		};
		task.execute();
	}

	/**
	 * Builds a fresh adapter each call; it holds no copy of the data and always reads the current
	 * searchBean.
	 */
	protected void setAdapter() {
		adapter = new Myadapter();
		listview.setAdapter(adapter);
	}

	private void initView() {
		
		news_listview_tv = (TextView) findViewById(R.id.news_listview_tv);
		listview = (ListView)findViewById(R.id.listview);

	}


	private class Myadapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reports zero rows until a non-empty result has been stored.
			return searchBean==null?0:searchBean.getSearchList().size();
		}
		
		@Override
		public int getItemViewType(int position) {
			// Type "2" maps to view type 0, the three-image row, and every other value maps to 1;
			// for example type "3" gives 1. Comparing from the literal also sends a null type to
			// 1.
			return "2".equals(searchBean.getSearchList().get(position).getType())?0:1;
		}

		
		@Override
		public int getViewTypeCount() {
			
			// Must equal the number of distinct values from getItemViewType, because ListView
			// keeps a separate pool of recycled rows for each type.
			return 2;
		}
		

		@Override
		public Object getItem(int position) {

			// No item object or id is exposed; clicks are handled by the listener set on each row
			// in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	int type=getItemViewType(position);
        	if(type == 0){
    			ThreeImageHolder threeHolder = null;
    			Bitmap loadingBitmap = null;
    			// The placeholder bitmap is decoded only when a row is inflated fresh, so recycled
    			// rows pass null as the loading image.
    			if (null == convertView) {
    				loadingBitmap = BitmapFactory.decodeResource(context
    						.getResources(), R.drawable.personalcenter_function_profile);
    				threeHolder = new ThreeImageHolder();
    				convertView = View.inflate(context,R.layout.news_listview_item_third, null);
    				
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
    				// The cast holds because ListView only hands back a convertView built for the
    				// same view type, so a type 0 row always carries a ThreeImageHolder.
    				threeHolder = (ThreeImageHolder) convertView.getTag();
    			}
    			threeHolder.news_listview_item_tv1.setText(searchBean.getSearchList().get(position).getTitle());
    			// The category label is the same fixed text for every item, whatever its type.
    			threeHolder.categoryLabel.setText("时政新闻");
    			// Each image address is ConnectionUtil.localUrl followed by the item's relative
    			// path; img_url, img_url1 and img_url2 fill ImageView01, ImageView02 and
    			// ImageView03 in that order.
    			FinalBitmap.create(context)
    					.display(
    							threeHolder.ImageView01,
    							ConnectionUtil.localUrl
    									+ searchBean.getSearchList().get(position).getImg_url(),
    							loadingBitmap);
    			FinalBitmap.create(context)
    					.display(
    							threeHolder.ImageView02,
    							ConnectionUtil.localUrl
    									+ searchBean.getSearchList().get(position).getImg_url1(),
    							loadingBitmap);
    			FinalBitmap.create(context)
    					.display(
    							threeHolder.ImageView03,
    							ConnectionUtil.localUrl
    									+ searchBean.getSearchList().get(position).getImg_url2(),
    							loadingBitmap);
        	}else{
    			SingleImageHolder singleHolder = null;
    			Bitmap loadingBitmap = null;
    			if (null == convertView) {
    				loadingBitmap = BitmapFactory.decodeResource(context
    						.getResources(), R.drawable.personalcenter_function_profile);
    				singleHolder = new SingleImageHolder();
    				convertView = View.inflate(context,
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
    			// Single-image rows load a picture unless the item type is "3".
    			if (!searchBean.getSearchList().get(position).getType().equals("3")) {
    				FinalBitmap.create(context)
    						.display(
    								singleHolder.news_listview_item_iv,
    								ConnectionUtil.localUrl
    										+ searchBean.getSearchList().get(position).getImg_url(),
    								loadingBitmap);
    			} else {
    				// A recycled row must not keep the picture of the article it showed before.
    				singleHolder.news_listview_item_iv.setImageDrawable(null);
    			}

    			singleHolder.news_listview_item_tv.setText(searchBean.getSearchList().get(position)
    					.getTitle());
    			singleHolder.categoryLabel.setText("时政新闻");
        	}
        	
        	// The listener is replaced on every bind so that a recycled row opens the article now
        	// at this position, not the one it showed first.
        	convertView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// Picture items pass only the id; all other items pass both the id and the
					// title to the article screen.
					if (searchBean.getSearchList().get(position).getType().equals("2")) {
						Intent intent = new Intent(context,
								NewsDetailPictures.class);
						intent.putExtra("id", searchBean.getSearchList().get(position).getId());
						FlyUtil.intentForward(context, intent);
					} else {
						Intent intent = new Intent(
								context,
								NewsDetailActivity.class);
						intent.putExtra("id", searchBean.getSearchList().get(position).getId());
						intent.putExtra("title", searchBean.getSearchList().get(position).getTitle());
						FlyUtil.intentForward(context, intent);
					}

				}
			});
            
            
            
            return convertView;
        }
          
    }
	
	/**
	 * Row holders are stored in the view tag so that a recycled row skips its findViewById
	 * lookups.
	 */
	class SingleImageHolder {
		ImageView news_listview_item_iv;
		TextView news_listview_item_tv, categoryLabel;
	}

	class ThreeImageHolder {
		TextView news_listview_item_tv1, categoryLabel;
		ImageView ImageView02, ImageView03, ImageView01;
	}
}
