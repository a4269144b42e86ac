/*
 * Logging facade in which every method has an empty body, so calls produce no output; KEY and FLAG
 * are not read here.
 */
package com.belrano.pridenix.util;

public class ItktLog {
	private static final String KEY = "--Main--";
	public static final boolean FLAG = false;
	
	public static void i(Object message){
	}
	public static void e(Object message){
	}
	public static void d(Object message){
	}
	public static void w(Object message){
	}
	public static void w(Object message,Throwable tr){
	}
}
