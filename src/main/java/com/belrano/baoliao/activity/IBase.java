/*
 * Declares init and addListener as the setup steps for classes that implement it.
 */
package com.belrano.baoliao.activity;

public interface IBase {
	 void init();
	 void addListener();
}
