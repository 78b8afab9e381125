package com.jt.hanyong.http.responsebean;

import java.util.List;

public class CollectBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private ChannelPageBean channelPage;
        private ResultMapBean resultMap;
        private TopicPageBean topicPage;

        public ChannelPageBean getChannelPage() {
            return channelPage;
        }

        public void setChannelPage(ChannelPageBean channelPage) {
            this.channelPage = channelPage;
        }

        public ResultMapBean getResultMap() {
            return resultMap;
        }

        public void setResultMap(ResultMapBean resultMap) {
            this.resultMap = resultMap;
        }

        public TopicPageBean getTopicPage() {
            return topicPage;
        }

        public void setTopicPage(TopicPageBean topicPage) {
            this.topicPage = topicPage;
        }

        public static class ChannelPageBean {

            private int page;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }

        public static class ResultMapBean {

            private List<ChannelListBean> channelList;
            private List<TopicListBean> topicList;

            public List<ChannelListBean> getChannelList() {
                return channelList;
            }

            public void setChannelList(List<ChannelListBean> channelList) {
                this.channelList = channelList;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            public void setTopicList(List<TopicListBean> topicList) {
                this.topicList = topicList;
            }

            public static class ChannelListBean {

                private int id;
                private String channelName;
                private String introduce;
                private int isall;
                private String sweepImg;
                /**
                 * The stream list. Callers never read into it; they pass it on as Gson JSON or to
                 * VodInfoUtils. Declared as Object so Gson keeps whatever the server sends, list or
                 * map, and can write it back unchanged.
                 */
                private Object vodInfos;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getChannelName() {
                    return channelName;
                }

                public void setChannelName(String channelName) {
                    this.channelName = channelName;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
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

                public void setSweepImg(String sweepImg) {
                    this.sweepImg = sweepImg;
                }

                public Object getVodInfos() {
                    return vodInfos;
                }

                public void setVodInfos(Object vodInfos) {
                    this.vodInfos = vodInfos;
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

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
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

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }

        public static class TopicPageBean {

            private int page;

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }
        }
    }
}
