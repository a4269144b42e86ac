/*
 * Reply bean that wraps a ShareInfoResultList holding the share's title, text, link and picture.
 */
package com.pridenix.dumping.bean;

/**
 * 分享内容
 */
public class ShareInfo extends BaseVo {
	private ShareInfoResultList resultList;

	public ShareInfoResultList getResultList() {
		return resultList;
	}

	public void setResultList(ShareInfoResultList resultList) {
		this.resultList = resultList;
	}
}
