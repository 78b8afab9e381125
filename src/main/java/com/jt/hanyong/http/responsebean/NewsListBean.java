/*
 * Holds one page of a news list: a code, a page block with a total, and a list of entries. Each
 * entry carries an id, a title, an image count, an image list, a template type, advertising and
 * top-placement flags, an advertising url, a video url, an attention count and an author block
 * holding only a username. Only id, title and username can be set after the object is built.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class NewsListBean {

    private int code;
    private List<ResultBean> result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {

        /**
         * This field is named total, not totalPage as in the search beans, so code that pages
         * through several list types must call the matching getter for each.
         */
        private int total;

        public int getTotal() {
            return total;
        }
    }

    public static class ResultBean {

        private int id;
        private String advertisingUrl;
        private int attention;
        private int imgnum;
        /**
         * An int rather than a boolean, so a missing key leaves it 0 instead of null; the same
         * holds for istop.
         */
        private int isadvertising;
        private int istop;
        private List<ListBean> list;
        private int templateType;
        private String title;
        private UserBean user;
        private String videoUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdvertisingUrl() {
            return advertisingUrl;
        }

        public int getAttention() {
            return attention;
        }

        public int getImgnum() {
            return imgnum;
        }

        public int getIsadvertising() {
            return isadvertising;
        }

        public int getIstop() {
            return istop;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTemplateType() {
            return templateType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public UserBean getUser() {
            return user;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public static class ListBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class UserBean {

            private String username;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
