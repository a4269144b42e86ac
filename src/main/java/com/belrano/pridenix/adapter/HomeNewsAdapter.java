/*
 * Backs the news list with two row layouts: items of type "2" get a three-image row and all others
 * a single-image row. getView picks the layout through getItemViewType and reuses the row's holder
 * from the view tag. It fills the title and a category flag by matching the item's class id
 * against the titles list. Images load through FinalBitmap from ConnectionUtil.localUrl plus each
 * item's relative path, and every row gets a click listener that opens a detail screen chosen by
 * the same type check.
 */
package com.belrano.pridenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.NewsDetailActivity;
import com.belrano.pridenix.activity.NewsDetailPictures;
import com.belrano.pridenix.bean.FirstBean;
import com.belrano.pridenix.bean.NewsTiltles;
import com.belrano.pridenix.http.ConnectionUtil;
import com.belrano.pridenix.util.FlyUtil;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomeNewsAdapter extends BaseAdapter {
	/**
	 * Both lists are kept by reference, so changes the caller makes show up on the next getView;
	 * titles is looped over on every bind and so must be non-null.
	 */
	public HomeNewsAdapter(Activity mContext, List<FirstBean.NewsItem> news,
			List<NewsTiltles.NewsTitleItem> titles) {
		this.context = mContext;
		this.news = news;
		this.titles = titles;
	}

	private Context context;

	private List<FirstBean.NewsItem> news;
	private List<NewsTiltles.NewsTitleItem> titles;

	/**
	 * Returns 0 for type "2" and 1 otherwise, which stays inside the two types declared by
	 * getViewTypeCount. ListView only hands back a convertView of the same type, so the holder
	 * cast in getView matches.
	 */
	@Override
	public int getItemViewType(int position) {
		if (news.get(position).getType().equals("2")) {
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
	public int getCount() {
		return news == null ? 0 : news.size();

	}

	@Override
	public Object getItem(int position) {
		return news.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the view type of the latest getView call only; it is shared instance state, not kept
	 * per row.
	 */
	private int type;

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 加载默认图
		Bitmap loadingBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.news_defult_picture);
		// 加载失败图
		Bitmap laodfailBitmap = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.news_defult_picture);
		final SingleImageHolder singleHolder;
		final ThreeImageHolder threeHolder;
		// Only one of the two holders is assigned per call, depending on the branch taken below.
		type = getItemViewType(position);
		if (type == 0) {
			// A new row is inflated and its children looked up once, then the holder is stored in
			// the tag so recycled rows skip findViewById.
			if (convertView == null) {
				threeHolder = new ThreeImageHolder();
				convertView = View.inflate(context,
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

			// Three-image rows cut the trimmed title to 16 characters plus "...": a 20-character
			// title shows as its first 16 characters and the dots, while a 16-character title is
			// shown whole.
			if (news.get(position).getTitle().trim().length() > 16) {
				threeHolder.news_listview_item_tv1.setText(news.get(position)
						.getTitle().trim().substring(0, 16) + "...");

			} else {
				threeHolder.news_listview_item_tv1.setText(news.get(position)
						.getTitle().trim());
			}

			// The loop does not stop at a match, so the last matching entry wins. With no match
			// the label stays empty.
			threeHolder.categoryLabel.setText("");
			// Clearing text and background first keeps a recycled row from showing the previous
			// item's flag.
			threeHolder.categoryLabel.setBackgroundResource(0);
			for (int i = 0; i < titles.size(); i++) {
				if (titles.get(i).getClassid()
						.equals(news.get(position).getClass_id().trim())) {
					// Class ids under three characters get the short flag and the name padded with
					// one space on each side, so id "12" named X shows as " X ". Longer ids get
					// the red flag for one fixed name and grey for every other.
					if (titles.get(i).getClassid().length() < 3) {
						threeHolder.categoryLabel
								.setBackgroundResource(R.drawable.news_short_flag);
						threeHolder.categoryLabel.setText(" "
								+ titles.get(i).getClass_name().trim() + " ");
					} else {
						if (titles.get(i).getClass_name().trim().equals("党政新闻")) {
							threeHolder.categoryLabel
									.setBackgroundResource(R.drawable.news_flag_red);
						} else {
							threeHolder.categoryLabel
									.setBackgroundResource(R.drawable.news_flag_grey);
						}
						threeHolder.categoryLabel.setText(titles.get(i).getClass_name()
								.trim());
					}
				}

			}

			// Each image view loads its own path from the item, all prefixed with
			// ConnectionUtil.localUrl and sharing the same placeholder and failure bitmaps.
			FinalBitmap.create(context).display(
					threeHolder.ImageView01,
					ConnectionUtil.localUrl
							+ news.get(position).getImg_url(), loadingBitmap,
					laodfailBitmap);
			FinalBitmap.create(context).display(
					threeHolder.ImageView02,
					ConnectionUtil.localUrl
							+ news.get(position).getImg_url1(), loadingBitmap,
					laodfailBitmap);
			FinalBitmap.create(context).display(
					threeHolder.ImageView03,
					ConnectionUtil.localUrl
							+ news.get(position).getImg_url2(), loadingBitmap,
					laodfailBitmap);
		} else {
			if (convertView == null) {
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

			// Type "3" items show their video thumbnail path; any other type that is not "2" shows
			// the main image path.
			if (news.get(position).getType().equals("3")) {
				FinalBitmap.create(context).display(
						singleHolder.news_listview_item_iv,
						ConnectionUtil.localUrl
								+ news.get(position).getVideo_img(),
						loadingBitmap, laodfailBitmap);
			} else {
				FinalBitmap.create(context).display(
						singleHolder.news_listview_item_iv,
						ConnectionUtil.localUrl
								+ news.get(position).getImg_url(), loadingBitmap,
						laodfailBitmap);
			}

			// Single-image rows show the whole trimmed title without the 16-character cut.
			singleHolder.news_listview_item_tv.setText(news.get(position).getTitle()
					.trim());
			singleHolder.categoryLabel.setText("");
			singleHolder.categoryLabel.setBackgroundResource(0);
			// Same class id matching and flag rules as the three-image branch.
			for (int i = 0; i < titles.size(); i++) {
				if (titles.get(i).getClassid()
						.equals(news.get(position).getClass_id().trim())) {
					if (titles.get(i).getClassid().length() < 3) {
						singleHolder.categoryLabel
								.setBackgroundResource(R.drawable.news_short_flag);
						singleHolder.categoryLabel.setText(" "
								+ titles.get(i).getClass_name().trim() + " ");
					} else {
						if (titles.get(i).getClass_name().trim().equals("党政新闻")) {
							singleHolder.categoryLabel
									.setBackgroundResource(R.drawable.news_flag_red);
						} else {
							singleHolder.categoryLabel
									.setBackgroundResource(R.drawable.news_flag_grey);
						}
						singleHolder.categoryLabel.setText(titles.get(i).getClass_name().trim());
					}
				}
			}
		}
		// A listener is set on every call so a recycled row opens the item at its current
		// position. Type "2" opens NewsDetailPictures and others open NewsDetailActivity, each
		// passing the item's id under "id" and launching through FlyUtil.intentForward.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				if ("2".equals(news.get(position).getType())) {
					intent = new Intent(context, NewsDetailPictures.class);
					intent.putExtra("id", news.get(position).getId());
					FlyUtil.intentForward(context, intent);

				} else {
					intent = new Intent(context, NewsDetailActivity.class);
					intent.putExtra("id", news.get(position).getId());
					FlyUtil.intentForward(context, intent);
				}
			}
		});

		return convertView;
	}

	class ThreeImageHolder {
		ImageView ImageView01, ImageView02, ImageView03;
		TextView news_listview_item_tv1, categoryLabel;
	}

	class SingleImageHolder {
		ImageView news_listview_item_iv;
		TextView news_listview_item_tv, categoryLabel;
	}
}
