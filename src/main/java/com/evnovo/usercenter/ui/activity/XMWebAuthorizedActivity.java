package com.evnovo.usercenter.ui.activity;

import com.xiaomi.account.openauth.AuthorizeActivityBase;

/**
 * The page the Xiaomi OAuth SDK opens to sign in with a Xiaomi account on a phone without MIUI
 * (XMAccount sets it with setNoMiui(true)).
 */
public class XMWebAuthorizedActivity extends AuthorizeActivityBase {
}
