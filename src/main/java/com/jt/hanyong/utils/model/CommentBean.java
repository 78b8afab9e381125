package com.jt.hanyong.utils.model;

/**
 * A comment as the comment list shows it: author name, text, time and avatar path.
 */
public class CommentBean {

    protected String userName;
    protected String content;
    protected String commentTime;
    protected String headImg;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getHeadImg() {
        return headImg;
    }
}
