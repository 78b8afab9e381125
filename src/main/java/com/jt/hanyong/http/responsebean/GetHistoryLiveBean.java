/*
 * Empty response type; it declares no fields, so its instances hold no data.
 */
package com.jt.hanyong.http.responsebean;

public class GetHistoryLiveBean {

}
