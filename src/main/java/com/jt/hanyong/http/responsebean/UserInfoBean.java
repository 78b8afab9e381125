/*
 * Holds a code and a result of four read-only ints: auther, fn, mn and money. None has a setter,
 * so each keeps the value it was filled with, and any absent one reads as 0.
 */
package com.jt.hanyong.http.responsebean;

public class UserInfoBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int auther;
        private int fn;
        private int mn;
        private int money;

        public int getAuther() {
            return auther;
        }

        public int getFn() {
            return fn;
        }

        public int getMn() {
            return mn;
        }

        public int getMoney() {
            return money;
        }
    }
}
