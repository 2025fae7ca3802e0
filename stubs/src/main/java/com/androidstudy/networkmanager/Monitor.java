// Stand-in for the networkmanager library's Monitor (not served): the listener type Tovuti reports to.
package com.androidstudy.networkmanager;

public interface Monitor {
    interface ConnectivityListener {
        void onConnectivityChanged(int connectionType, boolean isConnected, boolean isFast);
    }
}
