// Stand-in for the umeng share SDK: the share service. Nothing goes over the network; each share is
// added to the public list SHARED, where a test reads it (clearShared() empties it).
// - postShare(activity, platform, listener) records the share at once, calls listener.onStart() at
//   once, and posts onComplete(platform, 200, entity) to the main thread.
// - openShare(activity, forceLogin) stands for the share panel: on the main thread, after the
//   caller's current work (so content set right after the call counts), it records a share with
//   platform null and reports onStart/onComplete(null, 200, entity) to the registered listeners.
// Registered listeners that are SnsPostListeners also hear of postShare; null listeners are skipped.
// A record takes the content set for its platform with setShareMedia (WEIXIN, WEIXIN_CIRCLE, QQ,
// QZONE); for any other platform or null it takes the text and image of setShareContent and
// setShareImage, and the title and target URL of the last content given to setShareMedia.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMSocialService {

	/** One finished share. */
	public static class Share {
		public final SHARE_MEDIA platform;
		public final String text;
		public final String title;
		public final UMImage image;
		public final String targetUrl;

		Share(SHARE_MEDIA platform, String text, String title, UMImage image, String targetUrl) {
			this.platform = platform;
			this.text = text;
			this.title = title;
			this.image = image;
			this.targetUrl = targetUrl;
		}

		@Override
		public String toString() {
			return "Share[" + platform + ", " + text + ", " + title + ", " + image + ", " + targetUrl + "]";
		}
	}

	/** Every share made in this process, oldest first. */
	public static final List<Share> SHARED = new CopyOnWriteArrayList<Share>();

	public static void clearShared() {
		SHARED.clear();
	}

	private final SocializeConfig config = new SocializeConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> medias = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
	private final List<CallbackConfig.ICallbackListener> listeners = new CopyOnWriteArrayList<CallbackConfig.ICallbackListener>();
	private BaseShareContent lastMedia;
	private String shareContent;
	private UMImage shareImage;

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareMedia(BaseShareContent media) {
		if (media != null) {
			medias.put(media.getTargetPlatform(), media);
			lastMedia = media;
		}
	}

	public void registerListener(CallbackConfig.ICallbackListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void unregisterListener(CallbackConfig.ICallbackListener listener) {
		listeners.remove(listener);
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		SHARED.add(record(platform));
		List<SnsPostListener> targets = targets();
		if (listener != null) {
			targets.add(0, listener);
		}
		report(platform, targets);
	}

	public void openShare(Context context, boolean forceLogin) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				SHARED.add(record(null));
				report(null, targets());
			}
		});
	}

	private Share record(SHARE_MEDIA platform) {
		BaseShareContent media = platform == null ? null : medias.get(platform);
		if (media != null) {
			return new Share(platform, media.getShareContent(), media.getTitle(),
					media.getShareImage(), media.getTargetUrl());
		}
		return new Share(platform, shareContent, lastMedia == null ? null : lastMedia.getTitle(),
				shareImage, lastMedia == null ? null : lastMedia.getTargetUrl());
	}

	private List<SnsPostListener> targets() {
		List<SnsPostListener> targets = new ArrayList<SnsPostListener>();
		for (CallbackConfig.ICallbackListener l : listeners) {
			if (l instanceof SnsPostListener) {
				targets.add((SnsPostListener) l);
			}
		}
		return targets;
	}

	private static void report(final SHARE_MEDIA platform, final List<SnsPostListener> targets) {
		for (SnsPostListener l : targets) {
			l.onStart();
		}
		final SocializeEntity entity = new SocializeEntity();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (SnsPostListener l : targets) {
					l.onComplete(platform, 200, entity);
				}
			}
		});
	}
}
