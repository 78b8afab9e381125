/*
 * Holds a recommendation page: a code, an outer page block with totalPage, and a list of sections.
 * Each section is itself shaped like an answer, with its own code, msg, page block and list of
 * items. Each item carries a channel name, a chick count, an image, an isall flag, a duration
 * string and two Object fields that callers treat as strings. The section's nested PageBean uses
 * total while the outer one uses totalPage, so they are separate types with different fields.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class RecommendBean {

    private int code;
    private List<ResultBeanX> result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public List<ResultBeanX> getResult() {
        return result;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * One recommended section. Its code is used as the topic id and its msg as the section title.
     */
    public static class ResultBeanX {

        private int code;
        private String msg;
        private List<ResultBean> result;
        /**
         * Inside this class a bare PageBean refers to the nested type with total, which shadows
         * the outer PageBean with totalPage.
         */
        private PageBean page;

        public int getCode() {
            return code;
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

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {

            private int total;

            public int getTotal() {
                return total;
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
            /**
             * An int flag; it and time are the only item fields with setters.
             */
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

            public int getChick() {
                return chick;
            }

            public String getImg1() {
                return img1;
            }

            public Object getIntroduce() {
                return introduce;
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
        }
    }
}
