/*
 * Collects a new topic's title, text, uploaded images and linked recipe. It has only setters, so
 * it is filled step by step and then read as a whole for the request body.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

/**
 * 发布话题的请求体
 */
public class TopicPublishRequest {
    private String title;
    private String content;
    private List<UploadedImage> images;
    /**
     * recipeId is a primitive, so it is 0 when setRecipeId is never called.
     */
    private long recipeId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<UploadedImage> images) {
        this.images = images;
    }

    public void setRecipeId(long recipeId) {
        this.recipeId = recipeId;
    }
}
