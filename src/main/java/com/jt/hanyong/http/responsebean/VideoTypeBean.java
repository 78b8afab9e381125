/*
 * Holds a code and a list of entries, each a settable id and name pair. It has the same shape as
 * ReleaseLiveSortBean, yet it is a distinct type.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class VideoTypeBean {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
