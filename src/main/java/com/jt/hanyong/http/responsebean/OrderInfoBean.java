/*
 * Holds an order answer: a code, a replaceable message, and a result with an id and a sign string.
 * RechargeBean extends this class, so any field change here also changes that answer.
 */
package com.jt.hanyong.http.responsebean;

public class OrderInfoBean {

    private int code;
    private String msg;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String sign;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSign() {
            return sign;
        }
    }
}
