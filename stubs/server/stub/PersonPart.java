/*
 * Stand-in for the person centre over data/person.json and the users of data/ucenter.json. Portal:
 * por 900 a user's profile (userId = pId; img is the avatar's address, message_nums the number of
 * messages), 601 a profile change (sex sent as "1" male / "2" female, kept and answered as "1" male
 * / "0" female like the user centre's), 1007 the messages, 511 feedback, 513 about, 514 the share
 * text (a JSON array), 915 the newest version, 502 a user's collected news (type "1") or tips (type
 * "2") in pages (limit1 from 0, limit2 rows) from NewsPart's collects. Mall: 506 a user's collected
 * goods in pages (page from 1) with data/store.json's goods, 507 deleting one by its collection
 * id. app-server.example/app/ por 901: a new avatar (pic, base64). The avatars are served as images
 * at app-server.example/avatar/PID.jpg. Codes: "0" ok,
 * "1" not found or bad input, "2" no messages.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public class PersonPart {

	static void register() {
		StubServer.por("900", r -> portal(r) ? profile(r.get("userId")) : null);
		StubServer.por("601", r -> portal(r) ? modify(r) : null);
		StubServer.por("1007", r -> portal(r) ? messages() : null);
		StubServer.por("511", r -> portal(r) ? feedback(r) : null);
		StubServer.por("513", r -> portal(r) ? data().getJSONObject("about").toJSONString() : null);
		StubServer.por("514", r -> portal(r) ? data().getJSONArray("share").toJSONString() : null);
		StubServer.por("915", r -> portal(r) ? ok(data().getJSONObject("version")) : null);
		StubServer.por("502", r -> portal(r) ? collected(r) : null);
		StubServer.por("506", r -> mall(r) ? goods(r) : null);
		StubServer.por("507", r -> mall(r) ? deleteGoods(r) : null);
		StubServer.host("app-server.example", r -> "/app/".equals(r.path) && "901".equals(r.get("por")) ? avatar(r)
				: r.path.startsWith("/avatar/") ? avatarImage(r.path.replaceAll(".*/|\\.jpg$", "")) : null);
	}

	private static boolean portal(StubServer.Request r) {
		return "portal.example".equals(r.host);
	}

	private static boolean mall(StubServer.Request r) {
		return "mall.example".equals(r.host);
	}

	private static JSONObject data() {
		return StubServer.data("person");
	}

	private static String ok(JSONObject fields) {
		JSONObject o = JSONObject.parseObject(StubServer.code("0", "成功"));
		o.putAll(fields);
		return o.toJSONString();
	}

	private static JSONObject user(String pId) {
		for (Object o : StubServer.data("ucenter").getJSONArray("users")) {
			if (((JSONObject) o).getString("pId").equals(pId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static String profile(String pId) {
		JSONObject u = user(pId);
		if (u == null) {
			return StubServer.code("1", "用户不存在");
		}
		JSONObject o = new JSONObject(true);
		o.put("nike_name", u.getString("nickname"));
		o.put("jifen", u.getString("jifen"));
		o.put("img", data().getJSONObject("avatars").containsKey(pId)
				? "http://app-server.example/avatar/" + pId + ".jpg" : "");
		o.put("message_nums", String.valueOf(data().getJSONArray("messages").size()));
		o.put("email", u.getString("email"));
		o.put("user_name", u.getString("userName"));
		o.put("sex", u.getString("sex"));
		return ok(o);
	}

	static String modify(StubServer.Request r) {
		JSONObject u = user(r.get("userId"));
		if (u == null) {
			return StubServer.code("1", "用户不存在");
		}
		u.put("nickname", r.get("nike_name"));
		u.put("email", r.get("email"));
		if (!r.get("sex").isEmpty()) {
			u.put("sex", "1".equals(r.get("sex")) ? "1" : "0");
		}
		JSONObject o = new JSONObject(true);
		o.put("sex", u.getString("sex"));
		return ok(o);
	}

	static String messages() {
		JSONArray list = data().getJSONArray("messages");
		if (list.isEmpty()) {
			return StubServer.code("2", "没有消息");
		}
		JSONObject o = new JSONObject(true);
		o.put("list", list);
		return ok(o);
	}

	static String feedback(StubServer.Request r) {
		if (r.get("content").trim().isEmpty()) {
			return StubServer.code("1", "反馈内容不能为空");
		}
		JSONObject f = new JSONObject(true);
		for (String k : new String[] { "userId", "userName", "contactWay", "content" }) {
			f.put(k, r.get(k));
		}
		data().getJSONArray("feedbacks").add(f);
		return StubServer.code("0", "提交成功");
	}

	/** The user's collects of the type, newest first, as the rows of the collection tab. */
	static String collected(StubServer.Request r) {
		JSONArray all = new JSONArray();
		for (Object c : StubServer.data("news").getJSONArray("collects")) {
			JSONObject collect = (JSONObject) c;
			if (collect.getString("userid").equals(r.get("userid")) && collect.getString("type").equals(r.get("type"))) {
				JSONObject row = "1".equals(r.get("type")) ? newsRow(collect.getString("id")) : tipRow(collect.getString("id"));
				if (row != null) {
					all.add(0, row);
				}
			}
		}
		int size = Integer.parseInt(r.get("limit2"));
		int from = Integer.parseInt(r.get("limit1")) * size;
		JSONObject o = new JSONObject(true);
		o.put("col_num", String.valueOf(all.size()));
		o.put("list", new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
		return ok(o);
	}

	private static JSONObject find(JSONArray list, String id) {
		for (Object o : list) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject newsRow(String id) {
		JSONObject a = find(StubServer.data("news").getJSONArray("articles"), id);
		if (a == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		for (String k : new String[] { "id", "type", "title", "img_url", "img_url1", "img_url2", "video_img" }) {
			o.put(k, a.getString(k) == null ? "" : a.getString(k));
		}
		return o;
	}

	private static JSONObject tipRow(String id) {
		JSONObject baoliao = StubServer.data("baoliao");
		JSONObject t = find(baoliao.getJSONArray("tips"), id);
		if (t == null) {
			return null;
		}
		JSONArray pics = t.getJSONArray("dis_img_list");
		String host = baoliao.getString("imgHost");
		JSONObject o = new JSONObject(true);
		o.put("id", t.getString("id"));
		o.put("dis_title", t.getString("dis_title"));
		o.put("before_time", t.getString("before_time"));
		o.put("img_url", !pics.isEmpty() ? "http://portal.example" + pics.getString(0)
				: t.getString("video_img").isEmpty() ? "" : host + "/" + t.getString("video_img"));
		return o;
	}

	private static JSONArray goodsCollects(String userId) {
		JSONObject byUser = data().getJSONObject("goodsCollects");
		if (!byUser.containsKey(userId)) {
			byUser.put(userId, new JSONArray());
		}
		return byUser.getJSONArray(userId);
	}

	static String goods(StubServer.Request r) {
		JSONArray all = new JSONArray();
		for (Object c : goodsCollects(r.get("user_id"))) {
			JSONObject g = find(StubServer.data("store").getJSONArray("goods"), ((JSONObject) c).getString("obj_id"));
			JSONObject row = (JSONObject) g.clone();
			row.put("id", ((JSONObject) c).getString("id"));
			row.put("obj_id", g.getString("id"));
			all.add(row);
		}
		int size = Integer.parseInt(r.get("pageSize"));
		int from = (Integer.parseInt(r.get("page")) - 1) * size;
		JSONObject o = new JSONObject(true);
		o.put("host", StubServer.data("store").getString("host"));
		o.put("pageNums", String.valueOf((all.size() + size - 1) / size));
		o.put("list", new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
		return ok(o);
	}

	static String deleteGoods(StubServer.Request r) {
		JSONObject c = find(goodsCollects(r.get("user_id")), r.get("obj_id"));
		if (c == null) {
			return StubServer.code("1", "没有这条收藏");
		}
		goodsCollects(r.get("user_id")).remove(c);
		return StubServer.code("0", "删除成功");
	}

	static String avatar(StubServer.Request r) {
		if (user(r.get("userId")) == null || r.get("pic").trim().isEmpty()) {
			return StubServer.code("1", "上传失败");
		}
		data().getJSONObject("avatars").put(r.get("userId"), r.get("pic").replaceAll("\\s", ""));
		return StubServer.code("0", "上传成功");
	}

	/** The stored avatar as image bytes, or null (404). */
	private static byte[] avatarImage(String pId) {
		String pic = data().getJSONObject("avatars").getString(pId);
		return pic == null ? null : Base64.getDecoder().decode(pic);
	}
}
