/*
 * Models a list of users behind a status code; each holds head, signature and username as Strings
 * with setters, and an int total with none.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ContributionBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String head;
        private String signature;
        /**
         * An int, so it holds no fraction, and a 0 looks the same as a missing key.
         */
        private int total;
        private String username;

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

        public int getTotal() {
            return total;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
