/*
 * Watches connectivity broadcasts through one shared receiver and reports the current network kind
 * to every registered listener. Callers add listeners, then register the receiver with a context;
 * each broadcast makes onReceive classify the active network into NetworkType and pass it to each
 * listener in turn. Listeners must be removed before unregister, because unregister does nothing
 * while any listener remains.
 */
package com.jt.hanyong.vrplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class SnailNetReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChanged(NetworkType type);
    }

    public static enum NetworkType {
        NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
    }

    /**
     * Shared filter that matches only connectivity-change broadcasts, used by register.
     */
    public static IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    private static SnailNetReceiver instance;

    /**
     * Created on first call and returned on every later call, so all callers share one listener
     * list.
     */
    public static SnailNetReceiver getInstance() {
        if (instance == null) {
            instance = new SnailNetReceiver();
        }
        return instance;
    }

    /**
     * addListener keeps this free of nulls and duplicates, and listeners are called in the order
     * they were added.
     */
    private List<NetworkChangeListener> listeners = new ArrayList<>();

    private SnailNetReceiver() {
    }

    public void register(Context context) {
        context.registerReceiver(this, connectivityFilter);
    }

    // Only unregisters once no listeners remain.
    public void unregister(Context context) {
        // With listeners still present the call returns and the receiver stays registered with the
        // context.
        if (listeners.size() <= 0) {
            context.unregisterReceiver(this);
        }
    }

    public void addListener(NetworkChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getNetworkType runs once per listener rather than once per broadcast; listeners must not
        // add or remove themselves inside onNetworkChanged, because changing the ArrayList during
        // this loop throws ConcurrentModificationException.
        for (NetworkChangeListener notify : listeners) {
            notify.onNetworkChanged(getNetworkType(context));
        }
    }

    public NetworkType getNetworkType(Context context) {
        // Stays NET_NO when there is no active network or it is neither connected nor connecting.
        NetworkType netType = NetworkType.NET_NO;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as usable here.
        if (info != null && info.isConnectedOrConnecting()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes map to generations, for example HSPA gives NET_3G, EDGE
                    // gives NET_2G and LTE gives NET_4G; any subtype not listed falls to
                    // NET_UNKNOWN.
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            netType = NetworkType.NET_4G;
                            break;

                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            netType = NetworkType.NET_2G;
                            break;

                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            netType = NetworkType.NET_3G;
                            break;

                        default:
                            netType = NetworkType.NET_UNKNOWN;
                            break;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    netType = NetworkType.NET_WIFI;
                    break;
                // Active network types other than mobile and Wi-Fi, such as Ethernet, are reported
                // as NET_UNKNOWN rather than NET_NO.
                default:
                    netType = NetworkType.NET_UNKNOWN;
                    break;
            }
        }

        return netType;
    }
}
