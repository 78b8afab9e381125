/*
 * Maps the activity list reply: a status code and a list of activities. Each entry carries an id,
 * image, title and url, plus the ints mark, tid and type. The setters on id, title, type and url
 * let callers change an entry after parsing, while img, mark and tid stay read-only.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ActivityListBean {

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
        private String img;
        private int mark;
        private int tid;
        private String title;
        private int type;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public int getMark() {
            return mark;
        }

        public int getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
