/*
 * Maps the ad list reply: a status code and a list of entries, each holding an image name and a
 * target URL; only url can be changed after parsing.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ADBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
