// Stand-in for the Weex engine inside the DCloud uni-app SDK (not served).
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
