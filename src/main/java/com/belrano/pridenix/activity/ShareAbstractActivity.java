/*
 * Base activity that sets up the Umeng social SDK and offers two ways to share text, an image and
 * a link to WeChat, WeChat Moments, Sina, QQ and QZone. onCreate runs shareInfo, which registers
 * the platform handlers and creates the four per-platform content objects that setShare and
 * setQRShare fill later, so those methods need onCreate to have run first. setShare posts straight
 * to one platform and reports the outcome through toasts and the shareSuccess hook. setQRShare
 * fills the same objects and opens the SDK's own share panel. showPopwindow chooses between a
 * direct post and a bottom dialog whose grid cells call setShare.
 */
package com.belrano.pridenix.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrano.pridenix.R;
import com.belrano.pridenix.adapter.ShareAdapter;
import com.belrano.pridenix.config.Constants;
import com.belrano.pridenix.util.FlyUtil;
import com.belrano.pridenix.util.StringUtil;
import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public abstract class ShareAbstractActivity extends AbstractActivity {

	/**
	 * Grid in the custom share dialog; assigned only when showPopwindow runs with qr true, and
	 * setShareOnItemClick depends on it.
	 */
	private GridView share;
	private int screenWidth;
	/**
	 * Unregistered in onDestroy when it is not null.
	 */
	private CallbackConfig.ICallbackListener listener;
	private Dialog shareDialog;
	private UMImage umImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareInfo();
		FlyUtil.addAppActivity(this);
	}

	// 参数1 分享平台（SHARE_MEDIA.WEIXIN，SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
	// SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE）

	public void setShare(SHARE_MEDIA share_Media, String shareContent,
			String shareImage, String targetUrl) {
		// Falls back to the launcher icon when no image is given; otherwise the string is handed
		// to UMImage as the image source.
		if (StringUtil.isNullOrEmpty(shareImage)) {
			umImage = new UMImage(this, R.drawable.ic_launcher);
		} else {
			umImage = new UMImage(getApplicationContext(), shareImage);
		}
		mController.setShareContent(shareContent);
		mController.setShareImage(umImage);
		qZoneShareContent.setTargetUrl(targetUrl);
		qZoneShareContent.setTitle(getString(R.string.shareTitle));
		qZoneShareContent.setShareContent(shareContent);
		qZoneShareContent.setShareImage(umImage);
		mController.setShareMedia(qZoneShareContent);

		qqShareContent.setTargetUrl(targetUrl);
		qqShareContent.setTitle(getString(R.string.shareTitle));
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareImage(umImage);
		mController.setShareMedia(qqShareContent);

		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setTitle(getString(R.string.shareTitle));
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareImage(umImage);
		mController.setShareMedia(weixinContent);
		// The Moments object takes the fixed share title as its content and shareContent as its
		// title, the reverse of the other three objects.
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareContent(getString(R.string.shareTitle));
		circleMedia.setTitle(shareContent);
		circleMedia.setShareImage(umImage);
		mController.setShareMedia(circleMedia);
		// share_Media is null when this is reached from showPopwindow with qr false.
		mController.postShare(ShareAbstractActivity.this, share_Media,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
						showShortToastMessage(getResources().getString(
								R.string.shareing));
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						// Status 200 gives the success toast and calls shareSuccess, 40000 gives
						// no toast, and any other code gives the failure toast.
						if (stCode == 200) {
							showShortToastMessage(getString(R.string.share_ok));
							shareSuccess();
						} else if (stCode != 40000) {
							showShortToastMessage(getString(R.string.share_fail));
						}
					}
				});
	}

	/**
	 * Built by the field initializer before onCreate, so shareInfo can configure it; the content
	 * fields below stay null until shareInfo runs.
	 */
	protected final UMSocialService mController = UMServiceFactory.getUMSocialService(
			"com.umeng.share", RequestType.SOCIAL);
	private WeiXinShareContent weixinContent;
	private CircleShareContent circleMedia;
	private QZoneShareContent qZoneShareContent;
	private QQShareContent qqShareContent;

	private void shareInfo() {
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// Removes these platforms from the share panel and fixes the order of the remaining five.
		mController.getConfig().removePlatform(
				SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE);
		// Turns off the SDK's own toasts; outcomes are shown by this class's toasts instead.
		mController.getConfig().closeToast();
		weixinContent = new WeiXinShareContent();
		circleMedia = new CircleShareContent();
		qZoneShareContent = new QZoneShareContent();
		qqShareContent = new QQShareContent();
		// QQ and QZone are registered with the same app id and key from string resources.
		String appId = getString(R.string.qqAppID);
		String appKey = getString(R.string.qqAppSecret);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
				ShareAbstractActivity.this, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				ShareAbstractActivity.this, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();

		String weixinAppId = getString(R.string.wxAppID);
		String weixinAppKey = getString(R.string.wxAppSecret);
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(ShareAbstractActivity.this,
				weixinAppId, weixinAppKey);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(
				ShareAbstractActivity.this, weixinAppId, weixinAppKey);
		// A second WeChat handler with the same credentials, flagged for Moments, registers the
		// Moments platform separately from plain WeChat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener != null) {
			mController.unregisterListener(listener);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result of an SSO login screen to the handler registered for that request
		// code; any other result is left to super.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * 打开分享面板并设置分享内容
	 * 
	 * @param tiTle
	 *            分享标题
	 * @param shareContent
	 *            分享内容
	 * @param url
	 *            目标URL
	 * @param shareImage
	 *            分享图片
	 */
	public void setQRShare(String tiTle, String shareContent, String url,
			String shareImage) {
		mController.registerListener(listener);
		mController.openShare(this, false);
		if (TextUtils.isEmpty(shareContent)) {
			shareContent = getResources().getString(R.string.share);
		} else {
			// Content over 50 characters is cut to its first 50 plus "...", e.g. 60 characters
			// become 53; empty content uses the default share string.
			if (shareContent.length() > 50) {
				shareContent = shareContent.substring(0, 50) + "...";
			}
		}

		if (TextUtils.isEmpty(url)) {
			url = getResources().getString(R.string.sharePath);
		}

		if(TextUtils.isEmpty(tiTle)){
			tiTle=getResources().getString(R.string.shareTitle);
		}
		// "isTwoCode" selects the me_set_yard drawable; any other non-empty value is used as the
		// image source.
		if (TextUtils.isEmpty(shareImage)) {
			umImage = new UMImage(ShareAbstractActivity.this,
					R.drawable.ic_launcher);
		} else if ("isTwoCode".equals(shareImage)) {
			umImage = new UMImage(ShareAbstractActivity.this,
					R.drawable.me_set_yard);
		} else {
			umImage = new UMImage(ShareAbstractActivity.this, shareImage);
		}
		// The controller text joins content and URL with no separator and adds a trailing space,
		// e.g. "Hi" and "U" give "HiU ".
		mController.setShareContent(shareContent + url + " ");
		mController.setShareImage(umImage);
		qZoneShareContent.setTitle(tiTle);
		qZoneShareContent.setTargetUrl(url);
		qZoneShareContent.setShareContent(shareContent);
		qZoneShareContent.setShareImage(umImage);
		mController.setShareMedia(qZoneShareContent);

		qqShareContent.setTitle(tiTle);
		qqShareContent.setTargetUrl(url);
		qqShareContent.setShareContent(shareContent);
		qqShareContent.setShareImage(umImage);
		mController.setShareMedia(qqShareContent);
		// Unlike setShare, Moments here uses the title as its title and the content as its
		// content.
		circleMedia.setTitle(tiTle);
		circleMedia.setTargetUrl(url);
		circleMedia.setShareContent(shareContent);
		circleMedia.setShareImage(umImage);
		mController.setShareMedia(circleMedia);
		weixinContent.setTitle(tiTle);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareContent(shareContent);
		weixinContent.setShareImage(umImage);
		mController.setShareMedia(weixinContent);

	}

	public void showPopwindow(boolean qr, String shareContent,
			String shareImage, String targetUrl) {
		// qr false posts directly with a null platform; qr true builds the picker dialog.
		if (!qr) {
			setShare(null, shareContent, shareImage, targetUrl);
		} else {
			screenWidth = Constants.WINDOW_WIDTH;
			shareDialog = new AlertDialog.Builder(this).create();
			// show() comes before setContentView because AlertDialog builds its own layout when
			// first shown, which would replace content set earlier.
			shareDialog.show();
			shareDialog.getWindow().setContentView(R.layout.pop_layout);
			// Pinned to the bottom edge and given the screen width from Constants.
			shareDialog.getWindow().setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = shareDialog.getWindow()
					.getAttributes();
			lp.width = screenWidth; // 设置宽度充满屏幕
			shareDialog.getWindow().setAttributes(lp);
			shareDialog.getWindow().setWindowAnimations(R.style.sharedialog); // 添加动画
			share = (GridView) shareDialog.findViewById(R.id.gv_share);
			share.setAdapter(new ShareAdapter(this));
			// Must follow the findViewById above, since the listener is attached to that grid.
			setShareOnItemClick(shareContent, shareImage, targetUrl);
			shareDialog.show();
		}
	}

	public void setShareOnItemClick(final String shareContent,
			final String shareImage, final String targetUrl) {
		share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions map by index to the platforms in the same order as setPlatformOrder,
				// so ShareAdapter must lay out its cells in this order; any other position does
				// nothing and leaves the dialog open.
				switch (position) {
				case 0:
					setShare(SHARE_MEDIA.WEIXIN, shareContent, shareImage,
							targetUrl);
					shareDialog.dismiss();
					break;
				case 1:
					setShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareContent,
							shareImage, targetUrl);
					shareDialog.dismiss();
					break;
				case 2:
					setShare(SHARE_MEDIA.SINA, shareContent, shareImage,
							targetUrl);
					shareDialog.dismiss();
					break;
				case 3:
					setShare(SHARE_MEDIA.QQ, shareContent, shareImage,
							targetUrl);
					shareDialog.dismiss();
					break;
				case 4:
					setShare(SHARE_MEDIA.QZONE, shareContent, shareImage,
							targetUrl);
					shareDialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Hook called after a post reports status 200; it does nothing unless a subclass overrides it.
	 */
	public void shareSuccess() {
	}

}
