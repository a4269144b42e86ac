// Stand-in for the umeng share SDK: the listener type that UMSocialService.registerListener takes.
package com.umeng.socialize.bean;

public class CallbackConfig {

	/** Marker for listeners registered on the share service; SnsPostListener is one. */
	public interface ICallbackListener {
	}
}
