package com.jt.hanyong.http.responsebean;

public class PayStatus {

    private int code;
    /**
     * true when the user has already paid for the room. Read through isResult().
     */
    private boolean result;

    public int getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }
}
