/*
 * Runs each form POST on a new thread and reports on the main thread. post sends
 * RequestParams.toForm, reads status, headers and body, and calls onSuccess for 2xx or onFailure
 * otherwise, with status 0 for an IOException.
 */
package com.belrano.pridenix.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 表单 POST：在子线程里发送，结果交回主线程的 AsyncHttpResponseHandler
 */
public class AsyncHttpClient {

	public void post(final String url, final RequestParams params, final AsyncHttpResponseHandler handler) {
		// Bound to the main looper, so callbacks run on the main thread whichever thread calls
		// post.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toForm().getBytes("UTF-8"));
					out.close();
					final int status = conn.getResponseCode();
					final Header[] headers = headers(conn);
					// Statuses of 400 and up carry their body on the error stream; read turns a
					// null stream into an empty array.
					final byte[] body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
					main.post(new Runnable() {
						@Override
						public void run() {
							// A 3xx that reaches here also goes to onFailure, since only 200 to
							// 299 counts as success.
							if (status >= 200 && status < 300) {
								handler.onSuccess(status, headers, body);
							} else {
								handler.onFailure(status, headers, body, null);
							}
						}
					});
				} catch (final IOException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							handler.onFailure(0, null, null, e);
						}
					});
				}
			}
		}).start();
	}

	private static Header[] headers(HttpURLConnection conn) {
		List<Header> headers = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
			// The null key holds the status line, so it is skipped and only named headers become
			// BasicHeader entries, one per value.
			if (e.getKey() != null) {
				for (String value : e.getValue()) {
					headers.add(new BasicHeader(e.getKey(), value));
				}
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
		}
		return bytes.toByteArray();
	}
}
