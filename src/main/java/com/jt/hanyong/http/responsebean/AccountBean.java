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

    public int getResult() {
        return result;
    }
}
