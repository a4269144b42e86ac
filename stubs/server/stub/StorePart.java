/*
 * Stand-in for the mall (mall.example/app_v1.3.0/, form field "por", success code "0") and for the
 * wallet's balance details on the portal, over data/store.json. Mall pors beside the collections'
 * 506 and 507: 508 the store's goods, 509 one goods' detail (goods_id), 510 a flash sale (id,
 * activity_id), 512 a user's orders (user_id). Portal por 1101: a user's balance details (userId,
 * page, count, amountType "" all / "0" income / "1" spending), success code "100", num = pages.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class StorePart {

	static void register() {
		StubServer.por("508", r -> mall(r) ? goods() : null);
		StubServer.por("509", r -> mall(r) ? goods(find("goods", "id", r.get("goods_id"))) : null);
		StubServer.por("510", r -> mall(r) ? goods(find("seckill", "id", r.get("id"), "activity_id", r.get("activity_id"))) : null);
		StubServer.por("512", r -> mall(r) ? orders(r.get("user_id")) : null);
		StubServer.por("1101", r -> "portal.example".equals(r.host) ? balance(r) : null);
	}

	private static boolean mall(StubServer.Request r) {
		return "mall.example".equals(r.host);
	}

	private static JSONObject data() {
		return StubServer.data("store");
	}

	private static JSONObject ok(String code) {
		JSONObject o = JSONObject.parseObject(StubServer.code(code, "成功"));
		o.put("host", data().getString("host"));
		return o;
	}

	/** The entry of the list whose keys have the given values (key, value, key, value ...), or null. */
	private static JSONObject find(String list, String... keyValues) {
		for (Object e : data().getJSONArray(list)) {
			JSONObject g = (JSONObject) e;
			boolean all = true;
			for (int i = 0; i < keyValues.length; i += 2) {
				all &= keyValues[i + 1].equals(g.getString(keyValues[i]));
			}
			if (all) {
				return g;
			}
		}
		return null;
	}

	static String goods() {
		JSONObject o = ok("0");
		o.put("list", data().getJSONArray("goods"));
		return o.toJSONString();
	}

	static String goods(JSONObject g) {
		if (g == null) {
			return StubServer.code("1", "商品不存在");
		}
		JSONObject o = ok("0");
		o.put("goods", g);
		return o.toJSONString();
	}

	static String orders(String userId) {
		JSONArray list = data().getJSONObject("orders").getJSONArray(userId);
		JSONObject o = ok("0");
		o.put("list", list == null ? new JSONArray() : list);
		return o.toJSONString();
	}

	static String balance(StubServer.Request r) {
		JSONArray all = data().getJSONObject("wallet").getJSONArray(r.get("userId"));
		JSONArray rows = new JSONArray();
		for (Object e : all == null ? new JSONArray() : all) {
			if (r.get("amountType").isEmpty() || r.get("amountType").equals(((JSONObject) e).getString("amountType"))) {
				rows.add(e);
			}
		}
		int count = Integer.parseInt(r.get("count"));
		int from = (Integer.parseInt(r.get("page")) - 1) * count;
		JSONObject o = new JSONObject(true);
		o.put("code", "100");
		o.put("msg", "成功");
		o.put("num", (rows.size() + count - 1) / count);
		o.put("rs", rows.subList(Math.min(from, rows.size()), Math.min(from + count, rows.size())));
		return o.toJSONString();
	}
}
