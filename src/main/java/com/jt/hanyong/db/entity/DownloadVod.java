/*
 * xUtils table entity for a downloaded video, using upper-case column names. VodDao finds and
 * deletes rows by the VID column and rewrites DESC alone in updateDesc.
 */
package com.jt.hanyong.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="DownloadVod")
public class DownloadVod {

    /**
     * The database assigns this on insert; VodDao.updateDesc loads the row with id 1.
     */
    @Column(name = "ID", isId = true, autoGen = true)
    public int id;
    @Column(name = "IMGURL")
    public String imgurl;
    /**
     * Stored as an int, unlike the text columns around it.
     */
    @Column(name = "VODNAME")
    public int vodname;
    /**
     * A String here, whereas DownloadGame keeps its stutas as an int.
     */
    @Column(name = "STUTAS")
    public String stutas;
    @Column(name = "VODURL")
    public String vodurl;
    @Column(name = "ISALL")
    public String isall;
    /**
     * The key VodDao uses in hasVod and deleteVod. No unique constraint is declared, so several
     * rows may share a vid.
     */
    @Column(name = "VID")
    public String vid;
    @Column(name = "YID")
    public String yid;

    /**
     * This column name must match the string that VodDao.updateDesc passes to update.
     */
    @Column(name = "DESC")
    public String desc;

    public DownloadVod() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getVodname() {
        return vodname;
    }

    public void setVodname(int vodname) {
        this.vodname = vodname;
    }

    public String getStutas() {
        return stutas;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public String getVodurl() {
        return vodurl;
    }

    public void setVodurl(String vodurl) {
        this.vodurl = vodurl;
    }

    public String getIsall() {
        return isall;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "DownloadVod{" +
                "id=" + id +
                ", imgurl='" + imgurl + '\'' +
                ", vodname=" + vodname +
                ", stutas='" + stutas + '\'' +
                ", vodurl='" + vodurl + '\'' +
                ", isall='" + isall + '\'' +
                ", vid='" + vid + '\'' +
                ", yid='" + yid + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
