package com.jt.hanyong.http.responsebean;

/**
 * Carries just the status code of a reply; 0 when absent.
 */
public class ColumnIntroductionBean {

    private int code;

    public int getCode() {
        return code;
    }
}
