package com.jt.hanyong.http.responsebean;

import java.util.List;

public class RecordBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String createDate;
        /**
         * Declared as Object; callers check it for null and cast it to String. The same holds for
         * recordname and img.
         */
        private Object fileurl;
        private Object img;
        private String lvbchannelid;
        private Object recordname;
        private String size;
        private int time;
        private int timediff;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getFileurl() {
            return fileurl;
        }

        public void setFileurl(Object fileurl) {
            this.fileurl = fileurl;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getLvbchannelid() {
            return lvbchannelid;
        }

        public void setLvbchannelid(String lvbchannelid) {
            this.lvbchannelid = lvbchannelid;
        }

        public Object getRecordname() {
            return recordname;
        }

        public void setRecordname(Object recordname) {
            this.recordname = recordname;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTimediff() {
            return timediff;
        }

        public void setTimediff(int timediff) {
            this.timediff = timediff;
        }
    }
}
