/*
 * Holds one main gift category's id, name and icon address, which the constructor sets together
 * and the setters can change one at a time.
 */
package com.jt.hanyong.main.living.bean;

public class GiftCategory {
    private int id; //礼物主类别id
    private String name; //礼物主类别名称
    private String icon; //礼物主类别图片地址

    public GiftCategory(int id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
