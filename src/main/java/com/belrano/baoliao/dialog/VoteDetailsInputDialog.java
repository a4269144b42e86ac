/*
 * Collects a comment in a full-width dialog pinned to the bottom of the screen, with the soft
 * keyboard asked to open. Send trims the text and hands it to the callback, then clears the field
 * and dismisses. Any later dismissal, whether by send or by cancel, fires doOk.
 */
package com.belrano.baoliao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.belrano.pridenix.R;

/**
 * 评论输入框：发送时把内容交给 inputString，关闭后（发送或取消）回调 doOk
 */
public class VoteDetailsInputDialog extends Dialog {

	public interface CallBackInput {
		void inputString(String inputString);

		void doOk();
	}

	private EditText ed_input;
	private CallBackInput callBack;

	public VoteDetailsInputDialog(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_input_baoliao);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		ed_input = (EditText) findViewById(R.id.input_dialog_ed);
		findViewById(R.id.input_dialog_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = ed_input.getText().toString().trim();
				// Whitespace-only input trims to length zero, so "   " is refused with a toast,
				// and the dialog stays open with its text kept.
				if (text.length() == 0) {
					Toast.makeText(context, R.string.comment_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				// With no callback set, the text is dropped, but the field is still cleared and
				// the dialog still closes.
				if (callBack != null) {
					callBack.inputString(text);
				}
				ed_input.setText("");
				dismiss();
			}
		});
		// Send dismisses the dialog itself, so a send calls inputString and then doOk in that
		// order, while a cancel calls only doOk.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (callBack != null) {
					callBack.doOk();
				}
			}
		});
	}

	public EditText getEd_input() {
		return ed_input;
	}

	public void setOnInputString(CallBackInput callBack) {
		this.callBack = callBack;
	}
}
