// Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth, not served): the answer of the authorization
// page.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String code;

    public XiaomiOAuthResults(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
