/*
 * One column record of ints and Strings: id, appellation, icon, img1, an int mouldType, remark,
 * title, url and username. Every field is an int or a String, both serializable, so it can be
 * written into an Intent as is; adding a field of a non-serializable type would make that write
 * fail with NotSerializableException. No serialVersionUID is declared, so Java derives one from
 * the shape of the class.
 */
package com.jt.hanyong.http.responsebean;

import java.io.Serializable;

/**
 * One column (special course). Serializable because callers put it into an Intent as the "data"
 * extra, which SectionDetailsPlayerActivity reads back.
 */
public class ColumnBean implements Serializable {

    private int id;
    private String appellation;
    private String icon;
    private String img1;
    private int mouldType;
    private String remark;
    private String title;
    private String url;
    private String username;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppellation() {
        return appellation;
    }

    public String getIcon() {
        return icon;
    }

    public String getImg1() {
        return img1;
    }

    public int getMouldType() {
        return mouldType;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
