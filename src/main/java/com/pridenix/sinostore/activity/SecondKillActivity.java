/*
 * Flash-sale screen: reuses the goods detail layout, reads the id and activityId extras, fetches
 * through getSecondKill, and renders with GoodsDetailActivity.showGoods, prefixing the price with
 * the flash-sale label.
 */
package com.pridenix.sinostore.activity;

import android.os.Bundle;

import com.pridenix.sinologin.task.MyAsyncTask;
import com.pridenix.sinostore.BaseActivity;
import com.pridenix.sinostore.R;
import com.pridenix.sinostore.api.RemoteImpl;
import com.pridenix.sinostore.bean.GoodsDetailVo;

/**
 * 限时秒杀：秒杀商品与秒杀价
 */
public class SecondKillActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Same layout as the detail screen. This is required because showGoods finds the
		// shop_detail_* views by id.
		setContentView(R.layout.shop_activity_goods_detail);
		titleView.setText("限时秒杀");
		final String id = getIntent().getStringExtra("id");
		final String activityId = getIntent().getStringExtra("activityId");
		new MyAsyncTask<GoodsDetailVo>(this, true) {
			@Override
			public GoodsDetailVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().getSecondKill(id, activityId);
			}

			@Override
			public void after(GoodsDetailVo result) {
				GoodsDetailActivity.showGoods(SecondKillActivity.this, result, "秒杀价：");
			}

			@Override
			public void exception() {
				showShortToast("网络异常");
			}
		}.execute();
	}
}
