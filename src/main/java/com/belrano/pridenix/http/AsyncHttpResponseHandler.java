/*
 * Subclasses implement both methods; AsyncHttpClient.post calls one of them when a request ends.
 */
package com.belrano.pridenix.http;

import org.apache.http.Header;

/**
 * AsyncHttpClient 的回调，在主线程上调用：2xx 回 onSuccess，其它状态或网络错误回 onFailure（网络错误时状态为 0）
 */
public abstract class AsyncHttpResponseHandler {

	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	/**
	 * error is set only for an IOException; HTTP error statuses arrive with a null error.
	 */
	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
