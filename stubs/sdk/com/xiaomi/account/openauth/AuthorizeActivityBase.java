// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth, not served): the SDK's authorization page,
// which an app may subclass.
package com.xiaomi.account.openauth;

import android.app.Activity;

public class AuthorizeActivityBase extends Activity {
}
