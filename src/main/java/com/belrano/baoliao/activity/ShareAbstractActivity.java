/*
 * Shares text plus an image through the social SDK's share service. Calling setShare with no
 * platform opens a bottom share panel. Tapping an item dismisses the panel and calls setShare
 * again with the matching platform from PLATFORMS, which sets the content and image and posts the
 * share. On a 200 result, the success toast, shareSuccess and the registered callBack run in that
 * order.
 */
package com.belrano.baoliao.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.ShareAdapter;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * 爆料页面的分享：没有指定平台时先弹出分享面板，分享成功后回调 shareSuccess 和 callBack
 */
public abstract class ShareAbstractActivity extends AbstractActivity {

	/** 分享面板中各平台的顺序，与 ShareAdapter 一致 */
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE };

	/**
	 * One service per activity; setShare writes content and image into it just before postShare
	 * uses them.
	 */
	protected final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);
	private callBack mCallBack;

	public interface callBack {
		void doShareSuccess();
	}

	/**
	 * Only one listener is kept; a new call replaces the old one.
	 */
	public void setOnCallBackListener(callBack mCallBack) {
		this.mCallBack = mCallBack;
	}

	/**
	 * @param share_Media 分享平台，为 null 时弹出分享面板选择
	 * @param shareImage 图片地址，为空时分享应用图标
	 */
	public void setShare(SHARE_MEDIA share_Media, final String shareContent, final int type,
			final String shareImage, final String targetUrl) {
		if (share_Media == null) {
			final Dialog shareDialog = new AlertDialog.Builder(this).create();
			// The layout is set after show(), so it replaces the dialog's default content.
			shareDialog.show();
			shareDialog.getWindow().setContentView(R.layout.pop_layout);
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
			// A full-width window makes the panel span the bottom of the screen.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			shareDialog.getWindow().setAttributes(lp);
			GridView share = (GridView) shareDialog.findViewById(R.id.gv_share);
			share.setAdapter(new ShareAdapter(this));
			share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					shareDialog.dismiss();
					// position indexes PLATFORMS directly, so the grid's item order must match
					// that array.
					setShare(PLATFORMS[position], shareContent, type, shareImage, targetUrl);
				}
			});
			return;
		}
		// A null or empty image address falls back to the launcher icon.
		UMImage umImage = TextUtils.isEmpty(shareImage) ? new UMImage(this, R.drawable.ic_launcher)
				: new UMImage(getApplicationContext(), shareImage);
		// Text and link go out as one string, e.g. "hi" and "u" become "hi u".
		mController.setShareContent(shareContent + " " + targetUrl);
		mController.setShareImage(umImage);
		mController.postShare(this, share_Media, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
				showShortToastMessage(getString(R.string.shareing));
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				// Any code other than 200 or 40000 shows the failure toast; 40000 shows nothing.
				if (stCode == 200) {
					showShortToastMessage(getString(R.string.share_ok));
					shareSuccess();
					if (mCallBack != null) {
						mCallBack.doShareSuccess();
					}
				} else if (stCode != 40000) {
					showShortToastMessage(getString(R.string.share_fail));
				}
			}
		});
	}

	/** 分享成功后调用，子类可重写 */
	public void shareSuccess() {
	}
}
