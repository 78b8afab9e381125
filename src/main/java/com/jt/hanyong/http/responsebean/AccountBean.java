package com.jt.hanyong.http.responsebean;

public class AccountBean {

    private int code;
    /**
     * The account balance in wa beans (蛙豆). Callers show it and cache it in prefs as "account".
     */
    private int result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
