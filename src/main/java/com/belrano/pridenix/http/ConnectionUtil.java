/*
 * Static helpers that send HTTP requests to several base addresses and return the response body as
 * a string. get, postJSON and the two-argument post build Apache HttpClient requests against URL
 * and pass them to the caching execute. That method calls executeLoad, reads the body only on
 * status 200, throws NoDataException when nothing usable came back and, when asked, saves the body
 * through FileLocalCache. postStore and the three-argument post use the non-caching execute with
 * their own base addresses. send builds a GET or POST address for the comment service and goes
 * through HttpURLConnection in httpRequest, which returns an empty string on a non-200 status
 * instead of throwing.
 */
package com.belrano.pridenix.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belrano.pridenix.dao.FileLocalCache;
import com.belrano.pridenix.exception.NoDataException;
import com.belrano.pridenix.util.LogUtil;
import com.belrano.pridenix.util.TextUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @ClassName:   ConnectionUtil
 * @Description: JSON 获取连接类用于和服务端交互
 * 
 */
public class ConnectionUtil {

    /**
     * Header name that executeLoad adds to every request, with UTF8_ES as its value.
     */
    private static final String ACCEPT = "Accept-Charset";

    /**
     * Used as a request header name in postJSON, paired with APP_JSON.
     */
    private static final String CONNECTION_JSON = "json";
    private static final String APP_JSON = "APPLICATION/JSON";
    private static final String UTF8_ES = "UTF-8,*";
    private static final String UTF8 = "UTF-8";
    private static final String REQUEST_URL = "请求：URL:-->:";
    private static final String RESPONSE_STATUS = "响应状态码：";
    private static final String RESPONSE_PARAMS = "---返回的参数为--->>：";

    private static final String URL_STORE = "http://mall.example/app_v1.3.0/";

    public static final String COMMENT_URL = "http://comment.example/comment/comment/";
    public static final String COMMENT_HOT_URL = COMMENT_URL + "hotList/";
    public static final String COMMENT_NEW_URL = COMMENT_URL + "newList/";
    public static final String COMMENT_REPLY_URL = COMMENT_URL + "reply/";
    public static final String COMMENT_COMMENT_URL = COMMENT_URL + "comment/";
    public static final String COMMENT_PRAISE_URL = COMMENT_URL + "praise/";

    public static final String URL = "http://portal.example/app/";
    /**
     * Non-final, but SHARE_URL below is built from it once when the class loads, so a later change
     * here does not reach SHARE_URL. The same holds for localUrl and the two share addresses built
     * from it.
     */
    public static String IMAGE_URL = "http://192.168.10.11:93";

    public static String localUrl ="http://portal.example";

    public static String ACTION_URL = "http://activity.example/index.php/port/";

    public static String BAOLIAO_SHARE_URL = localUrl + "/index.php/mobile/disclosePage?id=";

    // 新闻中的分享地址
    public static String NEWS_SHARE_URL = localUrl + "/index.php/mobile/newPage?id=";

    // 分享url
    public static String SHARE_URL = IMAGE_URL + "/index.php/welcome/?yqm=";

    /**
     * 默认是否将请求参数，返回参数缓存到本地
     */
    private static boolean isCacheDefault = false;

    /**
     * base64传递页面链接
     */
    public static String PARAMETER_GAME = TextUtil.base64String((URL + "?por=415").getBytes());
    /**
     * Like PARAMETER_GAME, this is the Base64 of the portal address plus a query, encoded from the
     * string's bytes in the platform default charset.
     */
    public static String PEIDUI_PRAISE = TextUtil.base64String((URL + "?por=416").getBytes());


    /**
     * 执行get获取数据
     *
     * @param params         执行参数
     * @return String  (返回json参数)
     * @throws Exception 产生失败将回传异常
     */
    public static String get(String params) throws Exception {
        // One-argument overloads pass isCacheDefault (false), so nothing is cached unless the
        // caller passes true.
        return get(params, isCacheDefault);
    }

    public static String get(String params, boolean cache) throws Exception {
        String url = URL + params;
        LogUtil.d(REQUEST_URL + URL + params);
        HttpGet httpGet = new HttpGet(url);
        LogUtil.e("url==>", url);
        // The cache file name is derived from the path-and-query text alone, with no parameter
        // map.
        return execute(httpGet, cache, FileLocalCache.getFileName(params, null));
    }

    public static String postJSON(String interfaceName, Map<String, Object> params) throws Exception {
        return postJSON(interfaceName, params, isCacheDefault);
    }

