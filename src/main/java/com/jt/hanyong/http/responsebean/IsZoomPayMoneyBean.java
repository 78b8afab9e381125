package com.jt.hanyong.http.responsebean;

public class IsZoomPayMoneyBean {

    private String msg;
    /**
     * 0 means the user still has to pay to join, 1 means the user may join.
     */
    private int result;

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
