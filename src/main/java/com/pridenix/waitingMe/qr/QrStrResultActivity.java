/*
 * Shows one scanned string, received in the "captureResult" extra, with copy, share and, for web
 * addresses, an open action. When TextUtil.stringIsNull reports ValidUtil.validUrl's result as not
 * null, the screen is labelled as text and the open button is hidden; otherwise it is labelled as
 * a web address. The open action passes the same string to QrUrlResultActivity under the same
 * extra key.
 */
package com.pridenix.waitingMe.qr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.activity.ShareAbstractActivity;
import com.belrano.pridenix.util.TextUtil;
import com.belrano.pridenix.util.ValidUtil;

public class QrStrResultActivity extends ShareAbstractActivity{

	private TextView result;
	private TextView copy;
	private TextView share;
	private TextView visitUrl;
	private String resultStr;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title_bar_iv_left.setBackgroundResource(R.drawable.title_back);
		title_bar_iv_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title_bar_iv_right.setVisibility(View.GONE);
        // The layout must be set before init, or findViewById in init finds no views.
        setContentView(R.layout.activity_qr_str_result);
        resultStr = getIntent().getStringExtra("captureResult");
        // init writes resultStr into the result view, so the extra must be read first.
        init();
        if (!TextUtil.stringIsNull(ValidUtil.validUrl(resultStr))) {
        	titleView.setText("文本信息");
        	visitUrl.setVisibility(View.GONE);
        	// View.setTop needs API 11, which the NewApi suppression on onCreate covers; it places
        	// the button's top edge 20 pixels into its parent.
        	copy.setTop(20);
        	
	    }  else {
	    	titleView.setText("网址");
	    	visitUrl.setVisibility(View.VISIBLE);
	    }
        setOnClick();
	}

	private void setOnClick() {
		copy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TextUtil.copy(resultStr, getApplicationContext());
				showShortToastMessage("复制文本成功！");
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The shared text is the scanned string followed by the shareResult resource, with
				// sharePath as the path, both taken from the com.pridenix.wallet R class.
				setQRShare("", resultStr+getResources().getString(com.pridenix.wallet.R.string.shareResult), getResources().getString(com.pridenix.wallet.R.string.sharePath), "");
			}
		});
		visitUrl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),QrUrlResultActivity.class);
			    intent.putExtra("captureResult", resultStr);
			    startActivity(intent);
			}
		});
	}

	private void init() {
		result = (TextView) findViewById(R.id.result_content);
		copy   = (TextView) findViewById(R.id.copy_text_btn);
		share  = (TextView) findViewById(R.id.share_btn);
		visitUrl = (TextView) findViewById(R.id.visit_url_btn);
		result.setText(resultStr);
	}
	
}
