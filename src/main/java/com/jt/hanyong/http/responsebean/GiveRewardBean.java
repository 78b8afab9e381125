package com.jt.hanyong.http.responsebean;

public class GiveRewardBean {

    private int code;
    /**
     * PersonalLiveHomeFragment passes this value on as the "LivingPlayUrl" extra.
     */
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
