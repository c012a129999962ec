// Stand-in for the Xiaomi IoT SDK (MiotManager API, com.miot; not served): only the members the app calls.
package com.miot.common.share;

public enum ShareStatus {
    pending, accept, reject
}
