/*
 * Lists the events the user applied to, using the shared event_item row: each row gets its picture
 * through ImageFetcher, the event name and a state text taken from apply_status. The rows live in
 * the adapter's own ArrayList, which notifyDatas replaces as a whole. setUrl must be called before
 * rows are drawn so the image prefix is set.
 */
package com.belrano.activitymoudle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.activitymoudle.beans.ApplyEventItem;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.pridenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ApplyEventAdapter
 * @Description 我报名的活动，行上显示报名状态
 */
public class ApplyEventAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Never reassigned; notifyDatas clears and refills it, so getCount and getView always read the
	 * same list.
	 */
	private List<ApplyEventItem> datas = new ArrayList<ApplyEventItem>();
	private ImageFetcher imageFetcher;
	private String imgUrl;

	public ApplyEventAdapter(Context context, List<ApplyEventItem> datas, ImageFetcher imageFetcher) {
		this.context = context;
		this.imageFetcher = imageFetcher;
		notifyDatas(datas);
	}

	/**
	 * Only the image prefix is kept; every row's picture URL is imgUrl followed by that row's
	 * list_url.
	 */
	public void setUrl(String actUrl, String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void notifyDatas(List<ApplyEventItem> applyevents) {
		datas.clear();
		// A null list leaves the adapter empty instead of failing.
		if (applyevents != null) {
			datas.addAll(applyevents);
		}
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
		// Recycled rows are reused as they come; every field below is set again, so no old content
		// shows through.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.event_item, parent, false);
		}
		ApplyEventItem item = datas.get(position);
		imageFetcher.loadImage(imgUrl + item.getList_url(), (ImageView) convertView.findViewById(R.id.iv_event_pic));
		((TextView) convertView.findViewById(R.id.tv_event_name)).setText(item.getName());
		// apply_status：0 审核中，1 报名成功，2 未通过
		String status = item.getApply_status();
		((TextView) convertView.findViewById(R.id.tv_event_state))
				.setText("1".equals(status) ? "报名成功" : "2".equals(status) ? "未通过" : "审核中");
		// By this point any status other than "1" or "2", null included, has produced 审核中.
		return convertView;
	}
}
