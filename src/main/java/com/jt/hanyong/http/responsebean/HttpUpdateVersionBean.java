package com.jt.hanyong.http.responsebean;

public class HttpUpdateVersionBean {

    private int code;
    /**
     * The number of beans given on registration, shown by RegisterGiftDialog.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
