/*
 * Stand-in for the events server (activity.example/index.php/port/NAME) over data/events.json:
 * indexList (all events), applyList and praiseList (a user's applications and collected events,
 * each a reference to an event), praiseDel and applyCount. Lists come in pages of "size" rows, with
 * code "0"; praiseDel answers "0000". praiseDel names no user, so it takes the ids from every
 * user's collection.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

public class EventsPart {

	private static final String PREFIX = "/index.php/port/";

	static void register() {
		StubServer.host("activity.example", EventsPart::answer);
	}

	private static JSONObject data() {
		return StubServer.data("events");
	}

	private static JSONObject event(String id) {
		for (Object o : data().getJSONArray("events")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The user's entries under key, or an empty list. */
	private static JSONArray ofUser(String key, String userid) {
		JSONArray a = data().getJSONObject(key).getJSONArray(userid);
		return a == null ? new JSONArray() : a;
	}

	static String answer(StubServer.Request r) {
		if (!r.path.startsWith(PREFIX)) {
			return null;
		}
		String userid = r.get("userid");
		switch (r.path.substring(PREFIX.length())) {
		case "indexList":
			return page(r, data().getJSONArray("events"));
		case "applyList":
			JSONArray applies = new JSONArray();
			for (Object o : ofUser("applies", userid)) {
				JSONObject a = (JSONObject) event(((JSONObject) o).getString("id")).clone();
				a.put("apply_status", ((JSONObject) o).getString("apply_status"));
				applies.add(a);
			}
			return page(r, applies);
		case "praiseList":
			JSONArray praises = new JSONArray();
			for (Object id : ofUser("praises", userid)) {
				praises.add(event((String) id));
			}
			return page(r, praises);
		case "praiseDel":
			List<String> ids = Arrays.asList(r.get("praise_id").split(","));
			for (Object list : data().getJSONObject("praises").values()) {
				((JSONArray) list).removeAll(ids);
			}
			return StubServer.code("0000", "删除成功");
		case "applyCount":
			JSONObject count = JSONObject.parseObject(StubServer.code("0", "成功"));
			count.put("count", ofUser("applies", userid).size());
			return count.toJSONString();
		default:
			return null;
		}
	}

	/** Rows (page-1)*size .. page*size-1 of all, with the addresses the rows' links are made of. */
	private static String page(StubServer.Request r, JSONArray all) {
		int size = Integer.parseInt(r.get("size"));
		int page = Integer.parseInt(r.get("page"));
		JSONObject o = JSONObject.parseObject(StubServer.code("0", "成功"));
		o.put("active_url", data().getString("active_url"));
		o.put("img_url", data().getString("img_url"));
		o.put("pageCount", String.valueOf((all.size() + size - 1) / size));
		o.put("list", all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
		return o.toJSONString();
	}
}
