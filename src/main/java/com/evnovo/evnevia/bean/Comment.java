/*
 * Carries one comment on a shared dish: the commenter's id, name and picture, the text, its time
 * and the name of the person answered. There are only getters, so the values reach the fields by
 * direct field access, not through this class.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;

/**
 * 作品评论
 */
public class Comment implements Serializable {
    private long id;
    private long commentUserId;
    private String commentName;
    private String commentPic;
    private String content;
    /**
     * The time is kept as the string received; no date parsing happens here.
     */
    private String commentTime;
    /**
     * 被回复者的名字，顶层评论为空
     */
    private String parentName;

    public long getId() {
        return id;
    }

    public long getCommentUserId() {
        return commentUserId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getParentName() {
        return parentName;
    }
}
