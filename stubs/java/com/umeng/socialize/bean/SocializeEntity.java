// Stand-in for the umeng share SDK: the entity a finished share reports; it carries nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
