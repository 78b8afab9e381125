package com.jt.hanyong.http.responsebean;

public class SpecialVipPriceBean {

    private int code;
    private String msg;
    /**
     * The price in beans. Callers subtract it from the balance.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }
}
