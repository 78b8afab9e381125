/*
 * Holds a code and a list whose entry type declares no fields, so only the list itself and its
 * size carry usable information.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class RecharedRecordBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
    }
}
