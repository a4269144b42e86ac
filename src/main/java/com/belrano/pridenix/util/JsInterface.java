/*
 * Bridge object for a WebView page. The page calls its @JavascriptInterface methods, which forward
 * a user id or share content to the single registered listener.
 */
package com.belrano.pridenix.util;

import android.webkit.JavascriptInterface;

public class JsInterface {
private wvClientClickListener wvEnventPro = null;
	
	/**
	 * 当点击事件发生时 通知客户端
	 * 
	 */
	public void setWvClientClickListener(wvClientClickListener wvClientClickEn){
		this.wvEnventPro = wvClientClickEn;
	}
	
	/**
	 * The WebView invokes this on its own bridge thread, not the UI thread, so the listener must
	 * post any UI work; a call made with no listener registered is dropped.
	 */
	@JavascriptInterface
	 public void javaFunction(String userId) {  
		 if(wvEnventPro != null){
			 wvEnventPro.wvHasClickEnvent(userId);
		 }
	  }
	
	
	@JavascriptInterface
	 public void shareFunction(String content) {  
		// LogUtil.e has an empty body, so this line outputs nothing.
		LogUtil.e("content......", content);
		 if(wvEnventPro != null){
			 wvEnventPro.shareEvent(content);
		 }
	  }
	
	public interface wvClientClickListener{
		/**
		 * 当网页上的跳转按钮点击时通知客户端 用户id
		 */
		void wvHasClickEnvent(String userId);
		/**
		 * 分享
		 */
		void shareEvent(String content);
	}
}
