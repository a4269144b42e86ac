/*
 * Stand-in for the dumpling game's server (por 2001-2010 of the portal), over data/dumping.json:
 * the pot, the winners, the chances of each user (signed out: "logoutCount" a day, counted by the
 * app), the caught dumplings drawn in turn from "pool", claiming, shares and share texts. Codes:
 * 100 ok, 101 nothing to claim, 102 no chance or no dumpling left.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class DumplingPart {

	static void register() {
		for (int por = 2001; por <= 2010; por++) {
			StubServer.por(String.valueOf(por), DumplingPart::answer);
		}
	}

	private static JSONObject data() {
		return StubServer.data("dumping");
	}

	private static String ok(Object resultList) {
		JSONObject o = new JSONObject(true);
		o.put("code", 100);
		o.put("message", "成功");
		o.put("resultList", resultList);
		return o.toJSONString();
	}

	private static String reply(int code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		o.put("resultList", new JSONObject());
		return o.toJSONString();
	}

	private static JSONObject one(String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put(key, value);
		return o;
	}

	/** A signed-in user's record; a user met first gets "userChances". */
	public static JSONObject user(String id) {
		JSONObject users = data().getJSONObject("users");
		if (!users.containsKey(id)) {
			users.put(id, one("chances", data().getIntValue("userChances")));
		}
		return users.getJSONObject(id);
	}

	/** The dumplings caught so far, signed out ones with owner "imei:...". */
	public static JSONArray caught() {
		return data().getJSONArray("caught");
	}

	static String answer(StubServer.Request r) {
		JSONObject d = data();
		String userId = r.get("userId");
		switch (r.get("por")) {
		case "2001":
			return ok(one("num", String.valueOf(d.getIntValue("pot"))));
		case "2002":
			return ok(d.getJSONArray("winners"));
		case "2003":
			return ok(one("count", String.valueOf(userId.isEmpty() ? d.getIntValue("logoutCount")
					: user(userId).getIntValue("chances"))));
		case "2004":
			return draw("imei:" + r.get("imei"), "");
		case "2005":
			JSONObject u = user(userId);
			if (u.getIntValue("chances") <= 0) {
				return reply(102, "今天的机会用完了");
			}
			u.put("chances", u.getIntValue("chances") - 1);
			return draw(userId, String.valueOf(u.getIntValue("chances")));
		case "2006":
			return claim(r.get("id"), userId);
		case "2007":
			return mine(userId);
		case "2008":
			user(userId).put("nologinnum", Integer.parseInt(r.get("num")));
			return reply(100, "成功");
		case "2009":
			// a share gives one more chance
			u = user(userId);
			u.put("chances", u.getIntValue("chances") + 1);
			u.put("shares", u.getIntValue("shares") + 1);
			return reply(100, "分享成功");
		case "2010":
			JSONObject share = d.getJSONObject("shares").getJSONObject(r.get("temp_id"));
			if (share == null) {
				return reply(101, "没有这个锦囊");
			}
			JSONObject result = new JSONObject(true);
			for (String k : share.keySet()) {
				String v = share.getString(k);
				for (String p : new String[] { "picurl", "starName", "prizeMoney", "allMoney" }) {
					v = v.replace("{" + p + "}", r.get(p));
				}
				result.put(k, v);
			}
			return ok(result);
		default:
			return null;
		}
	}

	/** Takes the next dumpling of the pool out of the pot for owner. */
	private static String draw(String owner, String userHasNum) {
		JSONObject d = data();
		if (d.getIntValue("pot") <= 0) {
			return reply(102, "锅里的饺子捞完了");
		}
		JSONArray pool = d.getJSONArray("pool");
		JSONObject dumpling = (JSONObject) pool.getJSONObject(d.getIntValue("draws") % pool.size()).clone();
		d.put("draws", d.getIntValue("draws") + 1);
		d.put("pot", d.getIntValue("pot") - 1);
		dumpling.put("prizeId", String.valueOf(d.getIntValue("nextId")));
		d.put("nextId", d.getIntValue("nextId") + 1);
		JSONObject kept = (JSONObject) dumpling.clone();
		kept.put("owner", owner);
		caught().add(kept);
		JSONObject winner = one("info", "刚刚有人捞到了" + dumpling.getString("prizeInfo"));
		winner.put("createTime", "刚刚");
		d.getJSONArray("winners").add(0, winner);
		JSONObject result = new JSONObject(true);
		result.put("dumpling", dumpling);
		result.put("userHasNum", userHasNum);
		result.put("starIcon", d.getString("starIcon"));
		result.put("starName", d.getString("starName"));
		return ok(result);
	}

	/** Gives the signed-out dumplings of the id list ("12,15,") to the user. */
	private static String claim(String ids, String userId) {
		if (userId.isEmpty()) {
			return reply(101, "请先登录");
		}
		BigDecimal money = BigDecimal.ZERO;
		int count = 0;
		for (String id : ids.split(",")) {
			for (Object o : caught()) {
				JSONObject c = (JSONObject) o;
				if (c.getString("prizeId").equals(id) && c.getString("owner").startsWith("imei:")) {
					c.put("owner", userId);
					money = money.add(new BigDecimal(c.getString("prizeAmount")));
					count++;
				}
			}
		}
		if (count == 0) {
			return reply(101, "没有可领取的奖金");
		}
		return reply(100, "领取成功，" + money.toPlainString() + "元已存入钱包");
	}

	private static String mine(String userId) {
		int count = 0, cards = 0, coupons = 0;
		BigDecimal price = BigDecimal.ZERO;
		for (Object o : caught()) {
			JSONObject c = (JSONObject) o;
			if (c.getString("owner").equals(userId)) {
				count++;
				price = price.add(new BigDecimal(c.getString("prizeAmount")));
				cards += "2".equals(c.getString("dumplingType")) ? 1 : 0;
				coupons += "3".equals(c.getString("dumplingType")) ? 1 : 0;
			}
		}
		JSONObject result = new JSONObject(true);
		result.put("count", count);
		result.put("price", price.doubleValue());
		result.put("cardNumber", cards);
		result.put("couponNumber", coupons);
		return ok(result);
	}
}
