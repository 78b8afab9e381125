/*
 * One payment history row of three Strings, object, time and title; time is text and is not parsed
 * here, and only time and title have setters.
 */
package com.jt.hanyong.http.responsebean;

public class HistoryPayBean {

    private String object;
    private String time;
    private String title;

    public String getObject() {
        return object;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
