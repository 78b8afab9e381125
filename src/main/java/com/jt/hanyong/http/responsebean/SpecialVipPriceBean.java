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

    public void setCode(int code) {
        this.code = code;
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

    public void setResult(int result) {
        this.result = result;
    }
}
