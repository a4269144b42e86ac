/*
 * Plain holder that pairs a class id with a channel name, both kept as strings.
 */
package com.belrano.pridenix.bean;

public class Channel {
	private String classid;
	private String channel_name;

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
}
