/*
 * Collects form fields in insertion order and encodes them as the POST body that AsyncHttpClient
 * sends.
 */
package com.belrano.pridenix.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * AsyncHttpClient 的表单参数
 */
public class RequestParams {

	private Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** UTF-8 编码的 key=value&key=value */
	String toForm() throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Keys and values are URL-encoded as UTF-8, and a null value becomes empty; e.g. q="a
			// b" then n=null gives "q=a+b&n=".
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		return form.toString();
	}
}
