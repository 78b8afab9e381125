package com.jt.hanyong.model;

/**
 * 要下载的应用：id 是 DownloadManager 的键，url 是下载地址。
 */
public class DownloadAppInfo {
    public String id;
    public String url;
}
