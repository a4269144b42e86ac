/*
 * Home list of store items. onCreateView inflates a ListView, binds a GoodsAdapter over goodsList,
 * opens GoodsDetailActivity with the tapped item's id, and starts loadGoods. A successful reply
 * replaces goodsList and host together and refreshes the adapter. A reply with a failure code is
 * ignored silently, while an exception toasts only when the fragment still has an activity.
 */
package com.pridenix.sinostore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinostore.R;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.api.RemoteImpl;
import com.pridenix.sinostore.bean.GoodsListVo;
import com.pridenix.sinostore.bean.GoodsVo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 购物：商城的商品，点击进入商品详情
 */
public class FirstFragment extends Fragment {

	/**
	 * ListView positions index straight into this list in both the click listener and the adapter,
	 * so the list and the adapter refresh must change together.
	 */
	private List<GoodsVo> goodsList = new ArrayList<GoodsVo>();
	/**
	 * Stays empty until the first successful load, which fills the list at the same time.
	 */
	private String host = "";
	private GoodsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root must be a ListView, since the inflated view is cast to one directly.
		ListView listView = (ListView) inflater.inflate(R.layout.shop_fragment_first, container, false);
		adapter = new GoodsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
				intent.putExtra("goodsId", goodsList.get(position).getId());
				startActivity(intent);
			}
		});
		loadGoods();
		return listView;
	}

	private void loadGoods() {
		new MyAsyncTask<GoodsListVo>(getActivity(), false) {
			@Override
			public GoodsListVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getGoodsList();
			}

			@Override
			public void after(GoodsListVo result) {
				if (result != null && "0".equals(result.getCode())) {
					host = result.getHost();
					// Clearing before adding lets a reload replace the items instead of
					// duplicating them.
					goodsList.clear();
					goodsList.addAll(result.getList());
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void exception() {
				// The fragment may be detached by the time the request fails. getActivity is then
				// null and no toast can be shown.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	class GoodsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return goodsList.size();
		}

		@Override
		public GoodsVo getItem(int position) {
			return goodsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_goods_item, parent, false);
			}
			GoodsVo goods = getItem(position);
			// The image address is built the same way as on the detail screen: host followed by
			// the relative img_url.
			FinalBitmap.create(parent.getContext()).display((ImageView) convertView.findViewById(R.id.shop_goods_img),
					host + goods.getImg_url());
			((TextView) convertView.findViewById(R.id.shop_goods_name)).setText(goods.getName());
			((TextView) convertView.findViewById(R.id.shop_goods_price)).setText(goods.priceText());
			return convertView;
		}
	}
}
