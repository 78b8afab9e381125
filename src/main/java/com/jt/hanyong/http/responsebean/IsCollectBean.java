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

    public String getResult() {
        return result;
    }
}
