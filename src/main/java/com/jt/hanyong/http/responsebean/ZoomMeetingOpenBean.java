/*
 * A holder for one int, time, read and set through its accessors.
 */
package com.jt.hanyong.http.responsebean;

public class ZoomMeetingOpenBean {

    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
