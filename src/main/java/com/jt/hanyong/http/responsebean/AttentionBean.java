/*
 * Maps one page of a followed-users list: the code, the users on that page, and a PageBean whose
 * totalPage tells how many pages exist. Each ResultBean holds a user's head path, sid, signature
 * and username.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class AttentionBean {

    private int code;
    private List<ResultBean> result;
    /**
     * No initialiser, so page stays null when the reply has no page object; check getPage() before
     * calling getTotalPage().
     */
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

        private String head;
        private int sid;
        private String signature;
        private String username;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getSid() {
            return sid;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
