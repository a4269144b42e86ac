/*
 * Base activity that sets up a share through the Umeng social service. setShare loads one image,
 * title, text and link into a generic share and into WeChat and WeChat Moments contents. It then
 * either opens the platform picker or posts straight to one platform. Subclasses share the single
 * controller, so each call replaces the share content set before it.
 */
package com.pridenix.dumping.base;

import android.text.TextUtils;

import com.pridenix.dumping.R;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 活动页面的分享（友盟）
 */
public class ShareAbstractActivity extends SinoBaseActivity {

	protected final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	/**
	 * @param share_Media 分享平台，为 null 时打开分享面板选择
	 * @param picUrl 图片地址，为空时分享应用图标
	 */
	public void setShare(String content, String title, SHARE_MEDIA share_Media, String targetUrl, int type,
			String picUrl) {
		// An empty picUrl uses the bundled launcher icon; otherwise the image is loaded from the
		// URL with the application context.
		UMImage umImage = TextUtils.isEmpty(picUrl) ? new UMImage(this, R.drawable.ic_launcher) : new UMImage(
				getApplicationContext(), picUrl);
		// The generic text carries the link inline after a space, while the WeChat contents get it
		// as a separate target URL.
		mController.setShareContent(content + " " + targetUrl);
		mController.setShareImage(umImage);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		CircleShareContent circleMedia = new CircleShareContent();
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(targetUrl);
		weixinContent.setShareContent(content);
		weixinContent.setShareImage(umImage);
		mController.setShareMedia(weixinContent);
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(targetUrl);
		circleMedia.setShareContent(content);
		circleMedia.setShareImage(umImage);
		mController.setShareMedia(circleMedia);
		if (share_Media == null) {
			mController.openShare(this, false);
		} else {
			// No callback is passed, so the result of the post is not reported here.
			mController.postShare(this, share_Media, null);
		}
	}
}
