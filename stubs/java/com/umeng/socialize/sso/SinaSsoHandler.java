// Stand-in for the umeng share SDK: the Sina Weibo sign-on handler (does nothing, see UMSsoHandler).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
