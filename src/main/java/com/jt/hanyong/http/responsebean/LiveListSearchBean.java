/*
 * Models a search reply: a status code and a result with two lists, company matches and person
 * matches. The two hold different room shapes: PersonBean reuses EntertainmentLiveBean's room
 * class, while CompanyBean is its own flat class that adds isall and lacks chick, giftGroup,
 * isJugePsd and lvbChannelRecords. Because neither type extends the other, one List cannot hold
 * both, and code showing search results must handle each list on its own. Either getter returns
 * null when its key was missing.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListSearchBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<CompanyBean> company;
        private List<PersonBean> person;

        public List<CompanyBean> getCompany() {
            return company;
        }

        public List<PersonBean> getPerson() {
            return person;
        }

        /**
         * A company match; id, uid, isall, lvbStatus and price read 0 when absent, and id, head,
         * isall, price and username are the only fields with setters.
         */
        public static class CompanyBean {

            private int id;
            private int uid;
            private String alipay;
            private String channelId;
            private String channelName;
            private String head;
            private String img;
            private int isall;
            private int lvbStatus;
            private int price;
            /**
             * Kept as a String with no check of its form; null when absent.
             */
            private String rtmpDownstreamAddress;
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

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        /** A person's room found: the same fields as a channel's room. */
        public static class PersonBean extends EntertainmentLiveBean.ResultBean.CommonBean.ListBean {
        }
    }
}
