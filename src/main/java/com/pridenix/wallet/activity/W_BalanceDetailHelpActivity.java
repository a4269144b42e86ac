/*
 * Static help page. The base class's setContentView places the help layout inside the shared
 * wallet template, and then the title is set.
 */
package com.pridenix.wallet.activity;

import android.os.Bundle;

import com.pridenix.wallet.R;

/**
 * 余额明细的帮助
 */
public class W_BalanceDetailHelpActivity extends W_SinoBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_balace_detail_help_layout);
		mTemplateTitleText.setText("帮助");
	}
}
