// Stand-in for the umeng share SDK: the kind of service asked for from UMServiceFactory.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
