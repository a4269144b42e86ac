/*
 * Reply bean whose nested resultList object carries the remaining count as a string, so callers
 * must parse it themselves.
 */
package com.pridenix.dumping.bean;

/**
 * 锅里还剩的饺子数
 */
public class DumplingNumberBean extends BaseVo {
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	public static class ResultList {
		private String num;

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}
	}
}
