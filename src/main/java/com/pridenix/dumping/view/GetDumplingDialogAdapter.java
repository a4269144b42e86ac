package com.pridenix.dumping.view;

/**
 * GetDumplingDialog 的按钮回调，按需重写
 */
public class GetDumplingDialogAdapter {

	/** 没捞到饺子时点“确定” */
	public void onFailureSureClick() {
	}
}
