/*
 * Holds one channel's answer: the result block carries two ids, a channel id string, the owner's
 * head and username, a status int and a list of record entries. Each record has its own id, a file
 * url, an image, a transfer flag, the channel id it belongs to and a name. The outer code and
 * result are read-only, and within the result only id, head and username have setters.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LuBoTuDataBean {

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
        private int uid;
        private String channelId;
        private String head;
        /**
         * Null when no list is filled in, so readers must handle both null and an empty list
         * before iterating.
         */
        private List<LvbChannelRecordsBean> lvbChannelRecords;
        private int lvbStatus;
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

        public String getChannelId() {
            return channelId;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public List<LvbChannelRecordsBean> getLvbChannelRecords() {
            return lvbChannelRecords;
        }

        public int getLvbStatus() {
            return lvbStatus;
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
            /**
             * Repeats a channel id on every record. It is a String, like channelId on the
             * enclosing result, so the two must be compared with equals rather than ==.
             */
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

            public String getImg() {
                return img;
            }

            public int getIstrans() {
                return istrans;
            }

            public String getLvbchannelid() {
                return lvbchannelid;
            }

            public String getRecordname() {
                return recordname;
            }
        }
    }
}
