package com.bellara.litchi.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

/**
 * 微信入口
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
