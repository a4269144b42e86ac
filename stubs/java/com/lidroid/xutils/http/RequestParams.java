// Stand-in for xUtils: the parameters of a request; query-string parameters go into the URL.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private final List<String[]> queryStringParams = new ArrayList<String[]>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new String[] { name, value });
	}

	/** Name and value pairs in the order added. */
	public List<String[]> getQueryStringParams() {
		return queryStringParams;
	}
}
