/*
 * Models a list of lessons behind a status code; each lesson is an icon, a lessonName and a url,
 * all Strings, and only url has a setter.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ColumnCourceBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String icon;
        private String lessonName;
        private String url;

        public String getIcon() {
            return icon;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
