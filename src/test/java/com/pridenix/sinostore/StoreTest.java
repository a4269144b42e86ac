/*
 * Checks the store module's screens against the stub: the goods list and a detail page, a
 * flash-sale page, and the order list, which needs a signed-in user. row() renders one adapter row
 * without a recycled view and joins its texts, so a whole row is compared in one assertion.
 */
package com.pridenix.sinostore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrano.pridenix.AppTestCase;
import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinostore.activity.FirstActivity;
import com.pridenix.sinostore.activity.GoodsDetailActivity;
import com.pridenix.sinostore.activity.MyMallActivity;
import com.pridenix.sinostore.activity.SecondKillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StoreTest extends AppTestCase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The texts of one list row, joined by "|". */
	private static String row(ListView list, int position, int... ids) {
		android.view.View v = list.getAdapter().getView(position, null, list);
		StringBuilder b = new StringBuilder();
		for (int id : ids) {
			b.append(b.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
		}
		return b.toString();
	}

	/**
	 * Takes the next started activity off the queue; returns null if there is none.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void shoppingTabListsGoodsAndOpensDetail() {
		FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.shop_goods_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("东北大米 5kg|￥39.9元", row(list, 0, R.id.shop_goods_name, R.id.shop_goods_price));
		assertEquals("电台定制雨伞|500辣椒币", row(list, 1, R.id.shop_goods_name, R.id.shop_goods_price));
		assertEquals("有机蔬菜礼盒|￥68元+100辣椒币", row(list, 2, R.id.shop_goods_name, R.id.shop_goods_price));
		// Clicking position 2 opens the detail screen for that item, whose name and price match
		// the list row.
		list.performItemClick(null, 2, 2);
		Intent intent = nextStarted();
		assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
		GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
		waitFor(() -> "有机蔬菜礼盒".equals(text(d, R.id.shop_detail_name)));
		assertEquals("￥68元+100辣椒币", text(d, R.id.shop_detail_price));
	}

	@Test
	public void flashSaleShowsItsGoods() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondKillActivity.class)
				.putExtra("id", "31").putExtra("activityId", "7");
		SecondKillActivity a = Robolectric.buildActivity(SecondKillActivity.class, intent).setup().get();
		waitFor(() -> "秒杀：土鸡蛋 30枚".equals(text(a, R.id.shop_detail_name)));
		assertEquals("秒杀价：￥9.9元", text(a, R.id.shop_detail_price));
	}

	@Test
	public void myOrdersNeedSignIn() {
		// Empty user fields mark nobody as signed in; the order screen then finishes and starts an
		// intent that resolves to the login screen.
		SinoStore.initData("", "", "", "", "0");
		MyMallActivity out = Robolectric.buildActivity(MyMallActivity.class).setup().get();
		assertTrue(out.isFinishing());
		Intent login = nextStarted();
		assertEquals(LoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(login, 0).activityInfo.name);

		// Once initData has signed a user in, the same screen stays open and lists the three
		// orders with their states.
		SinoStore.initData("501", "1001", "13800000001", "小明", "120");
		MyMallActivity a = Robolectric.buildActivity(MyMallActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.shop_order_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("东北大米 5kg|待支付", row(list, 0, R.id.shop_order_name, R.id.shop_order_status));
		assertEquals("电台定制雨伞|待收货", row(list, 1, R.id.shop_order_name, R.id.shop_order_status));
		assertEquals("有机蔬菜礼盒|已完成", row(list, 2, R.id.shop_order_name, R.id.shop_order_status));
	}
}
