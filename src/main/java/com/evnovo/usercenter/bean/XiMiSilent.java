/*
 * Public-field holder of access and refresh tokens, a MAC key and algorithm, a scope, an open id
 * and expiry values.
 */
package com.evnovo.usercenter.bean;

public class XiMiSilent {
    public String openId;
    public String mac_key;
    public String refresh_token;
    public String mac_algorithm;
    public String accessTokenEndTime;
    public long expires_in;
    public String access_token;
    public String scope;
}
