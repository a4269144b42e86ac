/*
 * Collects feedback text and a contact string, then sends them to the remote service on a
 * background task. Submission goes ahead only when both fields are non-empty and the contact
 * passes either the phone or the e-mail validator. A response code of "0" shows a toast and closes
 * the screen; any other code shows the server's message and leaves the input in place. The title
 * bar's left image closes the screen and the right one is hidden.
 */
package com.belrano.pridenix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.belrano.pridenix.R;
import com.belrano.pridenix.bean.FeedbackBean;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.imp.RemoteImpl;
import com.belrano.pridenix.nettask.MyAsyncTask;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.TextUtil;
import com.belrano.pridenix.util.ValidUtil;

/**
 * 意见反馈提交页面
 */
public class FeedbackActivity extends AbstractActivity {

	private Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText(R.string.feedback);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}
		});
		title_bar_iv_right.setVisibility(View.INVISIBLE);
		setContentView(R.layout.activity_feedback);
		init();

		FlyUtil.addAppActivity(this);
	}

	/**
	 * Has to run after setContentView, because findViewById only finds views once the layout is
	 * inflated; the submit button is the view with id login.
	 */
	private void init() {
		edtContent = (EditText) findViewById(R.id.feedback_contont);
		edtContacts = (EditText) findViewById(R.id.feedback_contants);
		submit = (Button) findViewById(R.id.login);

		submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = edtContent.getText().toString();
				String contacts = edtContacts.getText().toString();

				if (TextUtil.stringIsNull(content)) {
					showShortToastMessage("反馈信息不能为空");
					return;
				}
				if (TextUtil.stringIsNull(contacts)) {
					showShortToastMessage("联系方式不能为空");
					return;
				}

				// A non-empty message from a validator counts as a failure, so the contact is
				// rejected only when both validators return one.
				String phoneMsg = ValidUtil.validPhone(contacts);
				String emailMsg = ValidUtil.validEmail(contacts);

				// the contact must be either a valid phone number or a valid e-mail
				if (TextUtil.stringIsNotNull(phoneMsg) && TextUtil.stringIsNotNull(emailMsg)) {
					showShortToastMessage("请输入正确的联系方式");
					return;
				}

				commitFeedBack(Constants.userName, content, contacts);
			}
		});
	}

	EditText edtContent;
	EditText edtContacts;

	private void commitFeedBack(String username, final String content, final String contats) {
		MyAsyncTask<FeedbackBean> task = new MyAsyncTask<FeedbackBean>(this, true) {

			@Override
			public void exception() {

			}

			@Override
			public FeedbackBean execInBackground(Void... params) throws Exception {
				return RemoteImpl.getInstance().sendFeedback(contats, content);
			}

			@Override
			public void after(FeedbackBean result) {
				// Only code "0" takes the success path, where finish() closes the screen after the
				// toast; any other code keeps the typed text so the user can correct it and
				// resubmit.
				if (result.getCode().equals("0")) {
					showShortToastMessage("提交建议成功，刚写您的支持！");
					finish();
				} else {
					showShortToastMessage(result.getMessage());
				}
				
			}
		};
		task.execute();
	}
}
