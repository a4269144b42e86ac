/*
 * Loads list pictures through the shared Universal Image Loader instance. If the loader is not yet
 * initialised, the first loadImage initialises it with the default configuration. Each call then
 * asks for a square decode of imageSize pixels, with memory and disk caching. setLoadingImage
 * should be called first so the placeholder id is set.
 */
package com.belrano.activitymoudle.waterfall.bitmaputil;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * @ClassName ImageFetcher
 * @Description 列表图片加载：交给 Universal Image Loader，按 imageSize 解码，加载中与失败时显示 setLoadingImage 的图
 */
public class ImageFetcher {
	private Context mContext;
	private int mImageSize;
	private int mLoadingImage;

	public ImageFetcher(Context context, int imageSize) {
		// The application context is kept so the fetcher does not hold on to the activity that
		// created it.
		mContext = context.getApplicationContext();
		mImageSize = imageSize;
	}

	public void setLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	public void loadImage(String url, ImageView imageView) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(mLoadingImage).showImageOnFail(mLoadingImage)
				.showImageForEmptyUri(mLoadingImage).cacheInMemory(true).cacheOnDisk(true).build();
		// Example: imageSize 200 asks the loader for a 200 by 200 target.
		loader.displayImage(url, new ImageViewAware(imageView), options,
				new ImageSize(mImageSize, mImageSize), null, null);
	}
}
