package com.jt.hanyong.http.responsebean;

public class CertificateFailBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A numeric reason code for the failed certification, not a text.
         */
        private int remark;

        public int getRemark() {
            return remark;
        }
    }
}
