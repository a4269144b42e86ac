/*
 * Extends BaseVo with a page list of MyCollectionVo items, a pageNums string and a host string. It
 * overrides getHost and setHost so that they read and write the private host field declared here.
 */
package com.belrano.pridenix.bean;

import java.util.List;

public class MyCollectionListVo extends BaseVo {

	/**
	 * Fixes the version id used by Java serialization, so serialized forms stay readable after
	 * compatible edits.
	 */
	private static final long serialVersionUID = 1L;

	private String host;

	private List<MyCollectionVo> list;

	/**
	 * Page information is a string, so it must be parsed before it is used as a number.
	 */
	private String pageNums;

	public String getPageNums() {
		return pageNums;
	}

	public void setPageNums(String pageNums) {
		this.pageNums = pageNums;
	}

	public List<MyCollectionVo> getList() {
		return list;
	}

	public void setList(List<MyCollectionVo> list) {
		this.list = list;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public void setHost(String host) {
		this.host = host;
	}

}
