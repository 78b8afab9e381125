package com.jt.hanyong.http.responsebean;

import java.util.List;

public class SpecialColumnBean {

    private int code;
    private List<ColumnBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ColumnBean> getResult() {
        return result;
    }

    public void setResult(List<ColumnBean> result) {
        this.result = result;
    }
}
