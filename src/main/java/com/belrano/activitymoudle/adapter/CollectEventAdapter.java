/*
 * Lists the user's collected events with a checkbox on each row and wires the page's delete
 * button. Checking a row adds its event id to selectedIds and unchecking removes it; the delete
 * button passes a copy of those ids to the DeleteEventListener. Tapping a row opens the event
 * through EventAdapter.openEvent. notifyDatas replaces the rows and clears the selection, and
 * setUrl supplies the prefixes for pictures and page URLs.
 */
package com.belrano.activitymoudle.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.activitymoudle.beans.CollectEventItem;
import com.belrano.activitymoudle.waterfall.bitmaputil.ImageFetcher;
import com.belrano.pridenix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName CollectEventAdapter
 * @Description 我收藏的活动：每行可勾选，点页面上的“删除选中”把勾选的 id 交给 DeleteEventListener
 */
public class CollectEventAdapter extends BaseAdapter {
	private Context context;
	private ImageFetcher imageFetcher;
	private List<CollectEventItem> datas = new ArrayList<CollectEventItem>();
	/**
	 * A LinkedHashSet keeps ids in the order they were checked and holds each id only once.
	 */
	private Set<String> selectedIds = new LinkedHashSet<String>();
	private String actUrl;
	private String imgUrl;
	private DeleteEventListener deleteEventListener;

	/**
	 * The context must be an Activity whose content view already contains btn_delete_event,
	 * because the constructor casts it and looks the button up immediately.
	 */
	public CollectEventAdapter(Context context, ImageFetcher imageFetcher) {
		this.context = context;
		this.imageFetcher = imageFetcher;
		((Activity) context).findViewById(R.id.btn_delete_event).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteEventListener != null) {
					// A new list is passed, so the listener gets a snapshot that later checkbox
					// changes do not alter.
					deleteEventListener.onDelete(new ArrayList<String>(selectedIds));
				}
			}
		});
	}

	public void setUrl(String actUrl, String imgUrl) {
		this.actUrl = actUrl;
		this.imgUrl = imgUrl;
	}

	/**
	 * 换成新的数据，之前的勾选作废
	 */
	public void notifyDatas(List<CollectEventItem> collectevents) {
		datas.clear();
		datas.addAll(collectevents);
		// Ids of the old rows are dropped, so a delete never sends ids that are no longer shown.
		selectedIds.clear();
		notifyDataSetChanged();
	}

	public void setDeleteEventListener(DeleteEventListener deleteEventListener) {
		this.deleteEventListener = deleteEventListener;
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
		final CollectEventItem item = datas.get(position);
		imageFetcher.loadImage(imgUrl + item.getList_url(), (ImageView) convertView.findViewById(R.id.iv_event_pic));
		((TextView) convertView.findViewById(R.id.tv_event_name)).setText(item.getName());
		String state = "";
		// Status "3" shows 活动已结束 even when an end time exists; otherwise an empty end_time leaves
		// the state blank.
		if ("3".equals(item.getStatus())) {
			state = "活动已结束";
		} else if (!TextUtils.isEmpty(item.getEnd_time())) {
			// end_time is in seconds; multiplying by 1000 gives the milliseconds Date expects,
			// e.g. "60" becomes 60000.
			state = "截止 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(item.getEnd_time()) * 1000));
		}
		((TextView) convertView.findViewById(R.id.tv_event_state)).setText(state);
		CheckBox cb_select = (CheckBox) convertView.findViewById(R.id.cb_event_select);
		// The listener is removed first because on a recycled row it still belongs to the previous
		// item, and setChecked would otherwise add or remove that item's id.
		cb_select.setOnCheckedChangeListener(null);
		cb_select.setVisibility(View.VISIBLE);
		// The checked state comes from selectedIds rather than the recycled view, so it stays with
		// the item while the list scrolls.
		cb_select.setChecked(selectedIds.contains(item.getId()));
		cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					selectedIds.add(item.getId());
				} else {
					selectedIds.remove(item.getId());
				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// CollectEventItem extends EventItem, so the same open logic applies, including
				// the offline page for status "3".
				EventAdapter.openEvent(context, item, actUrl, imgUrl);
			}
		});
		return convertView;
	}

	/**
	 * 删除：交出勾选的活动 id
	 */
	public interface DeleteEventListener {
		void onDelete(List<String> idList);
	}
}
