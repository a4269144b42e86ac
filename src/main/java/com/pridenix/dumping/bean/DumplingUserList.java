/*
 * One winner record from the list reply: a line of text and its creation time, both kept as the
 * strings sent.
 */
package com.pridenix.dumping.bean;

/**
 * 中奖的一条记录
 */
public class DumplingUserList {
	private String info;
	private String createTime;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
