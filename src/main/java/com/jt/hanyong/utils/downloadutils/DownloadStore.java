/*
 * Persists download progress as JSON strings in SharedPreferences through PrefsHelper, with one
 * entry per task keyed by its URL. saveTask and loadTask write and read the same id, URL, size and
 * file-name fields. removeTask blanks the entry, so a later loadTask for that URL returns null.
 * saveTaskList stores all task URLs together in one JSON array under a single fixed key.
 */
package com.jt.hanyong.utils.downloadutils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DownloadStore {
    private Context context;

    public DownloadStore(Context context) {
        this.context = context;
    }

    public void saveTaskList(ArrayList<DownloadInfo> taskList) {
        JSONObject jo = new JSONObject();
        JSONArray urls = new JSONArray();
        for (int i = 0, size = taskList.size(); i < size; i++) {
            urls.add(i, taskList.get(i).getUrl());
        }
        jo.put("urls", urls);
        PrefsHelper.putString(context, "", jo.toJSONString());
    }

    public ArrayList<String> getPendingUrls() {
        ArrayList<String> urls = new ArrayList<>();
        return urls;
    }

    /**
     * saveTask stores no state, so the rebuilt task always gets state 0.
     */
    public DownloadInfo loadTask(String url) {
        String taskStr = PrefsHelper.getString(context, url);
        DownloadInfo task = null;
        if (!TextUtils.isEmpty(taskStr)) {
            JSONObject jo = JSON.parseObject(taskStr);
            int id = jo.getInteger("");
            String taskUrl = jo.getString("url");
            String fileName = jo.getString("fileName");
            // getInteger yields null for a missing field, and unboxing that into an int throws
            // NullPointerException.
            int downloadSize = jo.getInteger("downloadSize");
            int fileSize = jo.getInteger("fileSize");
            task = new DownloadInfo(id, taskUrl, fileName, fileSize, downloadSize, 0);
        }
        return task;
    }

    /**
     * Commits synchronously on each call; saving again for the same URL replaces the earlier
     * entry.
     */
    public void saveTask(DownloadInfo task) {
        JSONObject jo = new JSONObject();
        jo.put("", task.getId());
        jo.put("url", task.getUrl());
        jo.put("downloadSize", task.getDownlenth());
        jo.put("fileSize", task.getLength());
        jo.put("fileName", task.getFileName());
        PrefsHelper.putString(context, task.getUrl(), jo.toJSONString());
    }

    public void removeTask(String url) {
        PrefsHelper.putString(context, url, "");
    }


}
