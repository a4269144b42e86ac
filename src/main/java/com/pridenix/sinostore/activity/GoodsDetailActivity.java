/*
 * Goods detail screen: reads the goodsId extra, fetches the detail through RemoteImpl inside a
 * MyAsyncTask, and renders it with showGoods. SecondKillActivity reuses showGoods with its own
 * price prefix, so the view ids looked up there must exist in both screens' layout.
 */
package com.pridenix.sinostore.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinostore.BaseActivity;
import com.pridenix.sinostore.R;
import com.pridenix.sinostore.api.RemoteImpl;
import com.pridenix.sinostore.bean.GoodsDetailVo;

import net.tsz.afinal.FinalBitmap;

/**
 * 商品详情：图片、名称、价格
 */
public class GoodsDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity_goods_detail);
		titleView.setText("商品详情");
		// A missing extra gives null, which is passed straight on to getGoodsDetail.
		final String goodsId = getIntent().getStringExtra("goodsId");
		new MyAsyncTask<GoodsDetailVo>(this, true) {
			@Override
			public GoodsDetailVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getGoodsDetail(goodsId);
			}

			@Override
			public void after(GoodsDetailVo result) {
				// An empty prefix shows priceText alone.
				showGoods(GoodsDetailActivity.this, result, "");
			}

			@Override
			public void exception() {
				showShortToast("网络异常");
			}
		}.execute();
	}

	/**
	 * 商品详情与秒杀页共用：显示图片、名称和 pricePrefix 加价格；失败时提示服务器的消息
	 */
	static void showGoods(BaseActivity activity, GoodsDetailVo result, String pricePrefix) {
		// A null result or any code other than "0" shows a toast (a fixed load-failure text when
		// null, otherwise the server message) and leaves the views unchanged.
		if (result == null || !"0".equals(result.getCode())) {
			activity.showShortToast(result == null ? "加载失败" : result.getMessage());
			return;
		}
		// The image address is host followed by the item's relative img_url; for example host "H/"
		// and img_url "a.jpg" give "H/a.jpg".
		FinalBitmap.create(activity).display((ImageView) activity.findViewById(R.id.shop_detail_img),
				result.getHost() + result.getGoods().getImg_url());
		((TextView) activity.findViewById(R.id.shop_detail_name)).setText(result.getGoods().getName());
		((TextView) activity.findViewById(R.id.shop_detail_price)).setText(pricePrefix + result.getGoods().priceText());
	}
}
