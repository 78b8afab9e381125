/*
 * Describes one activity's live room through the nested ResultBean, which holds the owner, the
 * channel, the stream address, the price and the status flags, plus the recorded sessions. The
 * outer class declares no fields of its own, so it only encloses ResultBean. The record list
 * reuses EntertainmentLiveBean's record type, so both live beans share one record class.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ActivityLiveBean {

    public static class ResultBean {

        private int id;
        private int uid;
        private String alipay;
        private String channelId;
        private String channelName;
        private int giftGroup;
        private String head;
        private String img;
        private int isall;
        private int isJugePsd;
        /**
         * Typed with the record class of EntertainmentLiveBean, because FindFragment assigns the
         * first element to that type.
         */
        private List<EntertainmentLiveBean.ResultBean.CommonBean.ListBean.LvbChannelRecordsBean> lvbChannelRecords;
        private int lvbStatus;
        private int price;
        private String rtmpDownstreamAddress;
        private int type;
        private String username;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getGiftGroup() {
            return giftGroup;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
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

        public int getIsJugePsd() {
            return isJugePsd;
        }

        /**
         * Returns the field itself, not a copy, so a caller that edits the list changes this bean.
         * The field has no initialiser, so it stays null unless the reply filled it; check it
         * before taking element 0.
         */
        public List<EntertainmentLiveBean.ResultBean.CommonBean.ListBean.LvbChannelRecordsBean> getLvbChannelRecords() {
            return lvbChannelRecords;
        }

        public int getLvbStatus() {
            return lvbStatus;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getRtmpDownstreamAddress() {
            return rtmpDownstreamAddress;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
