/*
 * Extends BaseVo with a single dis_id string, stored and returned as given.
 */
package com.belrano.baoliao.bean;

public class BaoLiaoSaveVo extends BaseVo {
	private String dis_id;

	public String getDis_id() {
		return dis_id;
	}

	public void setDis_id(String dis_id) {
		this.dis_id = dis_id;
	}

}
