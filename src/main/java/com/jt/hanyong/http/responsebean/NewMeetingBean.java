/*
 * Holds a code, a message and a list of entries, each carrying three counters named free, reserve
 * and use plus a type. Only type and the outer message have setters. The counters are read-only
 * and default to 0 when absent.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class NewMeetingBean {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int free;
        private int reserve;
        private int type;
        private int use;

        public int getFree() {
            return free;
        }

        public int getReserve() {
            return reserve;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUse() {
            return use;
        }
    }
}
