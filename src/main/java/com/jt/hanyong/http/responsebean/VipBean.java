/*
 * Holds a code and a result of six read-only ints: coin, join, laveDay, meetCapacity, open and
 * vip. Because they are ints, a key missing from the answer reads as 0 rather than null, so absent
 * and zero look the same.
 */
package com.jt.hanyong.http.responsebean;

public class VipBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int coin;
        private int join;
        private int laveDay;
        private int meetCapacity;
        private int open;
        private int vip;

        public int getCoin() {
            return coin;
        }

        public int getJoin() {
            return join;
        }

        public int getLaveDay() {
            return laveDay;
        }

        public int getMeetCapacity() {
            return meetCapacity;
        }

        public int getOpen() {
            return open;
        }

        public int getVip() {
            return vip;
        }
    }
}
