/*
 * Holds one page of topic entries: a code, a page block with totalPage, and entries with an id, a
 * channel name, an isall flag and a sweep image string. Id and isall have setters, while the name
 * and image are read-only.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class TopicBean {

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

        /**
         * An int that stays 0 if the page block lacks it.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static class ResultBean {

        private int id;
        private String channelName;
        private int isall;
        private String sweepImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getIsall() {
            return isall;
        }

        public void setIsall(int isall) {
            this.isall = isall;
        }

        public String getSweepImg() {
            return sweepImg;
        }
    }
}
