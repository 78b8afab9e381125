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
