// Stand-in for the push-statistics native sender: no native library or server; batches are not sent and no result is called back, so they stay stored in pushInfoDB.
package com.dorvalio.pushinfosession.ntv;

import java.util.HashMap;

public class pushInfoSessionJni {
    private static boolean sLog;
    private final pushInfoSession mSession;
    private final HashMap<String, String> mBatch = new HashMap<>();

    public pushInfoSessionJni(pushInfoSession session) {
        mSession = session;
    }

    public static String getVersion() {
        return "0.0.0 (stand-in, no native sender)";
    }

    public static void openLog() {
        sLog = true;
    }

    public void init() {
    }

    public void unInit() {
        mBatch.clear();
    }

    public void addInfo(String key, String value) {
        mBatch.put(key, value);
    }

    /** Closes the batch; nothing is sent, so jniCallBack is never called and the stored record is kept. */
    public void pushAddInfo(long recordTime) {
        if (sLog) {
            android.util.Log.d("pushInfoSessionJni", "not sent (no native sender): " + recordTime + " " + mBatch);
        }
        mBatch.clear();
    }
}
