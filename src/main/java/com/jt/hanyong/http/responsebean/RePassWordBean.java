/*
 * Holds only a status code, which stays 0 if the answer omits it.
 */
package com.jt.hanyong.http.responsebean;

public class RePassWordBean {

    private int code;

    public int getCode() {
        return code;
    }
}
