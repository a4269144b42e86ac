/*
 * Stand-in for the user centre (api.ucenter.example) and its PHP side (php.ucenter.example, por
 * 9000): a plain sign-in service over the users in data/ucenter.json. Codes as the screens read
 * them: "1" ok, "100" no such user, "101" already registered, "102" wrong password, "103" no
 * permission, "104" wrong SMS code.
 */
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class UcenterPart {

	/** The last SMS code made for each phone (a test reads it here). */
	public static final Map<String, String> CODES = new HashMap<String, String>();
	private static final Random RANDOM = new Random();

	static void register() {
		StubServer.host("api.ucenter.example", UcenterPart::ucenter);
		StubServer.host("php.ucenter.example", UcenterPart::php);
	}

	public static String codeFor(String phone) {
		synchronized (StubServer.class) {
			return CODES.get(phone);
		}
	}

	/** A registered user by phone, or null. */
	public static JSONObject user(String phone) {
		for (Object o : users()) {
			JSONObject u = (JSONObject) o;
			if (u.getString("userName").equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private static JSONArray users() {
		return StubServer.data("ucenter").getJSONArray("users");
	}

	private static JSONObject userById(String id) {
		for (Object o : users()) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static String withResult(JSONObject u) {
		JSONObject result = new JSONObject(true);
		for (String k : new String[] { "id", "userName", "nickname", "src", "sex", "auth" }) {
			result.put(k, u.getString(k));
		}
		JSONObject o = JSONObject.parseObject(StubServer.code("1", "成功"));
		o.put("result", result);
		return o.toJSONString();
	}

	private static boolean checkCode(String phone, String vcode) {
		return vcode.length() > 0 && vcode.equals(CODES.get(phone));
	}

	static String ucenter(StubServer.Request r) {
		String op = r.path.replaceAll("^/+", "");
		String phone = r.get("userName");
		JSONObject u = user(phone);
		switch (op) {
		case "authlogin":
			if (u == null) {
				return StubServer.code("100", "用户不存在");
			}
			if (!u.getString("pwd").equals(r.get("pwd"))) {
				return StubServer.code("102", "密码错误");
			}
			if (!u.getJSONArray("proIden").contains(r.get("proIden"))) {
				return StubServer.code("103", "没有登录权限");
			}
			return withResult(u);
		case "findCode":
			// type 1 register (number must be new), 2 find password and 3 login (number must exist)
			if ("1".equals(r.get("type")) == (u != null)) {
				return u != null ? StubServer.code("101", "已注册") : StubServer.code("100", "用户不存在");
			}
			CODES.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
			return StubServer.code("1", "验证码已发送");
		case "validateLoginCode":
			return checkCode(phone, r.get("vcode")) ? StubServer.code("1", "验证通过")
					: StubServer.code("104", "验证码错误");
		case "authValidateLoginCode":
			if (u == null || !checkCode(phone, r.get("vcode"))) {
				return StubServer.code("104", "验证码错误");
			}
			CODES.remove(phone);
			return withResult(u);
		case "registeredUser":
			if (u != null) {
				return StubServer.code("101", "已注册");
			}
			u = new JSONObject(true);
			u.put("id", String.valueOf(2000 + users().size()));
			u.put("pId", String.valueOf(3000 + users().size()));
			u.put("userName", phone);
			u.put("pwd", r.get("pwd"));
			u.put("nickname", phone);
			u.put("src", "");
			u.put("sex", "1");
			u.put("auth", "auth-" + phone);
			u.put("jifen", "0");
			u.put("email", "");
			JSONArray pro = new JSONArray();
			pro.add(r.get("proIden"));
			u.put("proIden", pro);
			users().add(u);
			CODES.remove(phone);
			return StubServer.code("1", "注册成功");
		case "updatePwd":
			u = userById(r.get("id"));
			if (u == null) {
				return StubServer.code("100", "用户不存在");
			}
			if (!u.getString("pwd").equals(r.get("oldPwd"))) {
				return StubServer.code("102", "旧密码错误");
			}
			u.put("pwd", r.get("newPwd"));
			return StubServer.code("1", "修改成功");
		case "updateAppPwd":
			if (u == null) {
				return StubServer.code("100", "用户不存在");
			}
			u.put("pwd", r.get("pwd"));
			return StubServer.code("1", "修改成功");
		case "getAgreement":
			JSONObject o = JSONObject.parseObject(StubServer.code("1", "成功"));
			o.put("content", StubServer.data("ucenter").getString("agreement"));
			return o.toJSONString();
		default:
			return null;
		}
	}

	/** por=9000: the portal's own profile of a signed-in user. */
	static String php(StubServer.Request r) {
		if (!"9000".equals(r.get("por"))) {
			return null;
		}
		JSONObject u = user(r.get("userName"));
		if (u == null) {
			return StubServer.code("100", "用户不存在");
		}
		JSONObject o = JSONObject.parseObject(StubServer.code("1", "成功"));
		o.put("id", u.getString("pId"));
		o.put("userid", u.getString("id"));
		o.put("user_name", u.getString("userName"));
		o.put("nick_name", u.getString("nickname"));
		o.put("img", u.getString("src"));
		o.put("sex", u.getString("sex"));
		for (String k : new String[] { "jifen", "remark", "tag", "email", "quyu", "channel", "coin", "shengri", "background" }) {
			o.put(k, u.getString(k) == null ? "" : u.getString(k));
		}
		return o.toJSONString();
	}
}
