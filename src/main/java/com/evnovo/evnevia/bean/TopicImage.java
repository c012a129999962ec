/*
 * Holds one topic image, either an image already on the server or one just picked on the edit
 * page, with its type, time and local file.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;

/**
 * 话题图片。path 是图片地址，编辑页里 path 为空的一项是“添加”格。
 * type: 0 添加格，2 刚上传的图片。
 */
public class TopicImage implements Serializable {
    private String path;
    private int type;
    /**
     * time is set only by the four-argument constructor and reads 0 otherwise.
     */
    private long time;
    /**
     * 上传前的本地文件
     */
    private String localPath;

    /**
     * With this constructor, time stays 0 and localPath stays null.
     */
    public TopicImage(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public TopicImage(String path, int type, long time, String localPath) {
        this.path = path;
        this.type = type;
        this.time = time;
        this.localPath = localPath;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getLocalPath() {
        return localPath;
    }
}
