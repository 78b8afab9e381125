package com.jt.hanyong.http.responsebean;

public class AddAttentionBean {

    private int code;
    /**
     * 1 means the user now follows (or already follows) the other user.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
