package com.belrano.pridenix.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <ul>
 * <strong>Description: 微信回调</strong>
 * </ul>
 */
public class WXEntryActivity extends WXCallbackActivity {
}
