/*
 * Reports network connectivity through the application context from VrApplication; isConnected and
 * isNetworkConnected return isNetworkAvailable's result unchanged.
 */
package com.jt.hanyong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jt.hanyong.application.VrApplication;

/**
 * Whether the app context has a connected network. The three names are one check.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        Context context = VrApplication.getContext();
        // A null app context reads as offline rather than throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active; a network that exists but is
        // still connecting reads as false.
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }
}
