package com.jt.hanyong.http.responsebean;

import java.util.List;

public class GameListBean {

    private int code;
    private List<ResultBean> result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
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

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getImglcon() {
            return imglcon;
        }

        public void setImglcon(String imglcon) {
            this.imglcon = imglcon;
        }

        public String getPagename() {
            return pagename;
        }

        public void setPagename(String pagename) {
            this.pagename = pagename;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getTypetwoname() {
            return typetwoname;
        }

        public void setTypetwoname(String typetwoname) {
            this.typetwoname = typetwoname;
        }
    }
}
