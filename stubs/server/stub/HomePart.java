/*
 * Stand-in for the home tabs over data/home.json: portal por 1301 the home page (banner, goods and
 * events from home.json; its news rows and the leaders from the news data), por 108 the hot news
 * with the banner wheels and por 102 one category's news (classid is the tab's position: "1" is the
 * first category of por 101), both in pages (limit1 the page from 0, limit2 its size; code "1"
 * when the page is empty); the markets: por 1404 the default market, 1402 the markets of a
 * district (areaId), 1403 a market's prices (sc_id), 1401 the notice; and apis.baidu.com's
 * HeWeather reply for the city asked.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomePart {

	static void register() {
		StubServer.por("1301", HomePart::first);
		StubServer.por("108", r -> page(r, articles(null), true));
		StubServer.por("102", HomePart::category);
		StubServer.por("1404", r -> data().getJSONObject("market").toJSONString());
		StubServer.por("1402", r -> orEmpty(data().getJSONObject("markets").getJSONArray(r.get("areaId"))));
		StubServer.por("1403", r -> orEmpty(data().getJSONObject("prices").getJSONArray(r.get("sc_id"))));
		StubServer.por("1401", r -> {
			JSONObject o = new JSONObject(true);
			o.put("notice_content", data().getString("notice"));
			return o.toJSONString();
		});
		StubServer.host("apis.baidu.com", HomePart::weather);
	}

	private static JSONObject data() {
		return StubServer.data("home");
	}

	private static JSONObject news() {
		return StubServer.data("news");
	}

	private static String orEmpty(JSONArray a) {
		return (a == null ? new JSONArray() : a).toJSONString();
	}

	/** The fields a news row reads. */
	private static JSONObject row(JSONObject a) {
		JSONObject o = new JSONObject(true);
		for (String k : new String[] { "id", "type", "title", "class_id", "img_url", "img_url1", "img_url2", "video_img" }) {
			o.put(k, a.getString(k) == null ? "" : a.getString(k));
		}
		return o;
	}

	/** The rows of the news articles, of one category or (null) of all. */
	private static JSONArray articles(String classid) {
		JSONArray list = new JSONArray();
		for (Object o : news().getJSONArray("articles")) {
			JSONObject a = (JSONObject) o;
			if (classid == null || classid.equals(a.getString("class_id"))) {
				list.add(row(a));
			}
		}
		return list;
	}

	static String first(StubServer.Request r) {
		JSONObject o = (JSONObject) data().getJSONObject("first").clone();
		JSONArray rows = new JSONArray();
		for (Object id : data().getJSONObject("first").getJSONArray("news")) {
			for (Object a : articles(null)) {
				if (((JSONObject) a).getString("id").equals(id)) {
					rows.add(a);
				}
			}
		}
		o.put("news", rows);
		JSONArray leaders = new JSONArray();
		for (Object l : news().getJSONArray("leaders")) {
			JSONObject leader = new JSONObject(true);
			for (String k : new String[] { "classid", "name", "duties", "photo" }) {
				leader.put(k, ((JSONObject) l).getString(k));
			}
			leaders.add(leader);
		}
		o.put("leader", leaders);
		return o.toJSONString();
	}

	static String category(StubServer.Request r) {
		JSONArray categories = news().getJSONArray("categories");
		int tab = Integer.parseInt(r.get("classid"));
		if (tab < 1 || tab > categories.size()) {
			return StubServer.code("1", "没有该分类");
		}
		return page(r, articles(categories.getJSONObject(tab - 1).getString("classid")), false);
	}

	private static String page(StubServer.Request r, JSONArray all, boolean wheels) {
		int size = Integer.parseInt(r.get("limit2"));
		int from = Integer.parseInt(r.get("limit1")) * size;
		JSONArray list = new JSONArray(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
		JSONObject o = JSONObject.parseObject(StubServer.code(list.isEmpty() ? "1" : "0", list.isEmpty() ? "没有数据" : "成功"));
		o.put("list", list);
		if (wheels) {
			o.put("wheels", data().getJSONArray("wheels"));
		}
		return o.toJSONString();
	}

	static String weather(StubServer.Request r) {
		if (!r.path.equals("/heweather/weather/free")) {
			return null;
		}
		JSONObject city = data().getJSONObject("weather").getJSONObject(r.get("city"));
		if (city == null) {
			city = new JSONObject();
			city.put("status", "unknown city");
		}
		JSONArray service = new JSONArray();
		service.add(city);
		JSONObject o = new JSONObject(true);
		o.put("HeWeather data service 3.0", service);
		return o.toJSONString();
	}
}
