package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LuBoTuDataBean {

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

        private int id;
        private int uid;
        private String channelId;
        private String head;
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

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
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

        public void setLvbChannelRecords(List<LvbChannelRecordsBean> lvbChannelRecords) {
            this.lvbChannelRecords = lvbChannelRecords;
        }

        public int getLvbStatus() {
            return lvbStatus;
        }

        public void setLvbStatus(int lvbStatus) {
            this.lvbStatus = lvbStatus;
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
