package com.jt.hanyong.http.responsebean;

public class RoomNumberBean {

    private int code;
    /**
     * The number of viewers online.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
