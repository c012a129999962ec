/*
 * Read-only holder of a user's image URL, type and name; it is Serializable and has getters but no
 * setters.
 */
package com.evnovo.usercenter.bean;

import java.io.Serializable;

public class Author implements Serializable {
    private String userImgUrl;
    private String userType;
    private String userName;
    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }
}
