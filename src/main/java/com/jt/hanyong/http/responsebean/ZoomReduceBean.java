/*
 * A reply holder whose only field is a read-only int code.
 */
package com.jt.hanyong.http.responsebean;

public class ZoomReduceBean {

    private int code;

    public int getCode() {
        return code;
    }
}
