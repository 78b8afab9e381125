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
