/*
 * Holds a list answer of per-user entries, each with a uid, a coin count, a state value and a
 * nested user block holding head and username strings. Unlike the search beans it has no page
 * block, so the whole list comes in one object with no paging fields to read.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListWeekBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int uid;
        private int coin;
        private int state;
        private UserBean user;

        public int getUid() {
            return uid;
        }

        public int getCoin() {
            return coin;
        }

        public int getState() {
            return state;
        }

        /**
         * This is the only setter on the entry itself, apart from those on the user block, so
         * state is the one entry field that code outside this class can change.
         */
        public void setState(int state) {
            this.state = state;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private String head;
            private String username;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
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
