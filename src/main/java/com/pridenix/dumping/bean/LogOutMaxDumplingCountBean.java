/*
 * Reply bean for the remaining-tries query; the count arrives as a string inside the nested
 * resultList object.
 */
package com.pridenix.dumping.bean;

/**
 * 今天还能捞的次数
 */
public class LogOutMaxDumplingCountBean extends BaseVo {
	/**
	 * Null when the reply failed to parse and the fallback bean was used.
	 */
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	public static class ResultList {
		private String count;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}
	}
}
