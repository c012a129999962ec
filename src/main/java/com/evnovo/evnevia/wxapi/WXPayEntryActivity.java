package com.evnovo.evnevia.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * 微信支付回调类
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
