package com.jt.hanyong.http.responsebean;

public class ChannelStatusBean {

    private int code;
    /**
     * Certification state read by LivePresenterImpl: 0, 1 and 2 each lead to their own view call,
     * any other value to a fourth one.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
