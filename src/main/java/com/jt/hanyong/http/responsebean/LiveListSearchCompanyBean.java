package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListSearchCompanyBean {

    private int code;
    private ResultBean result;
    private PageBean page;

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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class ResultBean {

        private List<CompanyBean> company;

        public List<CompanyBean> getCompany() {
            return company;
        }

        public void setCompany(List<CompanyBean> company) {
            this.company = company;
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
    }
}
