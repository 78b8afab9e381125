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
