/*
 * Holds a code and an int count; a missing count reads as 0, which cannot be told apart from zero
 * viewers.
 */
package com.jt.hanyong.http.responsebean;

public class RoomNumberBean {

    private int code;
    /**
     * The number of viewers online.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
