package com.jt.hanyong.http.responsebean;

import com.google.gson.JsonElement;

public class VodbyTopicBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private int uid;
        private String channelName;
        private int chick;
        private String head;
        private String img1;
        private String introduce;
        private int isall;
        private int price;
        /**
         * The duration in seconds as a string.
         */
        private String time;
        private String username;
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

        public int getUid() {
            return uid;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChick() {
            return chick;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getImg1() {
            return img1;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsall() {
            return isall;
        }

        public void setIsall(int isall) {
            this.isall = isall;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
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

        public JsonElement getVodInfos() {
            return vodInfos;
        }
    }
}
