/*
 * Stand-in backend for the app's servers (portal, comment, mall, activity, user centre, ...).
 * Plain JDK HTTP server on 127.0.0.1:80; stubs/hosts points the app's host names here. Each host,
 * or each "por" of the portal, is answered by a Part; their content comes from the data files in
 * stubs/server/data and what the app sends changes it. A GET that no Part answers is a picture:
 * the file data/HOST/PATH.
 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

	/** Answers one request with JSON text, or image bytes; null means "not mine" (404). */
	public interface Part {
		Object answer(Request request) throws Exception;
	}

	public static class Request {
		public String host;
		public String path;
		public String method;
		public byte[] body;
		public final Map<String, String> params = new LinkedHashMap<String, String>();

		public String get(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}
	}

	private static HttpServer server;
	private static final Map<String, Part> HOSTS = new HashMap<String, Part>();
	private static final Map<String, Part> PORS = new HashMap<String, Part>();
	private static final Map<String, JSONObject> DATA = new HashMap<String, JSONObject>();
	private static final Map<String, Part> TRIALS = new HashMap<String, Part>();

	static {
		UcenterPart.register();
		TvPart.register();
		StorePart.register();
		EventsPart.register();
		NewsPart.register();
		DumplingPart.register();
		BaoliaoPart.register();
		PersonPart.register();
		HomePart.register();
	}

	public static void host(String host, Part part) {
		HOSTS.put(host, part);
	}

	/** A portal operation (form field "por"). */
	public static void por(String por, Part part) {
		PORS.put(por, part);
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress(address(), 80), 50);
		server.createContext("/", StubServer::handle);
		server.start();
	}

	/** The address that the hosts file (jdk.net.hosts.file) gives the app's hosts. */
	private static String address() throws Exception {
		String hosts = System.getProperty("jdk.net.hosts.file");
		if (hosts != null) {
			for (String line : Files.readAllLines(new File(hosts).toPath())) {
				if (line.contains("portal.example")) {
					return line.trim().split("\\s+")[0];
				}
			}
		}
		return "127.0.0.1";
	}

	/** Content of stubs/server/data/NAME.json, loaded once and changed in place. */
	public static synchronized JSONObject data(String name) {
		JSONObject o = DATA.get(name);
		if (o == null) {
			try {
				File f = new File(dataDir(), name + ".json");
				o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("stand-in data " + name, e);
			}
			DATA.put(name, o);
		}
		return o;
	}

	/**
	 * Until the next reset, a host or a por is answered by this part instead: a run's failing or
	 * empty reply. A part that throws gives a 500 with no body.
	 */
	public static synchronized void answer(String hostOrPor, Part part) {
		TRIALS.put(hostOrPor, part);
	}

	/** Forgets what the app changed: the next read loads the data files again. */
	public static synchronized void reset() {
		DATA.clear();
		TRIALS.clear();
		UcenterPart.CODES.clear();
	}

	private static File dataDir() {
		File dir = new File("stubs/server/data");
		return dir.isDirectory() ? dir : new File(System.getProperty("stub.data", "stubs/server/data"));
	}

	private static void handle(HttpExchange ex) {
		try {
			Request r = new Request();
			String host = ex.getRequestHeaders().getFirst("Host");
			r.host = host == null ? "" : host.replaceAll(":\\d+$", "");
			// As sent: a path that starts with "//" is no authority here.
			r.path = ex.getRequestURI().toString().replaceAll("\\?.*", "");
			r.method = ex.getRequestMethod();
			parse(ex.getRequestURI().getRawQuery(), r.params);
			r.body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.contains("x-www-form-urlencoded")) {
				parse(new String(r.body, StandardCharsets.UTF_8), r.params);
			}
			Object answer = null;
			Part part = HOSTS.get(r.host);
			if (part == null && r.params.containsKey("por")) {
				part = PORS.get(r.params.get("por"));
			}
			synchronized (StubServer.class) {
				Part trial = TRIALS.containsKey(r.host) ? TRIALS.get(r.host) : TRIALS.get(r.params.get("por"));
				part = trial != null ? trial : part;
				if (part != null) {
					answer = part.answer(r);
				}
				if (answer == null && "GET".equals(r.method)) {
					answer = picture(r.host, r.path.replaceAll("/+", "/"));
				}
			}
			byte[] out = answer instanceof byte[] ? (byte[]) answer
					: answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
			ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	/** A posted tip's photo, or the file data/HOST/PATH; null (404) where there is neither. */
	private static byte[] picture(String host, String path) throws Exception {
		byte[] photo = "portal.example".equals(host) ? BaoliaoPart.photo(path) : null;
		File f = new File(dataDir(), host + path);
		return photo != null ? photo : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
	}

	static void parse(String query, Map<String, String> into) throws Exception {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** {"code": code, "message": message} */
	public static String code(String code, String message) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		return o.toJSONString();
	}
}
