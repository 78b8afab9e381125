package com.jt.hanyong.utils.bean;

/**
 * A column comment filled from the server reply (username, msg, head, time). It extends the
 * display form {@link com.jt.hanyong.utils.model.CommentBean}, so the same object answers
 * getUserName / getContent / getHeadImg / getCommentTime.
 */
public class CommentBean extends com.jt.hanyong.utils.model.CommentBean {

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
