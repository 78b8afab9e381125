/*
 * Carries a reply as a status code, a message, an untyped page value and a single nested
 * ResultBean record. The record repeats the meeting fields of MeetZoomBean's ResultBean and adds
 * endtime, hostuser, ischarge and price, but several shared names use different types. All members
 * are private fields behind plain getters and setters, so values pass through unchanged. Unset
 * fields keep Java defaults: 0 for int, null for references.
 */
package com.jt.hanyong.http.responsebean;

/**
 *   Des:  开始会议创建
 */
public class StartMeetingBean {

    private int code;
    private String msg;
    /**
     * Null until set; check it before reading record fields to avoid a NullPointerException.
     */
    private ResultBean result;
    /**
     * Object-typed; its runtime type must be checked before any cast.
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

    /**
     * Returns the stored record itself, so edits through it change this reply's data.
     */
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
     * Static nested record with 26 fields that can be built on its own and attached with
     * setResult.
     */
    public static class ResultBean {

        private int id;
        private int zoomid;
        private String hostid;
        private String uuid;
        private String localname;
        private int meetingcapacity;
        /**
         * A String here but Object in MeetZoomBean's ResultBean, so copying between the two needs
         * a conversion.
         */
        private String password;
        private String starturl;
        private String joinurl;
        /**
         * An int here, while the field with this name in MeetZoomBean's ResultBean is Object. A
         * missing value reads 0 rather than null.
         */
        private int currentuid;
        private String createat;
        private String updateat;
        private Object laveday;
        private int ishavepsd;
        private int isvipzoom;
        /**
         * Object here but int in MeetZoomBean's ResultBean, the reverse of currentuid, so code
         * that copies between the records must convert in both directions.
         */
        private Object uid;
        private int meetstatus;
        private int showstatus;
        private int truestatus;
        private Object img;
        private String bak;
        private String hymeetid;
        /**
         * endtime and hostuser are Object-typed and null until set, so check their runtime type
         * before casting.
         */
        private Object endtime;
        private Object hostuser;
        /**
         * An int, not a boolean, so whatever value is set is kept unchanged.
         */
        private int ischarge;
        /**
         * A whole-number int. setPrice accepts negative values, and nothing here checks it against
         * ischarge.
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

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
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

        public void setHymeetid(String hymeetid) {
            this.hymeetid = hymeetid;
        }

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

        /**
         * Like the other setters, it overwrites the field without checks.
         */
        public void setPrice(int price) {
            this.price = price;
        }
    }
}
