/*
 * Lists the logged-in user's orders. onCreate stops early when isLogin fails; otherwise it binds
 * an OrderAdapter to the orders list and fetches the list once through RemoteImpl.getMyOrders. On
 * success the entries are appended, the adapter is refreshed, and the empty hint is shown only if
 * nothing arrived. Each row shows the order name and the label getStatusText maps from its status
 * code.
 */
package com.pridenix.sinostore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.pridenix.config.Constants;
import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinostore.BaseActivity;
import com.pridenix.sinostore.R;
import com.pridenix.sinostore.api.RemoteImpl;
import com.pridenix.sinostore.bean.OrderListVo;
import com.pridenix.sinostore.bean.OrderVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物：已登录用户的订单和订单状态；未登录时打开登录页
 */
public class MyMallActivity extends BaseActivity {

	/**
	 * Backing list shared by the fetch callback and OrderAdapter; it is only ever appended to,
	 * never cleared.
	 */
	private List<OrderVo> orders = new ArrayList<OrderVo>();
	private OrderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When not logged in, the activity finishes before setContentView, so no layout, adapter
		// or request is created.
		if (!isLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.shop_activity_my_mall);
		titleView.setText("我的订单");
		adapter = new OrderAdapter();
		((ListView) findViewById(R.id.shop_order_list)).setAdapter(adapter);
		new MyAsyncTask<OrderListVo>(this, true) {
			@Override
			public OrderListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getMyOrders();
			}

			@Override
			public void after(OrderListVo result) {
				if (result != null && "0".equals(result.getCode())) {
					orders.addAll(result.getList());
					adapter.notifyDataSetChanged();
					// Checked after appending, so the empty hint appears only when the server
					// returned an empty list.
					findViewById(R.id.shop_order_empty).setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
				} else {
					showShortToast(result == null ? "加载失败" : result.getMessage());
				}
			}

			@Override
			public void exception() {
				showShortToast("网络异常");
			}
		}.execute();
	}

	/** 订单状态码对应的文字 */
	private static String getStatusText(String status) {
		// A switch on a String compares with equals, and every Constants code here must be a
		// compile-time constant for it to compile. A code that matches no case falls to default
		// and is shown raw.
		switch (status) {
		case Constants.UNPAID_CODE:
			return "待支付";
		case Constants.UNFILLEDORDER_CODE:
			return "未成团";
		case Constants.SHIPPED_CODE:
			return "待发货";
		case Constants.TAKEGOODS_CODE:
			return "待取货";
		case Constants.FINISH_CODE:
			return "已完成";
		case Constants.CANCEL_CODE:
			return "取消订单";
		case Constants.PAST_CODE:
			return "已过期";
		case Constants.CLOSE_CODE:
			return "已关闭";
		case Constants.CANCELED_CODE:
			return "已取消";
		case Constants.SHIPMENTS_CODE:
			return "已发货";
		case Constants.GETGOODS_CODE:
			return "可以取货";
		case Constants.YETTAKEGOODS_CODE:
			return "已取货";
		case Constants.HAVETORECEIVE_CODE:
			return "待收货";
		case Constants.CANCELED_SUCCESS_CODE:
			return "申请退货成功";
		default:
			return status;
		}
	}

	class OrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public OrderVo getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row view is inflated only when the ListView has no recycled one to pass in.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyMallActivity.this).inflate(R.layout.shop_order_item, parent, false);
			}
			((TextView) convertView.findViewById(R.id.shop_order_name)).setText(getItem(position).getName());
			((TextView) convertView.findViewById(R.id.shop_order_status)).setText(getStatusText(getItem(position).getStatus()));
			return convertView;
		}
	}
}
