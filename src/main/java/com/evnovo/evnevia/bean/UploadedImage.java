/*
 * Holds one uploaded topic image: its server address, upload time, local path and sort number.
 */
package com.evnovo.evnevia.bean;

/**
 * 已上传的话题图片：服务器地址、上传时间、本地路径和排序号
 */
public class UploadedImage {
    private String url;
    private long uploadTime;
    /**
     * transient keeps path out of Java serialization, and Gson also skips transient fields by
     * default, so the local file never goes into the body.
     */
    private transient String path;
    /**
     * sort has only a setter; it sets the image's place in the published order.
     */
    private int sort;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
