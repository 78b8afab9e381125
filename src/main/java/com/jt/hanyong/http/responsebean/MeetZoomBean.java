/*
 * Carries one reply whose result is a list of ResultBean records, along with a status code, a
 * message and an untyped page value. Each record mixes int, String and Object fields, all exposed
 * through plain getters and setters that store values unchanged. A caller checks the list for
 * null, walks it and reads each record's fields. Nothing here builds or checks the records.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class MeetZoomBean {

    /**
     * An int, so a missing value reads 0.
     */
    private int code;
    private String msg;
    /**
     * Object-typed, so its runtime type must be checked before any cast.
     */
    private Object page;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, which may be null; changes made through it change this
     * object's data.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getResult.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested record type with 22 fields; it can be built without an outer MeetZoomBean.
     */
    public static class ResultBean {

        private int id;
        private int zoomid;
        private String hostid;
        private String uuid;
        private String localname;
        private int meetingcapacity;
        /**
         * Object-typed like currentuid, laveday and img, so these four can hold any value or null
         * and need a type check before use.
         */
        private Object password;
        /**
         * Both URL fields are kept as plain strings with no format check.
         */
        private String starturl;
        private String joinurl;
        private Object currentuid;
        /**
         * Timestamps stay as raw strings; nothing here parses or compares them.
         */
        private String createat;
        private String updateat;
        private Object laveday;
        /**
         * Held as int rather than boolean, so any int value set here is kept as is, and callers
         * must decide which values they treat as set.
         */
        private int ishavepsd;
        private int isvipzoom;
        private int uid;
        /**
         * The three status fields are independent ints; setting one never changes the others.
         */
        private int meetstatus;
        private int showstatus;
        private int truestatus;
        private Object img;
        private String bak;
        private String hymeetid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getZoomid() {
            return zoomid;
        }

        public void setZoomid(int zoomid) {
            this.zoomid = zoomid;
        }

        public String getHostid() {
            return hostid;
        }

        public void setHostid(String hostid) {
            this.hostid = hostid;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getLocalname() {
            return localname;
        }

        public void setLocalname(String localname) {
            this.localname = localname;
        }

        public int getMeetingcapacity() {
            return meetingcapacity;
        }

        public void setMeetingcapacity(int meetingcapacity) {
            this.meetingcapacity = meetingcapacity;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getStarturl() {
            return starturl;
        }

        public void setStarturl(String starturl) {
            this.starturl = starturl;
        }

        public String getJoinurl() {
            return joinurl;
        }

        public void setJoinurl(String joinurl) {
            this.joinurl = joinurl;
        }

        public Object getCurrentuid() {
            return currentuid;
        }

        public void setCurrentuid(Object currentuid) {
            this.currentuid = currentuid;
        }

        public String getCreateat() {
            return createat;
        }

        public void setCreateat(String createat) {
            this.createat = createat;
        }

        public String getUpdateat() {
            return updateat;
        }

        public void setUpdateat(String updateat) {
            this.updateat = updateat;
        }

        public Object getLaveday() {
            return laveday;
        }

        public void setLaveday(Object laveday) {
            this.laveday = laveday;
        }

        public int getIshavepsd() {
            return ishavepsd;
        }

        public void setIshavepsd(int ishavepsd) {
            this.ishavepsd = ishavepsd;
        }

        public int getIsvipzoom() {
            return isvipzoom;
        }

        public void setIsvipzoom(int isvipzoom) {
            this.isvipzoom = isvipzoom;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getMeetstatus() {
            return meetstatus;
        }

        public void setMeetstatus(int meetstatus) {
            this.meetstatus = meetstatus;
        }

        public int getShowstatus() {
            return showstatus;
        }

        public void setShowstatus(int showstatus) {
            this.showstatus = showstatus;
        }

        public int getTruestatus() {
            return truestatus;
        }

        public void setTruestatus(int truestatus) {
            this.truestatus = truestatus;
        }

        public Object getImg() {
            return img;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public String getBak() {
            return bak;
        }

        public void setBak(String bak) {
            this.bak = bak;
        }

        public String getHymeetid() {
            return hymeetid;
        }

        /**
         * Like every setter here, it replaces the field outright, so a null argument clears it.
         */
        public void setHymeetid(String hymeetid) {
            this.hymeetid = hymeetid;
        }
    }
}
