/*
 * Downloads one image over a URL connection off the main thread and decodes it into a Bitmap. The
 * caller's callback brackets the work: beforeLoadImage runs on the UI thread before the download
 * starts, and afterLoadImage runs there afterwards with the decoded bitmap, or with null if the
 * load failed.
 */
package com.belrano.pridenix.nettask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 加载图片
 */
public class LoadImgAsyncTask extends AsyncTask<String, Void, Bitmap>{

	public static String	SD_LOAD_IMG =	Environment.getExternalStorageDirectory()+"/load/download_img/";
	
	LoadImageAsyncTaskCallBack loadImageAsyncTaskCallBack;
	public interface LoadImageAsyncTaskCallBack{
		void beforeLoadImage();
		void afterLoadImage(Bitmap result);
	}
	public LoadImgAsyncTask(LoadImageAsyncTaskCallBack loadImageAsyncTaskCallBack){
		this.loadImageAsyncTaskCallBack = loadImageAsyncTaskCallBack;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loadImageAsyncTaskCallBack.beforeLoadImage();
	}
	/**
	 * 下载文件名
	 */
    public static String getFileName(String download_url_str){
    	
    	int startnum = download_url_str.lastIndexOf("/")+1;
    	return download_url_str.substring(startnum, download_url_str.length());
    }
	@Override
	protected Bitmap doInBackground(String... imgurl) {
		Bitmap bitmap = null;
		URL url;
		try {
			// Only the first URL argument is read; any further arguments are ignored.
			url = new URL(imgurl[0]);
			URLConnection urlconn = url.openConnection();
			InputStream is = urlconn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the URL is malformed, the connection fails or the stream cannot be decoded, so
		// afterLoadImage must accept null.
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		loadImageAsyncTaskCallBack.afterLoadImage(result);
	}
}
