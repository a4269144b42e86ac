/*
 * Shows the passport description. onCreate requests it with type "1" in a MyAsyncTask that shows a
 * progress dialog. It then puts the server content in know_tv when the code is "1", otherwise the
 * server message, and a no-network text if the request throws.
 */
package com.pridenix.sinologin.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridenix.sinologin.R;
import com.pridenix.sinologin.activity.BaseActivity;
import com.pridenix.sinologin.api.RemoteImpl;
import com.pridenix.sinologin.bean.PassportVo;
import com.pridenix.sinologin.task.MyAsyncTask;

/**
 * 了解通行证：显示用户中心的通行证说明
 */
public class KnowPassportActivity extends BaseActivity {

	private TextView knowText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowpassport);
		titleView.setText(R.string.kown_sino_passport);
		templateButtonLeft.setVisibility(View.VISIBLE);
		// The back button only closes this screen.
		templateButtonLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		knowText = (TextView) findViewById(R.id.know_tv);
		new MyAsyncTask<PassportVo>(this, getString(R.string.please_wait)) {

			@Override
			public PassportVo before(Void... params) throws Exception {
				return RemoteImpl.getInstance().sinoPassportData("1");
			}

			@Override
			public void after(PassportVo result) {
				if ("1".equals(result.getCode())) {
					knowText.setText(result.getContent());
				} else {
					knowText.setText(result.getMessage());
				}
			}

			@Override
			public void exception() {
				knowText.setText(R.string.no_netdata);
			}
		}.execute();
	}
}
