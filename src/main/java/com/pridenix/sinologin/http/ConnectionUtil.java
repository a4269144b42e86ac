/*
 * Sends HTTP requests to two fixed hosts and returns each reply body as a string. Form posts
 * (post, postPhp) and the JSON post go through the shared Apache HttpClient via execute, which
 * throws NoDataException unless the status is 200 and the body is non-blank. The send overloads
 * instead open an HttpURLConnection through httpRequest, which returns an empty string for any
 * non-200 reply. Every method taking a parameter map clears it after reading it, so callers must
 * build a new map per request.
 */
package com.pridenix.sinologin.http;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.exception.NoDataException;
import com.belrano.pridenix.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 
 *重新写得JsonObject的数据请求
 *
 */
public class ConnectionUtil {
	/**
	 * Header name used by both paths: httpRequest sets it to utf-8, executeLoad adds UTF8_ES on
	 * every HttpClient request.
	 */
	private static final String ACCEPT = "Accept-Charset";
	private static final String CONNECTION_JSON = "json";
	private static final String APP_JSON = "APPLICATION/JSON";
	private static final String UTF8 = HTTP.UTF_8;
	private static final String UTF8_ES = "UTF-8,*";

	/**************************************************************/
	/** jsonurl */
	public final static String URL = "http://api.ucenter.example/";

	/** Php url*/
	public static final String PHP_URL = "http://php.ucenter.example/app?";


	/**************************************************************/
	/** 请求方法打印 */
	private static final String REQUEST_URL = "请求：URL:-->:";
	private static final String RESPONSE_STATUS = "响应状态码：";
	private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";

	/**
	 * 提交json格式得数据
	 * 
	 * @param params
	 * @return string 请求
	 * @throws Exception
	 */
	public static String postJSON(Map<String, Object> params) throws Exception {
		String json; // 用来存储参数的
		LogUtil.d(REQUEST_URL + URL);
		// Posts to the bare base URL; the whole map becomes the JSON body, so the endpoint is
		// chosen by its contents.
		HttpPost httpost = new HttpPost(URL);
		json = JSON.toJSONString(params); // 这里是将对象转换为JSON字符串
		// Clearing after serialization is safe because the request now holds only the JSON string.
		params.clear();
		LogUtil.d("json==>" + json);
		StringEntity se = new StringEntity(json, UTF8);
		httpost.setEntity(se);
		httpost.setHeader(CONNECTION_JSON, APP_JSON);
		httpost.setHeader(HTTP.CONTENT_TYPE, APP_JSON);
		LogUtil.e("url==>", URL);
		LogUtil.e("post-->", json);
		return execute(httpost); 
	}

	/**
	 * 提交map数据请求
	 * 
	 * @param actionUrl
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static String post(String actionUrl, Map<String, Object> params)
			throws Exception {
		// actionUrl is appended with no separator, since URL ends in a slash; "authlogin" becomes
		// URL followed by authlogin.
		String url = URL + actionUrl;
		LogUtil.d(REQUEST_URL + url);
		HttpPost httpost = new HttpPost(url);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL + url + "?");
		if (params != null) {
			Set<String> keys = params.keySet();
			for (String key : keys) {
				// A null value is sent as an empty string rather than being dropped.
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
						: params.get(key).toString()));
				// 参数值可能含密码，只打印参数名
				LogUtil.e("key:" + key);
				sb.append(key).append("&");
			}
			// Removes the trailing ampersand, or the question mark when the map is empty; keys
			// userName and pwd log as "...authlogin?userName&pwd", with order set by the map.
			sb.deleteCharAt(sb.length() - 1);
			LogUtil.e("请求", sb.toString());
			params.clear();
		}
		// Names and values go in a UTF-8 form body, not the URL.
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}

	/**
	 * PHP 接口请求方法
	 * 
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public static String postPhp(Map<String, Object> params)
			throws Exception {
		// Identical to post except that the target is always PHP_URL with no action path.
		String url =PHP_URL;
		LogUtil.d(REQUEST_URL + url);
		HttpPost httpost = new HttpPost(url);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		StringBuffer sb = new StringBuffer();
		sb.append(REQUEST_URL + url + "?");
		if (params != null) {
			Set<String> keys = params.keySet();
			for (String key : keys) {
				nvps.add(new BasicNameValuePair(key, params.get(key) == null ? ""
						: params.get(key).toString()));
				// 参数值可能含密码，只打印参数名
				LogUtil.e("key:" + key);
				sb.append(key).append("&");
			}
			sb.deleteCharAt(sb.length() - 1);
			LogUtil.e("请求", sb.toString());
			params.clear();
		}
		httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
		return execute(httpost);
	}
	/**
	 * 请求连接,get post
	 * 
	 * @param params
	 *            请求参数
	 * @param type
	 *            post ,get
	 * @return string 请求
	 * @throws Exception
	 */
	public static String send(Map<String, Object> params, String type,int whichUrl)
			throws Exception {
		String fileName = null;
		String json=JSON.toJSONString(params); 	
		// whichUrl为2或3时对参数做两次URL编码
		if(whichUrl==2 || whichUrl==3){
			json=URLEncoder.encode(URLEncoder.encode(json,"utf-8"),"utf-8");
		}
		params.clear();
		// The JSON text is appended directly after the base URL and forms the path itself.
		json=URL+json;
		LogUtil.e(REQUEST_URL + "---" + type + "------" + json);
		return httpRequest(json, type, fileName);
	}
	/**
	 * 请求连接,get post
	 * @param url 拼接好得的url
	 * @param type
	 *            post ,get
	 * @return string 请求
	 * @throws Exception
	 */
	public static String send(String url, String type,int whichUrl)
			throws Exception {
		String fileName = null;
		// url must already be a query string; PHP_URL ends in a question mark, so "por=9000&..."
		// follows it directly.
		String purl = PHP_URL+url;
		LogUtil.e(REQUEST_URL + "---" + type + "------" + purl);
		
		return httpRequest(purl, type, fileName);
	}

