/*
 * Shows pages of events in the shared event_item row and opens an event when its row is tapped.
 * notifyDatas either starts over or appends; getView fills in the picture, the name and an ended
 * marker. openEvent chooses between EventOffLineActivity and EventDetailActivity and packs the
 * detail page's extras. setUrl must be called first, because both the picture URL and the page URL
 * begin with its prefixes.
 */
package com.belrano.activitymoudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.activitymoudle.activity.EventDetailActivity;
import com.belrano.activitymoudle.activity.EventOffLineActivity;
import com.belrano.activitymoudle.beans.EventItem;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.pridenix.R;
import com.belrano.pridenix.config.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName EventAdapter
 * @Description 活动列表适配器，点击打开活动页面，已结束的活动打开下线页面
 */
public class EventAdapter extends BaseAdapter {
	private Context context;
	private ImageFetcher imageFetcher;
	private List<EventItem> datas = new ArrayList<EventItem>();
	private String actUrl;
	private String imgUrl;

	public EventAdapter(Context context, ImageFetcher imageFetcher) {
		this.context = context;
		this.imageFetcher = imageFetcher;
	}

	public void setUrl(String actUrl, String imgUrl) {
		this.actUrl = actUrl;
		this.imgUrl = imgUrl;
	}

	/**
	 * 第1页替换原有数据，之后的页追加在后面
	 */
	public void notifyDatas(List<EventItem> events, int pageNum) {
		// Example: page 1 with 10 items gives 10 rows, page 2 with 10 more gives 20, and a later
		// page 1 drops back to 10; items are not checked for duplicates.
		if (pageNum == 1) {
			datas.clear();
		}
		datas.addAll(events);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.event_item, parent, false);
		}
		final EventItem item = datas.get(position);
		imageFetcher.loadImage(imgUrl + item.getList_url(), (ImageView) convertView.findViewById(R.id.iv_event_pic));
		((TextView) convertView.findViewById(R.id.tv_event_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.tv_event_state)).setText("3".equals(item.getStatus()) ? "活动已结束" : "");
		// The listener captures this row's item, so it is replaced each time a recycled view is
		// bound.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openEvent(context, item, actUrl, imgUrl);
			}
		});
		return convertView;
	}

	/**
	 * 打开活动页面；已结束（status 3）的活动打开下线页面
	 */
	static void openEvent(Context context, EventItem item, String actUrl, String imgUrl) {
		// Package-private and static, so CollectEventAdapter can open its items the same way
		// without an EventAdapter instance.
		Intent it;
		if ("3".equals(item.getStatus())) {
			it = new Intent(context, EventOffLineActivity.class);
			it.putExtra(EventOffLineActivity.TITLE, item.getName());
		} else {
			// The values are joined without URL encoding, and Constants are read at tap time. For
			// example, actUrl "A" and id "7" give "A?id=7&product_id=…&user_id=…&user_name=…".
			String url = actUrl + "?id=" + item.getId() + "&product_id=" + Constants.proIden + "&user_id="
					+ Constants.userId + "&user_name=" + Constants.userName;
			it = new Intent(context, EventDetailActivity.class);
			it.putExtra(EventDetailActivity.ACTIVITYID, item.getId());
			it.putExtra(EventDetailActivity.TITLE, item.getName());
			it.putExtra(EventDetailActivity.CONTENT, item.getShare_content());
			it.putExtra(EventDetailActivity.URL, url);
			// The share picture is the same full URL that the row image is loaded from.
			it.putExtra(EventDetailActivity.PIC_URL, imgUrl + item.getList_url());
			it.putExtra(EventDetailActivity.TYPE, item.getType());
			it.putExtra(EventDetailActivity.SHARE_URL, item.getShare_url());
		}
		context.startActivity(it);
	}
}
