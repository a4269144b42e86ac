/*
 * Shows a title-less failure dialog whose confirm button closes it and then calls the current
 * GetDumplingDialogAdapter; initClick replaces that adapter.
 */
package com.pridenix.dumping.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.pridenix.dumping.R;

/**
 * 没捞到饺子或机会用完时的提示框
 */
public class GetDumplingDialog extends Dialog {

	/**
	 * Starts as a no-op adapter, so the button works even before initClick is called.
	 */
	private GetDumplingDialogAdapter adapter = new GetDumplingDialogAdapter();

	public GetDumplingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dumpling_dialog_failure);
		findViewById(R.id.dialog_failure_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				adapter.onFailureSureClick();
			}
		});
	}

	public void initClick(GetDumplingDialogAdapter adapter) {
		this.adapter = adapter;
	}

	public void showGetDumplingFailure() {
		show();
	}
}
