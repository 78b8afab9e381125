/*
 * Models a reply with a status code and a result holding channelName, img, playerpassword, an int
 * price, isCharge and isTranscribe as ints, and a list of gift groups, each an id and a name.
 * Every int reads 0 when its key is missing, so a 0 price cannot be told apart from an absent one.
 * Only price has a setter in the result.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class CreateHouseBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String channelName;
        /**
         * Null when the key is missing; each group's id and name both have setters.
         */
        private List<GiftGroupListBean> giftGroupList;
        private String img;
        private int isCharge;
        private int isTranscribe;
        private String playerpassword;
        private int price;

        public String getChannelName() {
            return channelName;
        }

        public List<GiftGroupListBean> getGiftGroupList() {
            return giftGroupList;
        }

        public String getImg() {
            return img;
        }

        public int getIsCharge() {
            return isCharge;
        }

        public int getIsTranscribe() {
            return isTranscribe;
        }

        public String getPlayerpassword() {
            return playerpassword;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public static class GiftGroupListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
