// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth, not served).
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public interface XiaomiOAuthFuture<V> {
    /** Blocks until the user has answered the authorization page. */
    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
