/*
 * Holds a reply of code, msg, a single ResultBean and an untyped page, with one getter and one
 * setter per field and no other logic. Unlike ZoomHallBean, result here is one record rather than
 * lists. That record repeats the element layout of ZoomHallBean's nested classes with three
 * differences: password and bak are Strings, and an extra Object field named end sits beside
 * endtime. Setters store what they receive and getters return it unchanged, so anything unset
 * reads as 0 or null.
 */
package com.jt.hanyong.http.responsebean;

/**
 * No equals or hashCode override, so two instances are equal only when they are the same object.
 */
public class ZoomSpecialBean {

    /**
     * A primitive int, so it reads as 0 until setCode runs.
     */
    private int code;
    private String msg;
    /**
     * A single record, so getResult returns null until set and never a list.
     */
    private ResultBean result;
    /**
     * Typed Object; callers must cast or test with instanceof before use.
     */
    private Object page;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested, so it can exist without a ZoomSpecialBean. It cannot be assigned to
     * ZoomHallBean's element types, despite sharing most of their fields.
     */
    public static class ResultBean {

        private int id;
        private int zoomid;
        private String hostid;
        private String uuid;
        private String localname;
        private int meetingcapacity;
        /**
         * A String here, unlike the Object-typed password in ZoomHallBean's element classes, so no
         * cast is needed to read it.
         */
        private String password;
        private String starturl;
        private String joinurl;
        private int currentuid;
        private String createat;
        private String updateat;
        private Object laveday;
        private int ishavepsd;
        private int isvipzoom;
        private int uid;
        private int meetstatus;
        private int showstatus;
        private int truestatus;
        private Object img;
        /**
         * bak is also a String here, where ZoomHallBean's element classes keep it as Object.
         */
        private String bak;
        private String hymeetid;
        /**
         * end exists only in this class. It is separate from endtime, so setting one leaves the
         * other unchanged.
         */
        private Object end;
        private Object endtime;
        private Object hostuser;
        private int ischarge;
        /**
         * A plain int with no bounds check; 0 is also what it reads when never set.
         */
        private int price;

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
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

        public int getCurrentuid() {
            return currentuid;
        }

        public void setCurrentuid(int currentuid) {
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

        /**
         * Returns the stored String, or null when unset.
         */
        public String getBak() {
            return bak;
        }

        public void setBak(String bak) {
            this.bak = bak;
        }

        public String getHymeetid() {
            return hymeetid;
        }

        public void setHymeetid(String hymeetid) {
            this.hymeetid = hymeetid;
        }

        /**
         * Returns endtime only; end is read through getEnd.
         */
        public Object getEndtime() {
            return endtime;
        }

        public void setEndtime(Object endtime) {
            this.endtime = endtime;
        }

        public Object getHostuser() {
            return hostuser;
        }

        public void setHostuser(Object hostuser) {
            this.hostuser = hostuser;
        }

        public int getIscharge() {
            return ischarge;
        }

        public void setIscharge(int ischarge) {
            this.ischarge = ischarge;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * Accessors for end sit after price, apart from the others, but declaration order has no
         * effect on behavior.
         */
        public Object getEnd() {
            return end;
        }

        /**
         * Stores any object without checks, the same as the other Object-typed setters.
         */
        public void setEnd(Object end) {
            this.end = end;
        }
    }
}
