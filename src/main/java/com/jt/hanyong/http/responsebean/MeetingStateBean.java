/*
 * Holds a code and an int result; an absent result stays 0, which is not the running value 1.
 */
package com.jt.hanyong.http.responsebean;

public class MeetingStateBean {

    private int code;
    /**
     * 1 means the meeting is running.
     */
    private int result;

    public int getCode() {
        return code;
    }

    public int getResult() {
        return result;
    }
}
