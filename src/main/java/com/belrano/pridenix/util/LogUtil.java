/*
 * Logging facade with tagged and untagged overloads at four levels. Every method has an empty
 * body, so nothing is logged; TAG and DEBUG are not read by these methods.
 */
package com.belrano.pridenix.util;

public class LogUtil {
	private static final String TAG = "--LogUtil--";
	public static final boolean DEBUG = false;
	
	public static void i(Object message){
	}
	public static void i(String tag,Object message){
	}
	public static void e(Object message){
	}
	public static void e(String tag,Object message){
	}
	public static void d(Object message){
	}
	public static void d(String tag,Object message){
	}
	public static void w(Object message){
	}
	public static void w(String tag,Object message){
	}
	public static void w(Object message,Throwable tr){
	}
	public static void w(String tag,Object message,Throwable tr){
	}
}
