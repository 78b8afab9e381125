package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListSearchBean {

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

        private List<CompanyBean> company;
        private List<PersonBean> person;

        public List<CompanyBean> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyBean> company) {
            this.company = company;
        }

        public List<PersonBean> getPerson() {
            return person;
        }

        public void setPerson(List<PersonBean> person) {
            this.person = person;
        }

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

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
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

            public void setImg(String img) {
                this.img = img;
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

            public void setLvbStatus(int lvbStatus) {
                this.lvbStatus = lvbStatus;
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

            public void setRtmpDownstreamAddress(String rtmpDownstreamAddress) {
                this.rtmpDownstreamAddress = rtmpDownstreamAddress;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }

        public static class PersonBean {

            private int id;
            private int uid;
            private String alipay;
            private String channelId;
            private String channelName;
            private int chick;
            private int giftGroup;
            private String head;
            private String img;
            private int isJugePsd;
            private List<LvbChannelRecordsBean> lvbChannelRecords;
            private int lvbStatus;
            private int price;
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

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getChick() {
                return chick;
            }

            public void setChick(int chick) {
                this.chick = chick;
            }

            public int getGiftGroup() {
                return giftGroup;
            }

            public void setGiftGroup(int giftGroup) {
                this.giftGroup = giftGroup;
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

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsJugePsd() {
                return isJugePsd;
            }

            public void setIsJugePsd(int isJugePsd) {
                this.isJugePsd = isJugePsd;
            }

            public List<LvbChannelRecordsBean> getLvbChannelRecords() {
                return lvbChannelRecords;
            }

            public void setLvbChannelRecords(List<LvbChannelRecordsBean> lvbChannelRecords) {
                this.lvbChannelRecords = lvbChannelRecords;
            }

            public int getLvbStatus() {
                return lvbStatus;
            }

            public void setLvbStatus(int lvbStatus) {
                this.lvbStatus = lvbStatus;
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

            public void setRtmpDownstreamAddress(String rtmpDownstreamAddress) {
                this.rtmpDownstreamAddress = rtmpDownstreamAddress;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public static class LvbChannelRecordsBean {

                private int id;
                private String fileurl;
                private String img;
                private int istrans;
                private String lvbchannelid;
                private String recordname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getFileurl() {
                    return fileurl;
                }

                public void setFileurl(String fileurl) {
                    this.fileurl = fileurl;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getIstrans() {
                    return istrans;
                }

                public void setIstrans(int istrans) {
                    this.istrans = istrans;
                }

                public String getLvbchannelid() {
                    return lvbchannelid;
                }

                public void setLvbchannelid(String lvbchannelid) {
                    this.lvbchannelid = lvbchannelid;
                }

                public String getRecordname() {
                    return recordname;
                }

                public void setRecordname(String recordname) {
                    this.recordname = recordname;
                }
            }
        }
    }
}
