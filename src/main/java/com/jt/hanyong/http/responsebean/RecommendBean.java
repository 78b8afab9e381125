package com.jt.hanyong.http.responsebean;

import java.util.List;

public class RecommendBean {

    private int code;
    private List<ResultBeanX> result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ResultBeanX> getResult() {
        return result;
    }

    public void setResult(List<ResultBeanX> result) {
        this.result = result;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * One recommended section. Its code is used as the topic id and its msg as the section title.
     */
    public static class ResultBeanX {

        private int code;
        private String msg;
        private List<ResultBean> result;
        private PageBean page;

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

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {

            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        public static class ResultBean {

            private String channelName;
            private int chick;
            private String img1;
            /**
             * Declared as Object. Callers cast it to String.
             */
            private Object introduce;
            private int isall;
            /**
             * The duration in seconds as a string. Callers parse it with Integer.parseInt.
             */
            private String time;
            /**
             * Declared as Object. Callers cast it to String.
             */
            private Object typeName;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public int getChick() {
                return chick;
            }

            public void setChick(int chick) {
                this.chick = chick;
            }

            public String getImg1() {
                return img1;
            }

            public void setImg1(String img1) {
                this.img1 = img1;
            }

            public Object getIntroduce() {
                return introduce;
            }

            public void setIntroduce(Object introduce) {
                this.introduce = introduce;
            }

            public int getIsall() {
                return isall;
            }

            public void setIsall(int isall) {
                this.isall = isall;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public Object getTypeName() {
                return typeName;
            }

            public void setTypeName(Object typeName) {
                this.typeName = typeName;
            }
        }
    }
}
