/*
 * Models a live home reply: a status code and a result with three lists, the common groups, the
 * recommended rooms and the room types. Each common group names a type and lists rooms; each room
 * carries its channel, stream address, price, status and a list of recorded files. The room class
 * ListBean is shared: DefaultLvbBean here, LiveListDetailBean.ResultBean and
 * LiveListSearchBean.PersonBean all extend it without adding fields, so a field added, removed or
 * renamed here changes every one of those replies. Any list getter returns null when its key was
 * missing.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class EntertainmentLiveBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Each group puts rooms under a typeName; a group whose list key is missing returns null
         * from getList.
         */
        private List<CommonBean> common;
        private List<DefaultLvbBean> defaultLvb;
        /**
         * Room types, each with an int id, an img and a name.
         */
        private List<DefaultTypeBean> defaultType;

        public List<CommonBean> getCommon() {
            return common;
        }

        public List<DefaultLvbBean> getDefaultLvb() {
            return defaultLvb;
        }

        public List<DefaultTypeBean> getDefaultType() {
            return defaultType;
        }

        public static class CommonBean {

            private String typeName;
            private List<ListBean> list;

            public String getTypeName() {
                return typeName;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One room. Ints such as price, lvbStatus, chick and isJugePsd read 0 when absent, so
             * 0 cannot be told apart from a missing key.
             */
            public static class ListBean {

                private int id;
                private int uid;
                /**
                 * A String here, while CreateLiveRoom.ResultBean types the same key as Object, so
                 * code copying between them must convert.
                 */
                private String alipay;
                private String channelId;
                private String channelName;
                private int chick;
                private int giftGroup;
                private String head;
                private String img;
                private int isJugePsd;
                /**
                 * Null when absent, so code listing a room's records must check it before
                 * iterating.
                 */
                private List<LvbChannelRecordsBean> lvbChannelRecords;
                private int lvbStatus;
                private int price;
                /**
                 * Kept as a String with no check of its form; null when absent.
                 */
                private String rtmpDownstreamAddress;
                private String username;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUid() {
                    return uid;
                }

                public String getAlipay() {
                    return alipay;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getChannelName() {
                    return channelName;
                }

                public int getChick() {
                    return chick;
                }

                public int getGiftGroup() {
                    return giftGroup;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }

                public String getImg() {
                    return img;
                }

                public int getIsJugePsd() {
                    return isJugePsd;
                }

                public List<LvbChannelRecordsBean> getLvbChannelRecords() {
                    return lvbChannelRecords;
                }

                public int getLvbStatus() {
                    return lvbStatus;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getRtmpDownstreamAddress() {
                    return rtmpDownstreamAddress;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * One recorded file of a room, held in its lvbChannelRecords list; fileurl, img,
                 * lvbchannelid and recordname are Strings kept as sent, and only id has a setter.
                 */
                public static class LvbChannelRecordsBean {

                    private int id;
                    private String fileurl;
                    private String img;
                    private int istrans;
                    private String lvbchannelid;
                    private String recordname;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getFileurl() {
                        return fileurl;
                    }

                    public String getImg() {
                        return img;
                    }

                    public int getIstrans() {
                        return istrans;
                    }

                    public String getLvbchannelid() {
                        return lvbchannelid;
                    }

                    public String getRecordname() {
                        return recordname;
                    }
                }
            }
        }

        /** A recommended room: the same fields as a channel's room. */
        public static class DefaultLvbBean extends CommonBean.ListBean {
        }

        /**
         * A room type; only id and name have setters.
         */
        public static class DefaultTypeBean {

            private int id;
            private String img;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
