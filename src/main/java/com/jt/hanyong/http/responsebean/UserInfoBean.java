package com.jt.hanyong.http.responsebean;

public class UserInfoBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int auther;
        private int fn;
        private int mn;
        private int money;

        public int getAuther() {
            return auther;
        }

        public void setAuther(int auther) {
            this.auther = auther;
        }

        public int getFn() {
            return fn;
        }

        public void setFn(int fn) {
            this.fn = fn;
        }

        public int getMn() {
            return mn;
        }

        public void setMn(int mn) {
            this.mn = mn;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
