/*
 * Models a paged game list: a status code, one page of games, and a page object giving totalPage.
 * Each game is a flat row of Strings plus an int id; the row carries typetwoname as text and no
 * type id, so grouping games by type means comparing names.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class GameListBean {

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

    /**
     * Null when the reply has no page key, so callers check getPage before getTotalPage.
     */
    public static class PageBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static class ResultBean {

        private int id;
        private String gameName;
        private String imglcon;
        private String pagename;
        private String reason;
        private String sourceUrl;
        private String typetwoname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGameName() {
            return gameName;
        }

        public String getImglcon() {
            return imglcon;
        }

        public String getPagename() {
            return pagename;
        }

        public String getReason() {
            return reason;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getTypetwoname() {
            return typetwoname;
        }
    }
}
