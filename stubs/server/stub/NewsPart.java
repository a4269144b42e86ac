/*
 * Stand-in for the portal's news operations over data/news.json: por 101 categories, 103 article,
 * 104 picture article, 105 comment list, 106 send comment, 109 search by title, 201 leader page and
 * 501 collect/uncollect. Comments and collects are kept per "type" ("1" news, "2" readers' tips),
 * so another type works by adding its data. Codes: "0" ok, "1" not found or not signed in, "2"
 * bad input.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsPart {

	static void register() {
		StubServer.por("101", r -> {
			JSONObject o = ok();
			o.put("news_cate", data().getJSONArray("categories"));
			return o.toJSONString();
		});
		StubServer.por("103", NewsPart::article);
		StubServer.por("104", NewsPart::pictures);
		StubServer.por("105", NewsPart::comments);
		StubServer.por("106", NewsPart::sendComment);
		StubServer.por("109", NewsPart::search);
		StubServer.por("201", NewsPart::leader);
		StubServer.por("501", NewsPart::collect);
	}

	private static JSONObject data() {
		return StubServer.data("news");
	}

	private static JSONObject ok() {
		return JSONObject.parseObject(StubServer.code("0", "成功"));
	}

	private static JSONObject article(String id) {
		for (Object o : data().getJSONArray("articles")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The fields a news row reads (lists, search, leader page). */
	private static JSONObject row(JSONObject a) {
		JSONObject o = new JSONObject(true);
		for (String k : new String[] { "id", "type", "title", "class_id", "img_url", "img_url1", "img_url2", "video_img" }) {
			o.put(k, a.getString(k) == null ? "" : a.getString(k));
		}
		return o;
	}

	private static JSONObject findCollect(String userid, String type, String id) {
		for (Object o : data().getJSONArray("collects")) {
			JSONObject c = (JSONObject) o;
			if (c.getString("userid").equals(userid) && c.getString("type").equals(type) && c.getString("id").equals(id)) {
				return c;
			}
		}
		return null;
	}

	private static String collected(StubServer.Request r, String type) {
		return findCollect(r.get("userid"), type, r.get("id")) != null ? "1" : "0";
	}

	static String article(StubServer.Request r) {
		JSONObject a = article(r.get("id"));
		if (a == null) {
			return StubServer.code("1", "新闻不存在");
		}
		JSONObject o = ok();
		for (String k : new String[] { "id", "html", "video_url", "shareurl", "share_content" }) {
			o.put(k, a.getString(k));
		}
		o.put("collect", collected(r, "1"));
		return o.toJSONString();
	}

	static String pictures(StubServer.Request r) {
		JSONObject a = article(r.get("id"));
		if (a == null) {
			return StubServer.code("1", "新闻不存在");
		}
		JSONObject arr = new JSONObject(true);
		for (String k : a.keySet()) {
			if (k.equals("id") || k.equals("title") || k.equals("content") || k.startsWith("img_url")) {
				arr.put(k, a.get(k));
			}
		}
		JSONObject o = ok();
		o.put("collect", collected(r, "1"));
		o.put("arrNews", arr);
		return o.toJSONString();
	}

	/** The comments of one item of one type, newest first. */
	private static JSONArray commentsOf(String type, String id) {
		JSONObject byType = data().getJSONObject("comments").getJSONObject(type);
		if (byType == null) {
			byType = new JSONObject(true);
			data().getJSONObject("comments").put(type, byType);
		}
		JSONArray list = byType.getJSONArray(id);
		if (list == null) {
			list = new JSONArray();
			byType.put(id, list);
		}
		return list;
	}

	/** limit1 is the page (from 0), limit2 the page size. */
	static String comments(StubServer.Request r) {
		JSONArray all = commentsOf(r.get("type"), r.get("id"));
		int size = Integer.parseInt(r.get("limit2"));
		int from = Integer.parseInt(r.get("limit1")) * size;
		JSONObject o = ok();
		o.put("list", new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
		return o.toJSONString();
	}

	static String sendComment(StubServer.Request r) {
		if (r.get("userid").isEmpty()) {
			return StubServer.code("1", "请先登录");
		}
		if (r.get("content").trim().isEmpty()) {
			return StubServer.code("2", "评论内容不能为空");
		}
		JSONObject c = new JSONObject(true);
		c.put("nike_name", r.get("nick_name").isEmpty() ? r.get("user_name") : r.get("nick_name"));
		c.put("content", r.get("content"));
		c.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		commentsOf(r.get("type"), r.get("id")).add(0, c);
		return StubServer.code("0", "评论成功");
	}

	static String search(StubServer.Request r) {
		String title = r.get("title").trim();
		JSONArray list = new JSONArray();
		for (Object o : data().getJSONArray("articles")) {
			JSONObject a = (JSONObject) o;
			if (!title.isEmpty() && a.getString("title").contains(title)) {
				list.add(row(a));
			}
		}
		JSONObject o = ok();
		o.put("searchList", list);
		return o.toJSONString();
	}

	static String leader(StubServer.Request r) {
		for (Object l : data().getJSONArray("leaders")) {
			JSONObject leader = (JSONObject) l;
			if (leader.getString("classid").equals(r.get("id"))) {
				JSONObject info = new JSONObject(true);
				for (String k : new String[] { "name", "introduct", "photo" }) {
					info.put(k, leader.getString(k));
				}
				JSONArray news = new JSONArray();
				for (Object id : leader.getJSONArray("news")) {
					news.add(row(article((String) id)));
				}
				JSONObject o = ok();
				o.put("leader", info);
				o.put("news", news.isEmpty() ? null : news);
				return o.toJSONString();
			}
		}
		return StubServer.code("1", "没有这位领导");
	}

	/** action "1" collects, "2" uncollects the item (type, id) for userid. */
	static String collect(StubServer.Request r) {
		String userid = r.get("userid");
		if (userid.isEmpty()) {
			return StubServer.code("1", "请先登录");
		}
		JSONObject c = findCollect(userid, r.get("type"), r.get("id"));
		switch (r.get("action")) {
		case "1":
			if (c == null) {
				c = new JSONObject(true);
				c.put("userid", userid);
				c.put("type", r.get("type"));
				c.put("id", r.get("id"));
				data().getJSONArray("collects").add(c);
			}
			return StubServer.code("0", "收藏成功");
		case "2":
			data().getJSONArray("collects").remove(c);
			return StubServer.code("0", "取消收藏成功");
		default:
			return StubServer.code("2", "操作错误");
		}
	}
}
