package com.jt.hanyong.http.responsebean;

import java.util.List;

public class GameDetailBean {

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

        private GameInfoBean gameInfo;
        private List<String> list;

        public GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public void setGameInfo(GameInfoBean gameInfo) {
            this.gameInfo = gameInfo;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public static class GameInfoBean {

            private int id;
            private String bytwo;
            private int clickCont;
            private String gameName;
            private String imglcon;
            private String imgtran;
            private String pagename;
            private String reason;
            private String sourceUrl;
            private String uploadName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getBytwo() {
                return bytwo;
            }

            public void setBytwo(String bytwo) {
                this.bytwo = bytwo;
            }

            public int getClickCont() {
                return clickCont;
            }

            public void setClickCont(int clickCont) {
                this.clickCont = clickCont;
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

            public String getImgtran() {
                return imgtran;
            }

            public void setImgtran(String imgtran) {
                this.imgtran = imgtran;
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

            public String getUploadName() {
                return uploadName;
            }

            public void setUploadName(String uploadName) {
                this.uploadName = uploadName;
            }
        }
    }
}
