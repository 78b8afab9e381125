/*
 * Mutable holder for a reply made of an int code, a msg string, a nested ResultBean and an untyped
 * page value, with one getter and one setter per field and no other logic. ResultBean groups three
 * lists, zhong, xiao and da, each typed to its own nested class. The three element classes declare
 * the same 26 fields with the same types but share no supertype or code, so an element of one list
 * cannot be put into another. No method validates, copies or derives anything: setters store the
 * given number or reference and getters hand the same one back. Calls may therefore come in any
 * order, and anything not yet set reads as 0 or null.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

/**
 * Every field keeps Java's default until its setter runs: 0 for the ints and null for the rest. A
 * fresh instance therefore returns null from getResult(), and a caller has to check that before
 * reaching into the lists.
 */
public class ZoomHallBean {

    /**
     * code is a primitive int, so a value that was never set reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * result is the only route to the three lists, and it stays null until setResult receives a
     * non-null value.
     */
    private ResultBean result;
    /**
     * page is typed Object, so any value fits. A reader needs instanceof or a cast to use it, and
     * a wrong cast fails with ClassCastException in the caller, not here.
     */
    private Object page;

    /**
     * Returns the stored int as is; nothing maps it to an outcome here.
     */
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
     * Returns the same ResultBean reference that was set, so changes made through it are seen by
     * every holder of this object.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Replaces the whole result; the previous ResultBean and its lists are no longer reachable
     * from this object.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Returns the stored reference unchanged, null if setPage was never called.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Declared static, so it can be created without an outer ZoomHallBean and keeps no link back
     * to the object whose result it becomes.
     */
    public static class ResultBean {
        /**
         * Each list is null until its setter runs, so to a caller a missing list and an empty list
         * are different states.
         */
        private List<ZhongBean> zhong;

        /**
         * Returns the live list, not a copy, so adding or removing through it changes what later
         * calls to getZhong see.
         */
        public List<ZhongBean> getZhong() {
            return zhong;
        }

        /**
         * Keeps the caller's list reference, so edits the caller later makes to that list also
         * show up here.
         */
        public void setZhong(List<ZhongBean> zhong) {
            this.zhong = zhong;
        }

        /**
         * Typed to XiaoBean. Although XiaoBean matches ZhongBean field for field, a
         * List<ZhongBean> cannot be passed to setXiao.
         */
        private List<XiaoBean> xiao;

        public List<XiaoBean> getXiao() {
            return xiao;
        }

        public void setXiao(List<XiaoBean> xiao) {
            this.xiao = xiao;
        }

        /**
         * Follows the same null-until-set rule as zhong and xiao. The three lists are independent,
         * so filling one leaves the others untouched.
         */
        private List<DaBean> da;

        public List<DaBean> getDa() {
            return da;
        }

        public void setDa(List<DaBean> da) {
            this.da = da;
        }

        /**
         * A flat record of 26 fields with no equals, hashCode or toString override. Two instances
         * holding equal values are still unequal under equals and print only as class name plus
         * hash.
         */
        public static class ZhongBean {
            private int id;
            private int zoomid;
            /**
             * hostid is a String while zoomid and uid are ints, and nothing ties or converts one
             * to another.
             */
            private String hostid;
            private String uuid;
            private String localname;
            /**
             * meetingcapacity and price are plain ints with no range check, so a negative or zero
             * value is stored as it is.
             */
            private int meetingcapacity;
            /**
             * password is Object here, whereas ZoomSpecialBean.ResultBean types it as String, so
             * moving a value between the two needs a cast.
             */
            private Object password;
            /**
             * starturl and joinurl are separate Strings, and neither is checked for format or
             * derived from the other.
             */
            private String starturl;
            private String joinurl;
            private int currentuid;
            /**
             * createat and updateat are kept as raw Strings; nothing parses, compares or orders
             * them.
             */
            private String createat;
            private String updateat;
            /**
             * laveday, img, bak, endtime and hostuser are Object-typed like password. They accept
             * any value, including null, and tell readers nothing about their type.
             */
            private Object laveday;
            /**
             * ishavepsd, isvipzoom and ischarge are ints, not booleans. Any int is accepted, and
             * this code gives no meaning to particular values.
             */
            private int ishavepsd;
            private int isvipzoom;
            private int uid;
            /**
             * meetstatus, showstatus and truestatus are three separate ints, and setting one never
             * updates the others.
             */
            private int meetstatus;
            private int showstatus;
            private int truestatus;
            private Object img;
            private Object bak;
            /**
             * hymeetid is a String kept apart from id, zoomid and uuid; no method relates them.
             */
            private String hymeetid;
            private Object endtime;
            private Object hostuser;
            private int ischarge;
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

            /**
             * Returns Object, so a caller expecting text must check the type before casting.
             */
            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            /**
             * Returns the stored String, or null when unset; no URL parsing happens here.
             */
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

            /**
             * Reads 0 when setUid was never called, which is the same as a stored 0.
             */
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

            public Object getBak() {
                return bak;
            }

            public void setBak(Object bak) {
                this.bak = bak;
            }

            public String getHymeetid() {
                return hymeetid;
            }

            public void setHymeetid(String hymeetid) {
                this.hymeetid = hymeetid;
            }

            /**
             * Returns whatever object was stored, so its runtime type is up to whoever called
             * setEndtime.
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

            /**
             * Returns 0 both when price was never set and when it was set to 0.
             */
            public int getPrice() {
                return price;
            }

            /**
             * Overwrites price with no bounds check, so a later call always wins.
             */
            public void setPrice(int price) {
                this.price = price;
            }
        }
        /**
         * Declares exactly the fields and accessors of ZhongBean with the same types. Editing one
         * of the three element classes leaves the other two as they were, since they share no
         * code.
         */
        public static class XiaoBean {
            private int id;
            private int zoomid;
            private String hostid;
            private String uuid;
            private String localname;
            private int meetingcapacity;
            /**
             * Object, as in the other two element classes.
             */
            private Object password;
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
            private Object bak;
            private String hymeetid;
            private Object endtime;
            private Object hostuser;
            private int ischarge;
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

            /**
             * Gives back an Object, so a reader must check the type before treating it as text.
             */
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

            /**
             * Returns whatever int was last set, or 0 when unset.
             */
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

            public Object getBak() {
                return bak;
            }

            public void setBak(Object bak) {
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

            /**
             * Returns 0 for an unset price, just like ZhongBean.getPrice.
             */
            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * Third copy of the same 26-field layout and the element type of the da list. The same
         * values in a ZhongBean and a DaBean are two unrelated objects, so changing one does not
         * change the other.
         */
        public static class DaBean {
            private int id;
            private int zoomid;
            private String hostid;
            private String uuid;
            private String localname;
            private int meetingcapacity;
            private Object password;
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
            private Object bak;
            private String hymeetid;
            private Object endtime;
            private Object hostuser;
            private int ischarge;
            /**
             * A plain int like its twins in ZhongBean and XiaoBean, with no range check.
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

            /**
             * Object return type again; a cast to String fails at run time if a non-String was
             * stored.
             */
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

            /**
             * Any int may come back; no set of allowed values is enforced.
             */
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

            public Object getBak() {
                return bak;
            }

            public void setBak(Object bak) {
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

            /**
             * Returns the raw int, or 0 when never set.
             */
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
             * Like every setter in the file, it overwrites without checks and returns void, so
             * calls cannot be chained.
             */
            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
