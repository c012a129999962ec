/*
 * Static helper that casts an untyped value to GeneralResponse and hands it to the subscriber's
 * typed doOnNext.
 */
package com.evnovo.usercenter.http.interfaces;

import com.evnovo.usercenter.http.response.GeneralResponse;

public final class IGeneralDataSubscriber$_CC {
    public static void $default$doOnNext(IGeneralDataSubscriber iGeneralDataSubscriber, Object obj) {
        iGeneralDataSubscriber.doOnNext((GeneralResponse) obj);
    }
}
