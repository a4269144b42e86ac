/*
 * Stand-in for the portal's readers' tips (爆料) over data/baoliao.json: por 180 list (pages of
 * pageStep, newest first, with ifNext and imgHost), 181 detail, 182 post a tip (reply dis_id), 183
 * a photo of a posted tip (dis_id, pic as base64; kept and served at portal.example), 184 delete
 * one's own tip, 151 praise (isPraise "1"/"0", reply isPraise), 153 a share done and "jifen"
 * points for watching a video. Comments and
 * collects of tips are NewsPart's (por 105, 106 and 501 with type "2" in data/news.json); the
 * tips' comment and collect counts are read from there. Codes: "0" ok, "1" not found or not
 * signed in, "2" bad input.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public class BaoliaoPart {

	static void register() {
		StubServer.por("180", BaoliaoPart::list);
		StubServer.por("181", BaoliaoPart::detail);
		StubServer.por("182", BaoliaoPart::save);
		StubServer.por("183", BaoliaoPart::upload);
		StubServer.por("184", BaoliaoPart::delete);
		StubServer.por("151", BaoliaoPart::praise);
		StubServer.por("153", BaoliaoPart::shared);
		StubServer.por("jifen", r -> StubServer.code("0", "积分已到账"));
	}

	private static JSONObject data() {
		return StubServer.data("baoliao");
	}

	private static JSONArray tips() {
		return data().getJSONArray("tips");
	}

	private static JSONObject tip(String id) {
		for (Object o : tips()) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject ok() {
		return JSONObject.parseObject(StubServer.code("0", "成功"));
	}

	/** The tip as the app reads it, for the user userName ("" when signed out). */
	private static JSONObject view(JSONObject t, String userName) {
		JSONObject o = new JSONObject(true);
		for (String k : new String[] { "id", "type", "dis_title", "dis_content", "dis_city", "dis_pen_name", "nickname",
				"before_time", "dis_praise_count", "dis_turn_count", "video_img", "dis_img_list" }) {
			o.put(k, t.get(k));
		}
		JSONObject tipComments = StubServer.data("news").getJSONObject("comments").getJSONObject("2");
		JSONArray comments = tipComments == null ? null : tipComments.getJSONArray(t.getString("id"));
		o.put("dis_comments_count", String.valueOf(comments == null ? 0 : comments.size()));
		JSONObject user = userName.isEmpty() ? null : UcenterPart.user(userName);
		int collects = 0;
		boolean collected = false;
		for (Object c : StubServer.data("news").getJSONArray("collects")) {
			JSONObject collect = (JSONObject) c;
			if (collect.getString("type").equals("2") && collect.getString("id").equals(t.getString("id"))) {
				collects++;
				collected |= user != null && collect.getString("userid").equals(user.getString("pId"));
			}
		}
		o.put("dis_collect_count", String.valueOf(collects));
		o.put("ifCollect", collected ? "1" : "0");
		o.put("ifPraise", t.getJSONArray("praisedBy").contains(userName) ? "1" : "0");
		o.put("is_self", !userName.isEmpty() && userName.equals(t.getString("userName")) ? "1" : "0");
		return o;
	}

	/** pageNum from 0, pageStep tips a page. */
	static String list(StubServer.Request r) {
		int step = Integer.parseInt(r.get("pageStep"));
		int from = Integer.parseInt(r.get("pageNum")) * step;
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(from + step, tips().size()); i++) {
			list.add(view(tips().getJSONObject(i), r.get("userName")));
		}
		JSONObject o = ok();
		o.put("list", list);
		o.put("ifNext", from + step < tips().size() ? "1" : "0");
		o.put("imgHost", data().getString("imgHost"));
		return o.toJSONString();
	}

	static String detail(StubServer.Request r) {
		JSONObject t = tip(r.get("id"));
		if (t == null) {
			return StubServer.code("1", "爆料不存在");
		}
		JSONObject o = ok();
		o.putAll(view(t, r.get("userName")));
		o.put("video_url", t.getString("video_url"));
		o.put("imgHost", data().getString("imgHost"));
		return o.toJSONString();
	}

	static String save(StubServer.Request r) {
		JSONObject user = UcenterPart.user(r.get("userName"));
		if (user == null) {
			return StubServer.code("1", "请先登录");
		}
		if (r.get("disTitle").trim().isEmpty() || r.get("disContent").trim().isEmpty()) {
			return StubServer.code("2", "标题和内容不能为空");
		}
		String id = String.valueOf(data().getIntValue("nextId"));
		data().put("nextId", data().getIntValue("nextId") + 1);
		JSONObject t = new JSONObject(true);
		t.put("id", id);
		t.put("userName", user.getString("userName"));
		t.put("nickname", user.getString("nickname"));
		t.put("type", "1");
		t.put("dis_title", r.get("disTitle"));
		t.put("dis_content", r.get("disContent"));
		t.put("dis_city", r.get("disCity"));
		t.put("dis_pen_name", r.get("disPenName"));
		t.put("before_time", "刚刚");
		t.put("dis_praise_count", "0");
		t.put("dis_turn_count", "0");
		t.put("video_img", "");
		t.put("video_url", "");
		t.put("dis_img_list", new JSONArray());
		t.put("praisedBy", new JSONArray());
		tips().add(0, t);
		JSONObject o = ok();
		o.put("dis_id", id);
		return o.toJSONString();
	}

	/** Keeps the photo with the tip; it is served at portal.example and the path it gets. */
	static String upload(StubServer.Request r) {
		JSONObject t = tip(r.get("dis_id"));
		if (t == null) {
			return StubServer.code("1", "爆料不存在");
		}
		byte[] photo;
		try {
			photo = Base64.getMimeDecoder().decode(r.get("pic"));
		} catch (IllegalArgumentException e) {
			photo = new byte[0];
		}
		if (photo.length == 0) {
			return StubServer.code("2", "图片为空");
		}
		JSONArray images = t.getJSONArray("dis_img_list");
		String path = "/upload/baoliao/" + t.getString("id") + "_" + (images.size() + 1) + ".jpg";
		images.add(path);
		data().getJSONObject("photos").put(path, Base64.getEncoder().encodeToString(photo));
		return StubServer.code("0", "上传成功");
	}

	/** A posted photo as image bytes, or null. */
	static byte[] photo(String path) {
		String pic = data().getJSONObject("photos").getString(path);
		return pic == null ? null : Base64.getDecoder().decode(pic);
	}

	static String delete(StubServer.Request r) {
		JSONObject t = tip(r.get("id"));
		if (t == null) {
			return StubServer.code("1", "爆料不存在");
		}
		if (r.get("userName").isEmpty() || !r.get("userName").equals(t.getString("userName"))) {
			return StubServer.code("1", "只能删除自己的爆料");
		}
		tips().remove(t);
		return StubServer.code("0", "删除成功");
	}

	/** isPraise "1" praises, "0" takes the praise back. */
	static String praise(StubServer.Request r) {
		JSONObject t = tip(r.get("id"));
		String userName = r.get("userName");
		if (t == null || userName.isEmpty()) {
			return StubServer.code("1", t == null ? "爆料不存在" : "请先登录");
		}
		JSONArray praisedBy = t.getJSONArray("praisedBy");
		boolean praise = r.get("isPraise").equals("1");
		if (praise != praisedBy.contains(userName)) {
			if (praise) {
				praisedBy.add(userName);
			} else {
				praisedBy.remove(userName);
			}
			t.put("dis_praise_count", String.valueOf(t.getIntValue("dis_praise_count") + (praise ? 1 : -1)));
		}
		JSONObject o = ok();
		o.put("isPraise", praise ? "1" : "0");
		return o.toJSONString();
	}

	static String shared(StubServer.Request r) {
		JSONObject t = tip(r.get("id"));
		if (t == null) {
			return StubServer.code("1", "爆料不存在");
		}
		t.put("dis_turn_count", String.valueOf(t.getIntValue("dis_turn_count") + 1));
		return StubServer.code("0", "分享成功");
	}
}
