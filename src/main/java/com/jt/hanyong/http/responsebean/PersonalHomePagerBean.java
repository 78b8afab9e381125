/*
 * Holds a profile answer: a code, and a result with two counters, fn and mn, plus a user block of
 * head, sex, signature and username. The counters are read-only, while every user field has a
 * setter, so the user block can be edited in place.
 */
package com.jt.hanyong.http.responsebean;

public class PersonalHomePagerBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int fn;
        private int mn;
        private UserBean user;

        public int getFn() {
            return fn;
        }

        public int getMn() {
            return mn;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String head;
            /**
             * An int; this class gives no mapping from its values to labels, so readers must
             * supply their own.
             */
            private int sex;
            private String signature;
            private String username;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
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
}
