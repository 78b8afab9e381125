/*
 * Holds one page of a person-only search answer: a status code, a result wrapper whose list of
 * persons reuses the combined search's person fields by extending that type, and a page block with
 * the total page count.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class LiveListSearchPersonalBean {

    private int code;
    private ResultBean result;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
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

    public static class ResultBean {

        /**
         * Stays null unless a person list is filled in, so it must be checked before iterating; an
         * empty list and null are separate cases.
         */
        private List<PersonBean> person;

        public List<PersonBean> getPerson() {
            return person;
        }

        /** A person found: the same fields as in the combined search. */
        public static class PersonBean extends LiveListSearchBean.ResultBean.PersonBean {
        }
    }
}
