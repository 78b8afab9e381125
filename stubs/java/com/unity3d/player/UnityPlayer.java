// Stand-in for the Unity player: no Unity engine on the JVM; messages to Unity objects are dropped (logged).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "Unity not available; dropped " + gameObject + "." + method + "(" + message + ")");
    }
}
