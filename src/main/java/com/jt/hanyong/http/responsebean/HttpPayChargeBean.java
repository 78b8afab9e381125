/*
 * Models a list of payment records behind a status code. Each record names both parties by id and
 * name, a gift and a video, an int total, an int type and a createdate kept as text. Every int
 * reads 0 when its key is absent, so a 0 vid or total cannot be told apart from a missing one;
 * type, vid and yid have setters, the rest are read-only.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class HttpPayChargeBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int uid;
        private String createdate;
        private String giftName;
        private String myName;
        private int total;
        private int type;
        private int vid;
        private String videoName;
        private int yid;
        private String youName;

        public int getUid() {
            return uid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getMyName() {
            return myName;
        }

        public int getTotal() {
            return total;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public String getVideoName() {
            return videoName;
        }

        public int getYid() {
            return yid;
        }

        public void setYid(int yid) {
            this.yid = yid;
        }

        public String getYouName() {
            return youName;
        }
    }
}
