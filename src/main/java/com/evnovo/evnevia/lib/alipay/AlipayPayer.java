package com.evnovo.evnevia.lib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Pays an order with Alipay. The Alipay SDK is not part of this app, so no payment can be made:
 * every order is answered as not paid (status 6001, cancelled), through the handler as message 1
 * with the result text, as a payment's answer would come.
 */
public class AlipayPayer {

    public static final int SDK_PAY_FLAG = 1;

    public void pay(Activity activity, String orderNumber, String subject, String body, String price,
                    String notifyUrl, Handler handler) {
        Message msg = handler.obtainMessage(SDK_PAY_FLAG, "resultStatus={6001};memo={未支付};result={}");
        handler.sendMessage(msg);
    }
}
