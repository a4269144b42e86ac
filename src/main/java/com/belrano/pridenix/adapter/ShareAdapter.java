/*
 * Fixed five-cell adapter for the share panel that pairs an icon with a label by index. The item
 * for a position is the position itself, so callers map a click to a platform by that index.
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

/**
 * 分享面板的五个平台，顺序为：微信、朋友圈、新浪微博、QQ、QQ空间
 */
public class ShareAdapter extends BaseAdapter {

	/**
	 * ICONS and NAMES are parallel arrays, and getCount reads only ICONS, so both must keep the
	 * same length and order.
	 */
	private static final int[] ICONS = { R.drawable.share_weixin, R.drawable.share_circle,
			R.drawable.share_sina, R.drawable.share_qq, R.drawable.share_qzone };
	private static final int[] NAMES = { R.string.share_weixin, R.string.share_circle,
			R.string.share_sina, R.string.share_qq, R.string.share_qzone };

	private Context context;

	public ShareAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ICONS.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent and attach set to false keeps the grid's layout params for
			// the cell.
			convertView = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.share_icon)).setImageResource(ICONS[position]);
		((TextView) convertView.findViewById(R.id.share_name)).setText(NAMES[position]);
		return convertView;
	}
}
