/*
 * Holds only a gift picture string, which is null unless a value is filled in.
 */
package com.jt.hanyong.http.responsebean;

public class MessageBean {

    private String giftPic;

    public String getGiftPic() {
        return giftPic;
    }
}
