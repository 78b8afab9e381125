/*
 * Models one page of rooms in a category: a status code, the rooms, and a page object with
 * totalPage. Each room reuses EntertainmentLiveBean's room class, so its fields follow that class.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListDetailBean {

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

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /** A room of the category: the same fields as a channel's room. */
    public static class ResultBean extends EntertainmentLiveBean.ResultBean.CommonBean.ListBean {
    }
}
