package com.jt.hanyong.http.responsebean;

public class IsCollectBean {

    private int code;
    /**
     * A string, not a number: "1" means not collected, any other value collected.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
