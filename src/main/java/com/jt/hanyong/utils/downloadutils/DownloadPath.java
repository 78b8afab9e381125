package com.jt.hanyong.utils.downloadutils;

import android.os.Environment;

/**
 * Where downloaded videos are saved.
 */
public class DownloadPath {

    public static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hanyong/download/";
}
