/*
 * Shows the lucky red-packet result. The remaining share count, passed in the "share_spare_number"
 * extra, decides whether the count text and the share button appear. For a logged-in user with
 * money share info loaded, the share button opens sharing, reports the share to the server with
 * the static user ID and raises a locally stored share counter; without a login it opens the quick
 * login screen. The wallet link opens the wallet or the login screen, and the right button closes
 * the screen.
 */
package com.pridenix.dumping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridenix.dumping.R;
import com.pridenix.dumping.base.ShareAbstractActivity;
import com.pridenix.dumping.base.SinoConfig;
import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.base.TextUtil;
import com.pridenix.dumping.bean.ShareInfoResultList;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.sinologin.activity.login.NoPasswordQuicklyLoginActivity;

/**
 * 幸运领拆红包Activity
 * 
 */
public class ReceiveMoneyActivity extends ShareAbstractActivity {

	/** 说明图片 */
	private ImageView imgIcon;
	/** 钱包 */
	private TextView tvWallet;
	/** msg */
	private TextView tvPromptTitle;
	/** msg */
	private TextView tvPromptContent;
	/** 剩余次数 */
	private TextView tvNumber;
	/** 分享按钮 */
	private TextView tvLeft;
	/** 关闭按钮 */
	private TextView tvRight;
	private String shareNum;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dumpling_activity_receive);
		// getExtras() is used directly, so the starting intent must carry extras, although this
		// key itself may be absent.
		shareNum = getIntent().getExtras().getString("share_spare_number");
		mContext = this;
		initView();
		initClick();
		initData();
	}

	private void initView() {
		imgIcon = getView(R.id.activity_receive_icon);
		tvPromptTitle = getView(R.id.activity_receive_prompt_title);
		tvPromptContent = getView(R.id.activity_receive_prompt_content);
		tvLeft = getView(R.id.activity_receive_left);
		tvRight = getView(R.id.activity_receive_right);
		tvWallet = getView(R.id.activity_receive_wallet);
		tvNumber = getView(R.id.activity_receive_number);
	}

	private void initClick() {
		tvLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tvWallet.setOnClickListener(this);
	}

	private void initData() {
		// Example: "3" shows the prompt and the share button; "0" keeps the number view visible
		// but blank and hides the button; a value that stringIsNotNull rejects hides both.
		tvNumber.setText((TextUtil.stringIsNotNull(shareNum) && !"0".equals(shareNum)) ? numberManager(shareNum)
				: "");
		tvNumber.setVisibility(TextUtil.stringIsNotNull(shareNum) ? View.VISIBLE : View.GONE);
		tvLeft.setVisibility(!TextUtil.stringIsNotNull(shareNum) || "0".equals(shareNum) ? View.GONE : View.VISIBLE);
	}

	private String numberManager(String num) {
		if ("1".equals(num) || "2".equals(num) || "3".equals(num) || "4".equals(num) || "5".equals(num)
				|| "6".equals(num) || "7".equals(num) || "8".equals(num) || "9".equals(num) || "10".equals(num)
				|| "11".equals(num) || "12".equals(num)) {
			return "马上分享，再得一次机会~";
		}
		return "马上分享，再得一次机会~";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.activity_receive_left) {
			if (!isNoLogIn(mContext)) {
				if (null != SinoConfig.sMoneyShare) {
					ShareInfoResultList mShareInfo = SinoConfig.sMoneyShare.getResultList();
					setShare(mShareInfo.getContent(), mShareInfo.getTitle(), null, mShareInfo.getUrl()
							+ "?productCode=" + "XN01_ZTTV_HZT", 0, mShareInfo.getPicurl());
					// The report and the counter update run right after setShare is called, not
					// after a share is confirmed.
					HttpMethodSet.makeShare(mContext, SinoConstans.USER_ID);
					// The counter reads 0 when it is unset, so the first share stores 1.
					int markShareCount = (Integer) SinoValueManager.getValue(this,
							"mark_share_count", 0);
					SinoValueManager.putValue(ReceiveMoneyActivity.this, "mark_share_count",
							markShareCount + 1, true);
				}
			} else {
				showToast("正在跳转登录页面");
				goLogin();
			}
		} else if (id == R.id.activity_receive_right) {
			finish();
		} else if (id == R.id.activity_receive_wallet) {
			if (isNoLogIn(mContext)) {
				goLogin();
			} else {
				goWallet();
			}
		}
	}

	/**
	 * 进入更多红包钱包
	 */
	private void goWallet() {
		try {
			Intent intent = new Intent();
			intent.setAction("com.pridenix.wallet.home_haizhaotong");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到登陆页面
	 */
	private void goLogin() {
		// This screen always opens the passwordless login, while MainActivity chooses by
		// SinoConfig.sLoginSwitch.
		goIntent(NoPasswordQuicklyLoginActivity.class);
	}
}
