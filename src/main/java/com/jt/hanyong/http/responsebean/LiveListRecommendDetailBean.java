package com.jt.hanyong.http.responsebean;

/**
 * The recommended rooms: the same reply as one category's rooms (LiveListDetailBean).
 */
public class LiveListRecommendDetailBean extends LiveListDetailBean {
}
