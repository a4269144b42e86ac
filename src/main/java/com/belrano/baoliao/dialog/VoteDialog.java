/*
 * Confirmation dialog with a title, a message and cancel and confirm buttons, whose texts callers
 * change through the exposed views. Either button closes the dialog and then tells the listener
 * which button was pressed. The back key closes it and reports back instead.
 */
package com.belrano.baoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrano.pridenix.R;

/**
 * 确认对话框：标题、说明、取消和确定，点任一按钮后关闭
 */
public class VoteDialog extends Dialog implements View.OnClickListener {

	public interface OnVoteDialogClickListener {
		void confirm();

		void cancle();

		void back();
	}

	private TextView title;
	private TextView message;
	private TextView cancle;
	private TextView confirm;
	private OnVoteDialogClickListener listener;

	public VoteDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vote_baoliao);
		title = (TextView) findViewById(R.id.vote_dialog_title);
		message = (TextView) findViewById(R.id.vote_dialog_message);
		cancle = (TextView) findViewById(R.id.vote_dialog_cancle);
		confirm = (TextView) findViewById(R.id.vote_dialog_confirm);
		cancle.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	/**
	 * Overridden to write into the layout's own title view, because the window title feature is
	 * removed in the constructor.
	 */
	@Override
	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public TextView getMessage() {
		return message;
	}

	public TextView getCancle() {
		return cancle;
	}

	public TextView getConfirm() {
		return confirm;
	}

	public void setOnVoteDialogClickListener(OnVoteDialogClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Dismissing runs before the callback, so a listener that opens another dialog does so
		// after this one is gone. With no listener, a click only closes the dialog.
		dismiss();
		if (listener == null) {
			return;
		}
		if (v == confirm) {
			listener.confirm();
		} else {
			listener.cancle();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (listener != null) {
			listener.back();
		}
	}
}
