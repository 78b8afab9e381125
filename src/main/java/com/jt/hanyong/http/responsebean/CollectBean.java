/*
 * Models a collection reply: a status code and a result that pairs a page counter for channels and
 * one for topics with a map of two lists, the collected channels and the collected topics. Callers
 * go getResult, then getResultMap, then getChannelList or getTopicList, and each step returns null
 * when its key was missing, so every level must be checked before the next. The page counters sit
 * beside the lists rather than inside them, so a caller must match channelPage with channelList
 * and topicPage with topicList by hand.
 */
package com.jt.hanyong.http.responsebean;

import com.google.gson.JsonElement;

import java.util.List;

public class CollectBean {

    /**
     * Stays 0 when the reply carries no code, the same as the int default, so 0 alone does not
     * show the key was present.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private ChannelPageBean channelPage;
        private ResultMapBean resultMap;
        private TopicPageBean topicPage;

        public ChannelPageBean getChannelPage() {
            return channelPage;
        }

        public ResultMapBean getResultMap() {
            return resultMap;
        }

        public TopicPageBean getTopicPage() {
            return topicPage;
        }

        public static class ChannelPageBean {

            /**
             * A plain int that reads 0 when absent, so a missing counter looks the same as a page
             * numbered 0.
             */
            private int page;

            public int getPage() {
                return page;
            }
        }

        public static class ResultMapBean {

            /**
             * Null when the key is missing; each entry holds an int id, channelName, introduce,
             * isall, sweepImg and the stream list.
             */
            private List<ChannelListBean> channelList;
            private List<TopicListBean> topicList;

            public List<ChannelListBean> getChannelList() {
                return channelList;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            public static class ChannelListBean {

                private int id;
                private String channelName;
                private String introduce;
                /**
                 * Together with id, one of the only two fields of a channel entry with a setter,
                 * so it can be changed in place after the reply is read.
                 */
                private int isall;
                private String sweepImg;
                /**
                 * The stream list. Callers never read into it; they pass it on as Gson JSON or to
                 * VodInfoUtils. Declared as JsonElement so Gson keeps whatever the server sends, list or
                 * map, with its numbers as sent, and can write it back unchanged.
                 */
                private JsonElement vodInfos;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getChannelName() {
                    return channelName;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public int getIsall() {
                    return isall;
                }

                public void setIsall(int isall) {
                    this.isall = isall;
                }

                public String getSweepImg() {
                    return sweepImg;
                }

                public JsonElement getVodInfos() {
                    return vodInfos;
                }
            }

            public static class TopicListBean {

                private int id;
                private String created;
                private String img;
                private String name;
                private String remark;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getCreated() {
                    return created;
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

                public String getRemark() {
                    return remark;
                }
            }
        }

        public static class TopicPageBean {

            private int page;

            public int getPage() {
                return page;
            }
        }
    }
}
