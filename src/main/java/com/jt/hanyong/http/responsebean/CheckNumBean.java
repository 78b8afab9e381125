/*
 * Maps the version check reply: the server's version in versionNum, a remark text and the download
 * url, which callers may replace. versionNum is a String, so any comparison with the installed
 * version is left to the caller.
 */
package com.jt.hanyong.http.responsebean;

public class CheckNumBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String remark;
        private String url;
        private String versionNum;

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersionNum() {
            return versionNum;
        }
    }
}
