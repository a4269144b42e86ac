/*
 * Application subclass that adds nothing to the platform's default startup.
 */
package com.pridenix.sinostore;

import android.app.Application;

public class AppContext extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
