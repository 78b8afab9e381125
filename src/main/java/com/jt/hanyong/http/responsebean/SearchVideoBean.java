package com.jt.hanyong.http.responsebean;

import com.google.gson.JsonElement;

import java.util.List;

public class SearchVideoBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String channelName;
        private String img;
        private int isall;
        private String sweepImg;
        /**
         * The stream list. Callers never read into it; they pass it on as Gson JSON or to
         * VodInfoUtils. Declared as JsonElement so Gson keeps whatever the server sends, list or
         * map, with its numbers as sent, and can write it back unchanged.
         */
        private JsonElement vodInfos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getImg() {
            return img;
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

        public JsonElement getVodInfos() {
            return vodInfos;
        }
    }
}
