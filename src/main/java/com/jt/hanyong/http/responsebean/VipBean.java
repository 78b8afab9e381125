package com.jt.hanyong.http.responsebean;

public class VipBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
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

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getJoin() {
            return join;
        }

        public void setJoin(int join) {
            this.join = join;
        }

        public int getLaveDay() {
            return laveDay;
        }

        public void setLaveDay(int laveDay) {
            this.laveDay = laveDay;
        }

        public int getMeetCapacity() {
            return meetCapacity;
        }

        public void setMeetCapacity(int meetCapacity) {
            this.meetCapacity = meetCapacity;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
