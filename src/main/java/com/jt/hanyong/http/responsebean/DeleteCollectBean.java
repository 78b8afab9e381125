package com.jt.hanyong.http.responsebean;

public class DeleteCollectBean {

    /**
     * 0 means the video is collected.
     */
    private int result;

    public int getResult() {
        return result;
    }
}
