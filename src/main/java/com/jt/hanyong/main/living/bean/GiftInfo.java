/*
 * Holds a gift's name, picture and count and compares gifts by value, so two instances with the
 * same three fields are equal and have the same hash.
 */
package com.jt.hanyong.main.living.bean;

public class GiftInfo {
    private  String name ;//礼物的名称
    private  String pic ;//礼物图片
    private int   count;// 礼物的数量
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }  public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count =count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof GiftInfo) {
            GiftInfo that = (GiftInfo) o;
            return (this.getCount() == that.getCount())
                    && ((name == null) ? (that.name == null) : name.equals(that.name))
                    && ((getPic() == null) ? (that.getPic() == null) : getPic().equals(that.getPic()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 自己写hashcode的时候最重要的一点是：相等的对象的hashcode必须相同
        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + (getPic() != null ? getPic().hashCode() : 0);
        result = 31 * result + getCount() ;
        return result;
    }
}
