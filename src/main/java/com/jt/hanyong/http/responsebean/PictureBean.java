/*
 * Holds a code and a result whose only field is a path string; result is null if absent, so check
 * it before reading path.
 */
package com.jt.hanyong.http.responsebean;

public class PictureBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String path;

        public String getPath() {
            return path;
        }
    }
}
