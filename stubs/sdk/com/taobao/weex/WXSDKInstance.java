// Stand-in for the Weex engine inside the DCloud uni-app SDK (not served): one rendered page.
package com.taobao.weex;

public class WXSDKInstance {
}
