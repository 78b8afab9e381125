package com.jt.hanyong.http.responsebean;

import com.google.gson.JsonElement;

import java.util.List;

public class GetHistoryBean {

    private int code;
    private List<ResultBean> result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static class ResultBean {

        private int id;
        private int uid;
        private String channelName;
        private String head;
        private int isall;
        private String sweepImg;
        private int type;
        /**
         * The stream list. Callers never read into it; they pass it on as Gson JSON or to
         * VodInfoUtils. Declared as JsonElement so Gson keeps whatever the server sends, list or map,
         * with its numbers as sent, and can write it back unchanged.
         */
        private JsonElement vodInfos;
        private int watchTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getIsall() {
            return isall;
        }

        public void setIsall(int isall) {
            this.isall = isall;
        }

        public String getSweepImg() {
            return sweepImg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public JsonElement getVodInfos() {
            return vodInfos;
        }

        public int getWatchTime() {
            return watchTime;
        }
    }
}
