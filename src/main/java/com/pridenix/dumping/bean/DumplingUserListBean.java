/*
 * Reply bean whose resultList is bound from a JSON array of winner records. It is null in the
 * code-120 fallback bean.
 */
package com.pridenix.dumping.bean;

import java.util.List;

/**
 * 中奖名单
 */
public class DumplingUserListBean extends BaseVo {
	private List<DumplingUserList> resultList;

	public List<DumplingUserList> getResultList() {
		return resultList;
	}

	public void setResultList(List<DumplingUserList> resultList) {
		this.resultList = resultList;
	}
}
