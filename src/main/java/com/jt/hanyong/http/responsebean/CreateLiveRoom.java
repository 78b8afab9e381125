/*
 * Models a reply with a status code and a result holding an int id, channelId, channelName, img,
 * upstreamAddress and an alipay value.
 */
package com.jt.hanyong.http.responsebean;

public class CreateLiveRoom {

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
        /**
         * Typed Object, unlike the String alipay of EntertainmentLiveBean's rooms, so callers must
         * check its runtime type before using it as text.
         */
        private Object alipay;
        private String channelId;
        private String channelName;
        private String img;
        private String upstreamAddress;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAlipay() {
            return alipay;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getImg() {
            return img;
        }

        public String getUpstreamAddress() {
            return upstreamAddress;
        }
    }
}
