/*
 * Binds each collected item to a recycled row that shows its title, its time text and an image
 * loaded by FinalBitmap. The adapter keeps a reference to the caller's list rather than a copy, so
 * the count and the rows follow whatever the owning screen changes, once it calls
 * notifyDataSetChanged.
 */
package com.belrano.pridenix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.MyCollectBaoliaoItem;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 收藏的爆料：标题、时间和第一张图片。列表由页面持有，改动后页面调用 notifyDataSetChanged
 */
public class BLCollectAdapter extends BaseAdapter {

	private List<MyCollectBaoliaoItem> list;
	private LayoutInflater inflater;
	private FinalBitmap finalBitmap;
	private Bitmap defaultPic;

	public BLCollectAdapter(Context context, List<MyCollectBaoliaoItem> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.finalBitmap = FinalBitmap.create(context);
		// Decoded once per adapter and used as both the loading and the failure image for every
		// row.
		this.defaultPic = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_pic_bg);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an id stops matching its item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_listview_item_single, parent, false);
		}
		// Child views come through ViewHolder, which caches them in the row's tag, so a recycled
		// row skips findViewById.
		MyCollectBaoliaoItem item = list.get(position);
		((TextView) ViewHolder.getViewById(convertView, R.id.news_listview_item_tv)).setText(item.getDis_title());
		((TextView) ViewHolder.getViewById(convertView, R.id.tv)).setText(item.getBefore_time());
		ImageView image = (ImageView) ViewHolder.getViewById(convertView, R.id.news_listview_item_iv);
		finalBitmap.display(image, item.getImg_url(), defaultPic, defaultPic);
		return convertView;
	}
}
