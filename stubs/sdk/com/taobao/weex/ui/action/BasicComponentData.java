// Stand-in for the Weex engine inside the DCloud uni-app SDK (not served): a component's
// attributes as the page gives them.
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
