/*
 * Lazily builds one shared HttpClient with 30-second connect and read timeouts and a pooling
 * connection manager, so several threads can use it at once.
 */
package com.pridenix.sinologin.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 全局共用的 HttpClient
 */
public class CustomerHttpClient {

	private static HttpClient customerHttpClient;

	private CustomerHttpClient() {
	}

	/**
	 * Synchronized so that two threads calling it first cannot create two clients.
	 */
	public static synchronized HttpClient getInstance() {
		if (null == customerHttpClient) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			customerHttpClient = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
		}
		return customerHttpClient;
	}
}
