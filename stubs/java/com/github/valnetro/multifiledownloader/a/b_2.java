// Obfuscated name of the multifiledownloader library's DownloadDao.queryAll: hands on to the copied database.DownloadDao.
package com.github.valnetro.multifiledownloader.a;

import android.content.Context;

import com.github.valnetro.multifiledownloader.DownloadInfo;
import com.github.valnetro.multifiledownloader.database.DownloadDao;
import com.github.valnetro.multifiledownloader.e;

import java.util.ArrayList;

public class b_2 {
    /** All stored download records (never null). */
    public static ArrayList<e> a(Context context) {
        ArrayList<e> list = new ArrayList<>();
        for (DownloadInfo info : DownloadDao.queryAll(context)) {
            list.add(info instanceof e ? (e) info : new e(info));
        }
        return list;
    }
}
