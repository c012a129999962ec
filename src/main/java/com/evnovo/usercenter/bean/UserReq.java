/*
 * Holds the phone number, credentials and third-party account data for one account request, all as
 * plain strings. The mobile number, the third-party fields and refreshToken can be read back.
 */
package com.evnovo.usercenter.bean;

/**
 * Request body of the login, register, password and third-party account calls (sent as JSON by
 * field name).
 */
public class UserReq {
    /**
     * Each call fills the fields it uses; the others stay null.
     */
    private String mobile;
    private String password;
    private String smsCode;
    private String loginType;
    private String nickName;
    private String thirdType;
    private String thirdAccount;
    private String thirdAccountId;
    private String thirdNickName;
    private String refreshToken;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * password, smsCode, loginType and nickName can be set but have no getter here.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }

    public void setThirdAccountId(String thirdAccountId) {
        this.thirdAccountId = thirdAccountId;
    }

    public String getThirdNickName() {
        return thirdNickName;
    }

    public void setThirdNickName(String thirdNickName) {
        this.thirdNickName = thirdNickName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
