// Stand-in for the Weex engine inside the DCloud uni-app SDK (not served): base of the native
// modules a mini program can call.
package com.taobao.weex.common;

public class WXModule {
}
