// Stand-in for the Snail player SDK's device capability probe: reports gyroscope, OpenGL ES 3 and ABI from the Android APIs ("ok"/"no", ABI name).
package com.snail.media.player;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SnailCapabilityDetecting {
    private static final String TAG = "SnailCapability";
    private final Map<String, String> mMap = new HashMap<>();

    public SnailCapabilityDetecting(Context context) {
        boolean gyroscope = false;
        boolean gles3 = false;
        if (context != null) {
            SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            gyroscope = sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am != null ? am.getDeviceConfigurationInfo() : null;
            gles3 = info != null && info.reqGlEsVersion >= 0x30000;
        }
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0
                ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        mMap.put("gyroscope", gyroscope ? "ok" : "no");
        mMap.put("egl3", gles3 ? "ok" : "no");
        mMap.put("abi", abi != null ? abi : "unknown");
    }

    public Map<String, String> capabilityMap() {
        return mMap;
    }

    public void dump() {
        Log.d(TAG, "capabilities " + mMap);
    }

    public void dumpToSystem() {
        Log.i(TAG, "capabilities " + mMap);
    }
}
