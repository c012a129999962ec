// Stand-in for the DCloud uni-app mini-program SDK (not served): the answer a host gives to an
// event the mini program sent.
package io.dcloud.feature.sdk;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
