/*
 * Pairs one page of recipe comments with a message string, set once in the constructor. Any count
 * in that message is text that readers must parse themselves.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

/**
 * 一页食谱评论；message 带评论总数
 */
public class CommentListBean {
    private String message;
    private List<CommentBean> comments;

    public CommentListBean(String message, List<CommentBean> comments) {
        this.message = message;
        this.comments = comments;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentBean> getComments() {
        return comments;
    }
}
