/*
 * Binds comment records to rows inflated from comment_item_baoliao, showing avatar, name, content
 * with expression images, city and like count. The expression map is loaded once in the
 * constructor and reused for every row. getCount reads the list directly, so addData has to run
 * before the adapter is shown. addData does not notify, so callers must refresh the view
 * themselves.
 */
package com.belrano.baoliao.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrano.baoliao.bean.CommentItemVo;
import com.belrano.baoliao.util.ExpressionUtil;
import com.belrano.pridenix.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalBitmap;

public class VoteCommentListAdapter extends BaseAdapter {
	private ArrayList<CommentItemVo> list;
	FinalBitmap fb;
	private Context context;
	private HashMap<String, String> map;

	public VoteCommentListAdapter(Context context) {
		this.context = context;
		fb = FinalBitmap.create(context);
		map = ExpressionUtil.loadMap(context);
	}

	/**
	 * Stores the list reference only; no notifyDataSetChanged is issued here.
	 */
	public void addData(ArrayList<CommentItemVo> list) {

		this.list = list;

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// First use of a row inflates the layout, looks up its child views once and caches them in
		// the tag; later reuse reads them back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_item_baoliao, null);
			holder = new ViewHolder();
			holder.praise = (TextView) convertView.findViewById(R.id.praise);
			holder.user_name = (TextView) convertView
					.findViewById(R.id.user_nickname);
			holder.user_content = (TextView) convertView
					.findViewById(R.id.comment_content);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.user_photo = (ImageView) convertView
					.findViewById(R.id.user_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only an exactly empty string falls back to the default profile drawable. Setting it
		// explicitly stops a recycled row from keeping the previous avatar.
		if (!"".equals(list.get(position).getUserHeadAttr())) {
			fb.display(holder.user_photo, list.get(position).getUserHeadAttr());
		} else {
			holder.user_photo
					.setImageResource(R.drawable.personalcenter_function_profile);
		}
		// The content text is matched against ExpressionUtil.zhengze and turned into spans using
		// the preloaded map.
		SpannableString spannableString = ExpressionUtil.getExpressionString(
				context, list.get(position).getContent(), ExpressionUtil.zhengze, map);
		holder.user_content.setText(spannableString);
		holder.user_name.setText(list.get(position).getUserName());
		// INVISIBLE rather than GONE keeps the address slot's space, so row layout stays the same
		// with or without a city.
		if (list.get(position).getUserCity() != null
				&& !list.get(position).getUserCity().equals("")) {
			holder.address.setText(list.get(position).getUserCity());
			holder.address.setVisibility(View.VISIBLE);
		} else {
			holder.address.setVisibility(View.INVISIBLE);
		}
		holder.praise.setText(list.get(position).getLikeCount());
		return convertView;
	}

	/**
	 * Per-row cache of child views, stored as the row's tag.
	 */
	private class ViewHolder {
		private TextView user_name;
		private TextView user_content;
		private TextView address;
		private TextView praise;
		private ImageView user_photo;

	}
}
