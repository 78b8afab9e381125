/*
 * Models a paged list reply: a status code, one page of entries, and a page object giving
 * totalPage. Callers compare the page they asked for with totalPage to know whether more remain;
 * if page is missing, getPage returns null.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class FanBean {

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

        /**
         * fid and sta are ints and read 0 when absent; neither has a setter.
         */
        private int fid;
        private String head;
        private String signature;
        private int sta;
        private String username;

        public int getFid() {
            return fid;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getSta() {
            return sta;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
