/*
 * xUtils table entity for one download task, holding its URL, status, local file path and download
 * position. DownloadDao writes and queries it by the downloadurl column.
 */
package com.jt.hanyong.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="DownloadGame")
public class DownloadGame {

    /**
     * autoGen lets the database assign the id when a row is inserted.
     */
    @Column(name="id",isId=true, autoGen = true)
    public int id;
    @Column(name="downloadurl")
    public String downloadurl;
    /**
     * DownloadDao writes task progress here in saveTask and a caller-given status in the update
     * methods.
     */
    @Column(name="stutas")
    public int stutas;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    @Column(name="filepath")
    public String filepath;

    public long getCurrentdownloadposition() {
        return currentdownloadposition;
    }

    public void setCurrentdownloadposition(long currentdownloadposition) {
        this.currentdownloadposition = currentdownloadposition;
    }

    /**
     * Holds d() after saveTask and a 0 to 100 percentage after updateProgress.
     */
    @Column(name="currentdownloadposition")
    public long currentdownloadposition;

    public DownloadGame() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getStutas() {
        return stutas;
    }

    public void setStutas(int stutas) {
        this.stutas = stutas;
    }

    @Override
    public String toString() {
        return "DownloadGame{" +
                "id=" + id +
                ", downloadurl='" + downloadurl + '\'' +
                ", stutas=" + stutas +
                ", currentdownloadposition=" + currentdownloadposition +
                '}';
    }
}
