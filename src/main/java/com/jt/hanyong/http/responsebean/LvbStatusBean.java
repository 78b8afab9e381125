/*
 * Holds a status answer with a code, a replaceable message and an int result; if result is absent
 * it stays 0, which reads as not running.
 */
package com.jt.hanyong.http.responsebean;

public class LvbStatusBean {

    private int code;
    private String msg;
    /**
     * 0 means the live broadcast is not running.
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
