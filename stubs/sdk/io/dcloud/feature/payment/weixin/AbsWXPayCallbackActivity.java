// Stand-in for the DCloud uni-app mini-program SDK (not served): the activity WeChat opens with a
// payment result. The real one hands the result to the mini program's payment module; there is
// no mini program here, so it only closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
