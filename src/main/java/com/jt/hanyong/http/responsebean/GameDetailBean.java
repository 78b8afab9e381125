/*
 * Models one game's detail reply: a status code and a result that holds the game's fields in
 * gameInfo and a separate list of strings. The two are independent: gameInfo and list may each be
 * null on its own when its key is missing, so a detail screen must check both. Every text field of
 * GameInfoBean is a String kept as sent, and id and clickCont read 0 when absent.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class GameDetailBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private GameInfoBean gameInfo;
        /**
         * Plain strings with no structure of their own.
         */
        private List<String> list;

        public GameInfoBean getGameInfo() {
            return gameInfo;
        }

        public List<String> getList() {
            return list;
        }

        public static class GameInfoBean {

            /**
             * Only id has a setter; every other field here is read-only once the reply is read.
             */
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

            public int getClickCont() {
                return clickCont;
            }

            public String getGameName() {
                return gameName;
            }

            public String getImglcon() {
                return imglcon;
            }

            public String getImgtran() {
                return imgtran;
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

            public String getUploadName() {
                return uploadName;
            }
        }
    }
}
