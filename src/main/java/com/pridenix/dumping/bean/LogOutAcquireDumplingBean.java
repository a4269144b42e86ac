/*
 * Reply bean that RemoteImpl uses for both the logged-out and the logged-in catch. Its resultList
 * nests the prize, the remaining tries, and a star's icon and name.
 */
package com.pridenix.dumping.bean;

/**
 * 捞饺子的结果：code 100 捞到，102 没有捞到
 */
public class LogOutAcquireDumplingBean extends BaseVo {
	/**
	 * Null when the reply failed to parse, since the fallback JSON holds only code and message.
	 */
	private ResultList resultList;

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	public static class ResultList {
		private LogOutAcquireDumpling dumpling;
		/** 还剩的次数 */
		private String userHasNum;
		/**
		 * Icon address and name of the star shown with the result; RemoteImpl.getShareInfo also
		 * takes a starName.
		 */
		private String starIcon;
		private String starName;

		public LogOutAcquireDumpling getDumpling() {
			return dumpling;
		}

		public void setDumpling(LogOutAcquireDumpling dumpling) {
			this.dumpling = dumpling;
		}

		public String getUserHasNum() {
			return userHasNum;
		}

		public void setUserHasNum(String userHasNum) {
			this.userHasNum = userHasNum;
		}

		public String getStarIcon() {
			return starIcon;
		}

		public void setStarIcon(String starIcon) {
			this.starIcon = starIcon;
		}

		public String getStarName() {
			return starName;
		}

		public void setStarName(String starName) {
			this.starName = starName;
		}
	}
}
