// Stand-in for the networkmanager library's Tovuti (not served): listens to the system's
// connectivity broadcast and reports each change of the active network to the listeners.
package com.androidstudy.networkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Tovuti {
    private static Tovuti instance;
    private final Context context;

    private Tovuti(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Tovuti from(Context context) {
        if (instance == null) instance = new Tovuti(context);
        return instance;
    }

    public Tovuti monitor(final Monitor.ConnectivityListener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                boolean connected = info != null && info.isConnected();
                int type = info == null ? -1 : info.getType();
                boolean fast = connected && (type != ConnectivityManager.TYPE_MOBILE
                        || info.getSubtype() >= TelephonyManager.NETWORK_TYPE_UMTS);
                listener.onConnectivityChanged(type, connected, fast);
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return this;
    }
}
