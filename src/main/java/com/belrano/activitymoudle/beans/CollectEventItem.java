/*
 * A collected event: every EventItem field plus end_time, which CollectEventAdapter reads as
 * seconds.
 */
package com.belrano.activitymoudle.beans;

/**
 * 收藏的活动：活动的字段加上结束时间
 */
public class CollectEventItem extends EventItem {
	private String end_time;

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
