/*
 * Holds one download record as plain data: an id, the source URL, the file name, the total length,
 * the bytes received so far and a state code, plus descriptive strings. Values are set only
 * through the constructor and read back through getters, since the class has no setters.
 */
package com.jt.hanyong.utils.downloadutils;

/**
 * One video download: its URL, file name, total length and the bytes downloaded so far.
 */
public class DownloadInfo {

    private int id;
    private String url;
    private String fileName;
    private int length;
    /**
     * Counts against length: with length 1000 and downlenth 250, a quarter of the file has
     * arrived.
     */
    private int downlenth;
    private int state;
    /**
     * The constructor does not set these six fields, so their getters return null for any instance
     * it builds.
     */
    private String desc;
    private String isall;
    private String imgurl;
    private String stutas;
    private String vid;
    private String yid;

    public DownloadInfo(int id, String url, String fileName, int length, int downlenth, int state) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.length = length;
        this.downlenth = downlenth;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLength() {
        return length;
    }

    public int getDownlenth() {
        return downlenth;
    }

    public String getDesc() {
        return desc;
    }

    public String getIsall() {
        return isall;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getStutas() {
        return stutas;
    }

    public String getVid() {
        return vid;
    }

    public String getYid() {
        return yid;
    }
}
