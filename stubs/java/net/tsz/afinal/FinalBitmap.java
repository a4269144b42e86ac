// Stand-in for afinal's FinalBitmap: loads images into ImageViews by handing each call on to
// Universal Image Loader, which it sets up with its defaults on first use. Images are kept in the
// memory and disk caches; the loading and failure bitmaps become UIL's loading and fail images.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class FinalBitmap {

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	/** All instances share Universal Image Loader's one loader and its caches. */
	public static FinalBitmap create(Context context) {
		Context app = context.getApplicationContext();
		return new FinalBitmap(app != null ? app : context);
	}

	private ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		synchronized (FinalBitmap.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context));
			}
		}
		return loader;
	}

	private DisplayImageOptions options(Bitmap loading, Bitmap failed) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true);
		if (loading != null) {
			builder.showImageOnLoading(new BitmapDrawable(context.getResources(), loading));
		}
		if (failed != null) {
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), failed);
			builder.showImageOnFail(drawable).showImageForEmptyUri(drawable);
		}
		return builder.build();
	}

	public void display(ImageView imageView, String url) {
		display(imageView, url, null, null);
	}

	public void display(ImageView imageView, String url, Bitmap loadingBitmap) {
		display(imageView, url, loadingBitmap, null);
	}

	public void display(ImageView imageView, String url, Bitmap loadingBitmap, Bitmap loadFailBitmap) {
		loader().displayImage(url, imageView, options(loadingBitmap, loadFailBitmap));
	}

	/** Decodes the image at about width by height. */
	public void display(ImageView imageView, String url, int width, int height) {
		loader().displayImage(url, new ImageViewAware(imageView), options(null, null),
				new ImageSize(width, height), null, null);
	}

	public void clearCache() {
		clearMemoryCache();
		clearDiskCache();
	}

	public void clearMemoryCache() {
		loader().clearMemoryCache();
	}

	public void clearDiskCache() {
		loader().clearDiskCache();
	}
}
