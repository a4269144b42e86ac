/*
 * Shows a programme schedule: each row has a time, a programme name, an optional date and a
 * coloured circle chosen from the item's numeric type. The isDate flag, fixed at construction,
 * decides whether the date view is looked up and filled.
 */
package com.belrano.pridenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.PlayBillBean;

import java.util.List;

public class PlayBillAdapter extends BaseAdapter {
	List<PlayBillBean> data;
	LayoutInflater mInflater;
	boolean isDate;
	private Context context;

	public PlayBillAdapter(Context context, List<PlayBillBean> data,
			boolean isDate) {
		// With a null context nothing is assigned, so data stays null and getCount returns 0.
		if (context != null) {
			this.context = context;
			this.data = data;
			this.isDate = isDate;
			mInflater = LayoutInflater.from(context);
		}
	}

	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the views of one row; date is only filled when isDate is set.
	 */
	class ViewHolder {
		TextView date;

		public TextView getDate() {
			return date;
		}

		public void setDate(TextView date) {
			this.date = date;
		}

		TextView time;
		TextView Name;
		ImageView circle;

		public TextView getTime() {
			return time;
		}

		public void setTime(TextView time) {
			this.time = time;
		}

		public TextView getName() {
			return Name;
		}

		public void setName(TextView name) {
			Name = name;
		}

		public ImageView getCircle() {
			return circle;
		}

		public void setCircle(ImageView circle) {
			this.circle = circle;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholer = null;
		if (convertView == null) {
			viewholer = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_jiemulist_item,
					null);
			// Without isDate the holder's date stays null, and the bind step below never touches
			// it.
			if (isDate)
				viewholer.setDate((TextView) convertView
						.findViewById(R.id.billDate));
			viewholer.setTime((TextView) convertView
					.findViewById(R.id.billTime));
			viewholer.setName((TextView) convertView
					.findViewById(R.id.billName));
			viewholer.setCircle((ImageView) convertView
					.findViewById(R.id.billCircle));
			convertView.setTag(viewholer);

		} else {
			viewholer = (ViewHolder) convertView.getTag();
		}
		PlayBillBean bean = data.get(position);
		if(isDate){
			viewholer.getDate()
			.setText(bean.getDate());
			// The date view is made visible on each bind when dates are shown.
			viewholer.getDate().setVisibility(View.VISIBLE);
		}
		viewholer.getTime().setText(bean.getTime());
		viewholer.getName().setText(bean.getJiemuname());

		// Type text is parsed to a number; a value that fails to parse, such as "abc", is caught
		// and leaves 0, so the circle turns gray. "1" gives yellow and "2" red; any other number
		// sets no drawable here.
		int type = 0;
		try {
			type = Integer.valueOf(bean.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (type) {
		case 0:
			viewholer.getCircle().setImageDrawable(
					context.getResources().getDrawable(
							R.drawable.bill_circle_gray));
			break;
		case 1:
			viewholer.getCircle()
					.setImageDrawable(
							context.getResources().getDrawable(
									R.drawable.bill_circle_yellow));
			break;
		case 2:
			viewholer.getCircle().setImageDrawable(
					context.getResources().getDrawable(
							R.drawable.bill_circle_red));
			break;

		}

		return convertView;
	}

}
