/*
 * Models a list of comments behind a status code; each comment holds msg, head, time and username,
 * all as Strings with setters. The time arrives as a String and is not parsed here, so ordering
 * comments by time means parsing it first, and result is null when the key is missing.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ColumnCommentBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String msg;
        private String head;
        private String time;
        private String username;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
