/*
 * Mutable holder of a text content, a list of PicInfo pictures, and product name, system version,
 * zwzVersion and phone model strings, each with a getter and a setter.
 */
package com.evnovo.usercenter.bean;

import java.util.List;

public class SuggestionInfo {
    private String content;
    /**
     * No import names PicInfo, so it resolves to a type in this same package.
     */
    private List<PicInfo> pictures;
    private String productName;
    private String systemVersion;
    private String zwzVersion;
    private String phoneModel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PicInfo> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicInfo> pictures) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // getPictures.
        this.pictures = pictures;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getZwzVersion() {
        return zwzVersion;
    }

    public void setZwzVersion(String zwzVersion) {
        this.zwzVersion = zwzVersion;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }
}
