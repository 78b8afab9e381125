/*
 * Holds only a reply's status code, which reads 0 when absent.
 */
package com.jt.hanyong.http.responsebean;

public class CollectSuccessBean {

    private int code;

    public int getCode() {
        return code;
    }
}
