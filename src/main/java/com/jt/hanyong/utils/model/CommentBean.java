package com.jt.hanyong.utils.model;

/**
 * A comment as the comment list shows it: author name, text, time and avatar path, filled from a
 * column comment reply (username, msg, head, time).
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

    public void setUsername(String username) {
        userName = username;
    }

    public void setMsg(String msg) {
        content = msg;
    }

    public void setHead(String head) {
        headImg = head;
    }

    public void setTime(String time) {
        commentTime = time;
    }
}
