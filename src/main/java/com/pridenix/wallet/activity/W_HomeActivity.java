/*
 * Wallet home: shows its layout inside the shared template and opens W_BalanceDetailActivity when
 * the balance entry is tapped.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;
import android.view.View;

import com.pridenix.wallet.R;

/**
 * 我的钱包
 */
public class W_HomeActivity extends W_SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_activity_main);
		mTemplateTitleText.setText("我的钱包");
		findViewById(R.id.account_balance).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class also routes right-image and no-data taps here. They match no branch and
		// are ignored.
		if (v.getId() == R.id.account_balance) {
			goIntent(W_BalanceDetailActivity.class);
		}
	}
}