	/**
	 * 统一设置GET、POST 的方式
	 * @param requestUrl
	 * @param type
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	private static String httpRequest(String requestUrl, String type, String fileName)
			throws Exception {
		URL url = new URL(requestUrl);
		HttpURLConnection huc = (HttpURLConnection) url.openConnection();
		huc.setRequestProperty("Content-type", "text/html");
		huc.setRequestProperty(ACCEPT, "utf-8");
		huc.setRequestProperty("contentType", "utf-8");
		huc.setConnectTimeout(30000);
		// Connect and read each time out after 30 seconds, raising an exception instead of
		// returning.
		huc.setReadTimeout(30000);
		huc.setDoInput(true);

		// get post post
		if ("get".equalsIgnoreCase(type)) {
			huc.setRequestMethod("GET");
		} else {
			huc.setRequestMethod("POST");
		}
		String result = "";

		// getResponseCode performs the request; nothing is written to the connection, so a POST
		// carries no body.
		if (huc.getResponseCode() == HttpStatus.SC_OK) {
			String line;
			// Uses the platform default charset, and lines are joined without separators, so line
			// breaks in the reply are dropped.
			BufferedReader in = new BufferedReader(new InputStreamReader(
					huc.getInputStream()));
			while ((line = in.readLine()) != null) {
				result = result + line;
			}
			in.close();
			LogUtil.e("result-->" + result);
		}
		return result;
	}

	/**
	 * Runs the request on the shared client, logs status and elapsed milliseconds, and returns the
	 * body decoded as UTF-8.
	 */
	private static String execute(HttpUriRequest req) throws Exception {
		long startTime = System.currentTimeMillis();
		String result = null;

		HttpResponse response = executeLoad(req);
		if (response != null) {
			int statusCode = response.getStatusLine().getStatusCode();
			LogUtil.d(RESPONSE_STATUS + statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			}
		}

		long endTime = System.currentTimeMillis();
		String info = "请求：Time:" + (endTime - startTime) + "-->:"
				+ String.valueOf(req.getURI());
		LogUtil.d(info);

		// A whitespace-only body counts as no data, as do a null response and any non-200 status.
		if (result == null || "".equals(result.trim())) {
			throw new NoDataException("request not data :"
					+ String.valueOf(req.getURI()));
		}
		LogUtil.d(RESPONSE_PARAMS + result);
		return result;
	}

	public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
		CustomerHttpClient.getInstance();
		HttpClient httpclient = CustomerHttpClient.getInstance();
		// Added to the request object itself, on every call, before it is executed.
		req.addHeader(ACCEPT, UTF8_ES);
		return httpclient.execute(req);

	}
	
	private static String getCommentUrl(int whichUrl) {
		return "";
	}
	
}
