/*
 * Stand-in for the TV listings of the portal: por 203 the channel list, por 202 the programmes of
 * one channel (code is an int here, 0 = ok), from data/tv.json.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TvPart {

	static void register() {
		StubServer.por("203", TvPart::channels);
		StubServer.por("202", TvPart::programmes);
	}

	static String channels(StubServer.Request r) {
		JSONObject o = new JSONObject(true);
		o.put("channel", StubServer.data("tv").getJSONArray("channel"));
		return o.toJSONString();
	}

	static String programmes(StubServer.Request r) {
		JSONArray list = StubServer.data("tv").getJSONObject("programmes").getJSONArray(r.get("channel"));
		JSONObject o = new JSONObject(true);
		o.put("code", list == null ? 1 : 0);
		o.put("message", list == null ? "没有该频道" : "成功");
		o.put("list", list == null ? new JSONArray() : list);
		return o.toJSONString();
	}
}
