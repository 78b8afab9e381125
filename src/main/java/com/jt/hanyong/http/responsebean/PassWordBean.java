package com.jt.hanyong.http.responsebean;

public class PassWordBean {

    private int code;
    /**
     * 1 means the room password was correct.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
