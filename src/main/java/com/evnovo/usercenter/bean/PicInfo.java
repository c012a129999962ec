package com.evnovo.usercenter.bean;

/**
 * One picture of a feedback (SuggestionInfo.pictures): the URL of the uploaded file.
 */
public class PicInfo {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
