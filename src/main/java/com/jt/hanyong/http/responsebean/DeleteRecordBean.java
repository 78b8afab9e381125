/*
 * Keeps only the reply's status code; it reads 0 when missing.
 */
package com.jt.hanyong.http.responsebean;

public class DeleteRecordBean {

    private int code;

    public int getCode() {
        return code;
    }
}
