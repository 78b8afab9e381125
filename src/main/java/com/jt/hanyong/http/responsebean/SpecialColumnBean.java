/*
 * Holds a code and a list of ColumnBean entries, which is null if absent.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class SpecialColumnBean {

    private int code;
    private List<ColumnBean> result;

    public int getCode() {
        return code;
    }

    public List<ColumnBean> getResult() {
        return result;
    }
}