    public static String postJSON(String interfaceName, Map<String, Object> params, boolean cache) throws Exception {
        String url = URL + interfaceName;
        HttpPost httpost = new HttpPost(url);
        // fastjson serializes the map as the raw body, which is sent as UTF-8 with both the custom
        // json header and Content-Type set to APP_JSON.
        String json = JSON.toJSONString(params);
        LogUtil.d("json==>" + json);
        StringEntity se = new StringEntity(json, UTF8);
        httpost.setEntity(se);
        httpost.setHeader(CONNECTION_JSON, APP_JSON);
        httpost.setHeader("Content-Type", APP_JSON);
        LogUtil.e("url==>", url);
        LogUtil.e("post-->", json);
        // The cache file name is built from both the interface name and the parameter map.
        return execute(httpost, cache, FileLocalCache.getFileName(interfaceName, params));
    }

    /**
     * 执行post获取数据
     *
     * @param params 参数
     * @return 返回数据json字符串
     * @throws Exception
     */
    public static String post(Map<String, Object> params) throws Exception {
        return post(params, isCacheDefault);
    }

    /**
     * 执行post数据
     *
     * @param params         参数
     * @param cache          是否缓存数据
     * @return 服务端返回的正确数据
     * @throws Exception 当有异常将回传异常信息
     */
    public static String post(Map<String, Object> params, boolean cache) throws Exception {

        LogUtil.d(REQUEST_URL + URL);
        // Posts to the base URL itself, so any interface selection has to travel inside the form
        // fields.
        HttpPost httpost = new HttpPost(URL);

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                // Null values are sent as empty strings, so no key is dropped; for example,
                // {a=null, b=3} posts a= and b=3.
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "" : params
                        .get(key).toString()));
                LogUtil.e("key:" + key + ", value:" + params.get(key));
            }
        }

        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));

        // The cache name is given an empty interface name, so only the parameters distinguish it.
        return execute(httpost, cache, FileLocalCache.getFileName("", params));
    }

    /**
     * 执行数据
     *
     * @param req   请求数据
     * @param cache 是否缓存数据
     * @return 返回数据
     * @throws Exception 产生错误将回传异常信息
     */
    private static String execute(HttpUriRequest req, boolean cache, String fileName)
            throws Exception {
        long startTime = System.currentTimeMillis();
        String result = null;

        // executeLoad either returns a response or throws. Any status other than 200 leaves result
        // null.
        HttpResponse response = executeLoad(req);
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();

            LogUtil.d(RESPONSE_STATUS + statusCode);
            switch (statusCode) {
                case HttpStatus.SC_OK:
                    HttpEntity entity = response.getEntity();
                    result = EntityUtils.toString(entity, UTF8);
                    LogUtil.e("result-->",result);
                    break;
            }
        }

        long endTime = System.currentTimeMillis();
        String info = "请求：Time:" + (endTime - startTime) + "-->:" + String.valueOf(req.getURI());
        LogUtil.d(info);


        // A non-200 status and a whitespace-only body both end here as NoDataException, so callers
        // never get an empty string from this path.
        if (result == null || "".equals(result.trim())) {
            throw new NoDataException("request not data :" + String.valueOf(req.getURI()));
        }
        LogUtil.e(RESPONSE_PARAMS + result);
        // Saving happens only after the empty check, so an empty response is never written to the
        // cache.
        if (cache) {
            FileLocalCache.saveFile(fileName, result);
        }

        return result;
    }

    /**
     * 执行数据（普通方法）
     *
     * @param req 请求数据
     * @return 返回数据
     * @throws Exception 产生错误将回传异常信息
     */
    private static String execute(HttpUriRequest req) throws Exception {
        // Same status and empty-body handling as the caching execute, but with no file write.
        long startTime = System.currentTimeMillis();
        String result = null;

        HttpResponse response = executeLoad(req);
        if (response != null) {
            int statusCode = response.getStatusLine().getStatusCode();

            LogUtil.d(RESPONSE_STATUS + statusCode);
            switch (statusCode) {
                case HttpStatus.SC_OK:
                    HttpEntity entity = response.getEntity();
                    result = EntityUtils.toString(entity, UTF8);
                    break;
            }
        }

        long endTime = System.currentTimeMillis();
        String info = "请求：Time:" + (endTime - startTime) + "-->:" + String.valueOf(req.getURI());
        LogUtil.d(info);

        if (result == null || "".equals(result.trim())) {
            throw new NoDataException("request not data :" + String.valueOf(req.getURI()));
        }
        LogUtil.d(RESPONSE_PARAMS + result);
        return result;
    }

    /**
     * 加载器
     *
     * @param req 请求
     * @return 获取返回结果
     * @throws Exception 返回异常原因
     */
    public static HttpResponse executeLoad(HttpUriRequest req) throws Exception {
        // A new DefaultHttpClient is created per call, so no connection or cookie state is shared
        // between requests. The header is added to the caller's request object itself.
        HttpClient httpclient = new DefaultHttpClient();
        req.addHeader(ACCEPT, UTF8_ES);
        return httpclient.execute(req);
    }

    public static String postStore(Map<String, Object> params) throws Exception {
        HttpPost httpost = new HttpPost(URL_STORE);

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                // Unlike post, null values stay null here instead of becoming empty strings.
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? null
                        : params.get(key).toString()));
            }
            String json = JSON.toJSONString(nvps);
            LogUtil.i("请求信息：" + json);
            // The caller's map is emptied after the pairs are built, so it cannot be reused for
            // another request. The pairs already hold their own strings, so the body is
            // unaffected.
            params.clear();
        }
        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));
        return execute(httpost);
    }

    /**
     * 通过jsonURL地址提交数据的请求
     *
     * @param params    请求的参数信息
     * @param type      POST/GET
     * @param whichUrl  用于地址的区分
     * @return String
     * @throws Exception    若发生异常将会继续抛出异常
     */
    public static String send(Map<String, Object> params, String type, int whichUrl) throws Exception {
        String fileName = null;
        String json = JSON.toJSONString(params);
        // Only codes 2 and 3 encode the JSON, and they encode it twice: a "{" becomes "%7B" and
        // then "%257B". Other codes append the JSON unencoded.
        if (whichUrl == 2 || whichUrl == 3) {
            json = URLEncoder.encode(URLEncoder.encode(json, "UTF-8"), "UTF-8");
        }
        // The caller's map is empty once this returns.
        params.clear();
        // The address is the chosen path followed directly by the JSON. An unknown whichUrl gives
        // an empty path, leaving only the JSON, which new URL rejects for having no protocol.
        json = getCommentUrl(whichUrl) + json;
        LogUtil.e(REQUEST_URL + "---" + type + "------" + json);
        return httpRequest(json, type, fileName);
    }

    /**
     * 通过jsonURL地址提交数据的请求
     *
     * @param urlString URL地址
     * @param type     POST/GET
     * @param fileName 判断是否有缓存数据功能
     * @return String
     * @throws Exception 若发生异常将会继续抛出异常
     */
    private static String httpRequest(String urlString, String type, String fileName) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection huc = (HttpURLConnection) url.openConnection();
        huc.setRequestProperty("Content-type", "text/html");
        huc.setRequestProperty(ACCEPT, "utf-8");
        huc.setRequestProperty("contentType", "utf-8");
        // Connect and read each give up after 30 seconds with an exception instead of a return
        // value.
        huc.setConnectTimeout(30000);
        huc.setReadTimeout(30000);
        huc.setDoInput(true);

        if ("get".equalsIgnoreCase(type)) {
            huc.setRequestMethod("GET");
        } else {
            huc.setRequestMethod("POST");
        }

        String line;
        String result = "";
        try {
            // Any status other than 200 returns the empty string instead of throwing, unlike
            // execute; the finally block still disconnects.
            if (huc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(huc.getInputStream()));
                while ((line = in.readLine()) != null) {
                    // Lines are joined without their line breaks and decoded in the platform
                    // default charset.
                    result += line;
                }
                in.close();
                LogUtil.e("result-->" + result);
            } else {
                return result;
            }
        } finally {
            huc.disconnect();
        }
        return result;
    }

    /**
     * 根据whichUrl返回相应的url地址
     *
     * @param whichUrl 用来判断返回的url地址是哪一个
     * @return String
     */
    private static String getCommentUrl(int whichUrl) {
        String url;
        // Codes 0 to 4 pick the new, hot, reply, comment and praise paths; any other value yields
        // an empty string.
        switch (whichUrl) {
            case 0x00:
                url = COMMENT_NEW_URL;
                break;
            case 0x01:
                url = COMMENT_HOT_URL;
                break;
            case 0x02:
                url = COMMENT_REPLY_URL;
                break;
            case 0x03:
                url = COMMENT_COMMENT_URL;
                break;
            case 0x04:
                url = COMMENT_PRAISE_URL;
                break;
            default:
                url = "";
                break;
        }
        return url;
    }


    /**
     * 执行post获取数据
     *
     * @param params   参数
     * @param name     接口名
     * @return 返回数据json字符串
     * @throws Exception
     */
    public static String post(Map<String, Object> params, String name, int urlFlag) throws Exception {


        // Posts a form to ACTION_URL plus the interface name. Null values become empty strings,
        // the caller's map is cleared, and the response goes through the non-caching execute.
        String URLNew = ACTION_URL+name;

        HttpPost httpost = new HttpPost(URLNew);

        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        if (params != null) {
            for (String key : params.keySet()) {
                nvps.add(new BasicNameValuePair(key, params.get(key) == null ? "" : params
                        .get(key).toString()));
            }
            params.clear();
        }
        Log.d("TAG", "URLNew:"+URLNew);
        Log.d("TAG", "nvps:"+nvps);

        httpost.setEntity(new UrlEncodedFormEntity(nvps, UTF8));

        return execute(httpost);
    }

}
