/*
 * Holds a code and a list of record entries. Each entry has an id, a creation date string, an
 * owning channel id, a size string, two ints named time and timediff, and three Object fields for
 * file url, name and image. Only id, size and time can be set after the object is built.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class RecordBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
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
        /**
         * Size is a String while time is an int, so size needs parsing before any arithmetic, and
         * a missing time reads as 0.
         */
        private String size;
        private int time;
        /**
         * Unlike time, this field has no setter, so timediff keeps whatever value it was filled
         * with.
         */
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

        public Object getFileurl() {
            return fileurl;
        }

        public Object getImg() {
            return img;
        }

        public String getLvbchannelid() {
            return lvbchannelid;
        }

        public Object getRecordname() {
            return recordname;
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
    }
}
