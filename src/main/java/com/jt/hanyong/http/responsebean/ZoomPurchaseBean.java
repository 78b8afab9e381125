/*
 * A reply holder: a read-only int code and a message that can also be overwritten.
 */
package com.jt.hanyong.http.responsebean;

public class ZoomPurchaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
