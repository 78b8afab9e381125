/*
 * Reports whether any of the given runtime permissions is currently denied to the app. It checks
 * each one against the application context kept from construction.
 */
package com.jt.hanyong.main.personal.takepic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {
    private final Context appContext;

    public PermissionChecker(Context context){
        // Keeping the application context rather than the passed one avoids holding on to an
        // Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission. Called with no arguments, the loop never runs and the
     * result is false.
     */
    public boolean hasDeniedPermission(String... permissions){
        boolean hasDenied = false;
        for (String permission : permissions){
            if (isPermissionDenied(permission)){
                hasDenied = true;
                break;
            }
        }
        return hasDenied;
    }

    private boolean isPermissionDenied(String permission){
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
