package com.belrano.pridenix;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
