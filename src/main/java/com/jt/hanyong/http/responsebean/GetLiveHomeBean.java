/*
 * An outer class and an empty nested ResultBean, holding no fields.
 */
package com.jt.hanyong.http.responsebean;

public class GetLiveHomeBean {

    public static class ResultBean {
    }
}
