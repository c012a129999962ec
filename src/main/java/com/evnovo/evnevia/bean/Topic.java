/*
 * Holds one community topic: author, title, text, time, linked recipe, praise and comment counts,
 * the viewer's praised flag and its images. Only the praise count and the praised flag have
 * setters.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 厨艺广场的话题
 */
public class Topic implements Serializable {
    private long id;
    private long userId;
    private String userName;
    private String userPic;
    private String title;
    private String content;
    private String createTime;
    /**
     * recipeId is a primitive long, so it reads 0 when no recipe was sent.
     */
    private long recipeId;
    private String recipeName;
    /**
     * Change praiseCount and isPraise together so the shown count matches the flag.
     */
    private int praiseCount;
    private int commentCount;
    private boolean isPraise;
    private List<TopicImage> images;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getRecipeId() {
        return recipeId;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * The getter is named isIsPraise because the field itself begins with "is".
     */
    public boolean isIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public List<TopicImage> getImages() {
        return images;
    }
}
