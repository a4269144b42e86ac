/*
 * ListView adapter for balance detail rows. setListData swaps in a copy of the given list and
 * refreshes. getView reuses recycled rows and fills the title, time and signed amount.
 */
package com.pridenix.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridenix.wallet.R;
import com.pridenix.wallet.entity.W_BalanceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细的列表：标题、时间、金额（收入为 +，支出为 -）
 */
public class W_BalanceDetailAdapter extends BaseAdapter {

	private Context context;
	private List<W_BalanceEntity.RsEntity> list = new ArrayList<W_BalanceEntity.RsEntity>();

	public W_BalanceDetailAdapter(Context context) {
		this.context = context;
	}

	/** 复制一份，调用方之后改动自己的列表不会影响这里 */
	public void setListData(List<W_BalanceEntity.RsEntity> list) {
		// A null argument throws here, because ArrayList's copy constructor needs a collection.
		this.list = new ArrayList<W_BalanceEntity.RsEntity>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public W_BalanceEntity.RsEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wallet_baldetail_list_item_layout, parent, false);
		}
		// amountType 0 gives "+" and any other value "-"; for example amountType 1 with amount
		// 12.5 shows "-12.5".
		W_BalanceEntity.RsEntity item = getItem(position);
		((TextView) convertView.findViewById(R.id.baldetail_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.baldetail_time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.baldetail_money)).setText((item.getAmountType() == 0 ? "+" : "-") + item.getAmount());
		return convertView;
	}
}
