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

    public String getResult() {
        return result;
    }
}
