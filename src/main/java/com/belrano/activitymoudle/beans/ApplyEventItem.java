/*
 * Holds one applied event for ApplyEventAdapter: its id, name, relative picture path and
 * apply_status.
 */
package com.belrano.activitymoudle.beans;

public class ApplyEventItem {
	private String id;
	private String name;
	private String list_url;
	/**
	 * Kept as text; ApplyEventAdapter compares it with "1" and "2".
	 */
	private String apply_status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getList_url() {
		return list_url;
	}

	public void setList_url(String list_url) {
		this.list_url = list_url;
	}

	public String getApply_status() {
		return apply_status;
	}

	public void setApply_status(String apply_status) {
		this.apply_status = apply_status;
	}
}
