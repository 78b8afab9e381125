/*
 * Holds one native push-info session as a process-wide singleton and offers two ways to send
 * key-value data. pushInfo adds each entry to the session and pushes it at once. updateInfo stages
 * a map as message 0, and sendInfo later sends that message and logs the outcome. getInstance must
 * run first; unInit tears the session down and clears both static fields, so the next getInstance
 * builds and initializes a new one.
 */
package com.snail.pushinfo;

import android.content.Context;

import com.dorvalio.pushinfosession.ntv.pushInfoSession;
import com.snail.media.player.pragma.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PushInfoUtil {
    private static final String TAG = PushInfoUtil.class.getName();

    /**
     * volatile lets the double-checked locking in getInstance hand a fully constructed instance to
     * other threads.
     */
    private static volatile PushInfoUtil sPushInfoUtil = null;
    private static pushInfoSession sPushInfoSession = null;
    
    public HashMap<String, String> mInternalMap = null;

    private PushInfoUtil() {
    }

    /**
     * The context is used only by the call that creates the session; later calls ignore it.
     */
    public static PushInfoUtil getInstance(Context context) {
        if (sPushInfoUtil == null) {
            synchronized (PushInfoUtil.class) {
                if (sPushInfoUtil == null) {
                    sPushInfoUtil = new PushInfoUtil();
                    sPushInfoSession = new pushInfoSession();
                    sPushInfoSession.init(context);
                    sPushInfoSession.openLog();
                }
            }
        }
        return sPushInfoUtil;
    }

    public void unInit() {
        sPushInfoSession.unInit();
        sPushInfoUtil = null;
        sPushInfoSession = null;
    }

    public boolean pushInfo(Map<String, String> items) {
        boolean result = false;

        // Null or empty input returns false without touching the session.
        if (items != null && !items.isEmpty()) {
            Set<String> keys = items.keySet();
            for (String key : keys) {
                sPushInfoSession.addInfo(key, items.get(key));
            }
            result = sPushInfoSession.pushAddInfo();
        }

        return result;
    }
    
    public void updateInfo(HashMap<String, String> items) {
		// The map is kept by reference; null or empty input leaves any earlier staged map in
		// place.
		if(null != items && !items.isEmpty()) {
			mInternalMap = items;
			sPushInfoSession.updateMessage(0L, mInternalMap);
		}
    }
    
    public void sendInfo() {
		boolean result = false;
		result = sPushInfoSession.sendMessage(0L);
		if (!result) {
			DebugLog.e(TAG, "***************************Send message faild ********************************");
			if(null != mInternalMap) {
				Set<String> keys = mInternalMap.keySet();
				for (String key : keys) {
					DebugLog.e(TAG, key + "[" + mInternalMap.get(key) + "]");
				}
			}
		} else {
			DebugLog.dfmt(TAG, "Upload done, size %d", mInternalMap != null ? mInternalMap.size() : 0);
		}
		// Cleared whether or not sending succeeded, so a second sendInfo with no updateInfo
		// between reports size 0.
		mInternalMap = null;
    }
}
