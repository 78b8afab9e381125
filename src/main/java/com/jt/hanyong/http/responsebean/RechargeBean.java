package com.jt.hanyong.http.responsebean;

public class RechargeBean {

    private int code;

    public int getCode() {
        return code;
    }
}
