/*
 * Carries one recipe comment: the writer's id, name and picture, the text, the creation time and
 * the name of the person answered. It has the same shape as the dish comment, but under different
 * field names.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;

/**
 * 食谱评论
 */
public class CommentBean implements Serializable {
    private long id;
    private long userId;
    private String commentName;
    private String userPic;
    private String content;
    /**
     * The time stays a string as received; nothing here parses or checks it.
     */
    private String createTime;
    /**
     * 被回复者的名字，顶层评论为空
     */
    private String replyName;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyName() {
        return replyName;
    }
}
