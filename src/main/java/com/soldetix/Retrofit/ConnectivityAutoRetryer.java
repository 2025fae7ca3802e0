/*
 * Retries every call held by a RetryableCalls each time the device broadcasts a connectivity
 * change while an active network is connected or connecting. register must run before unregister,
 * and the receiver stays attached to the given context until then.
 */
package com.soldetix.Retrofit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nightlynexus.retryable.RetryableCalls;

public final class ConnectivityAutoRetryer {
  private static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

  private final BroadcastReceiver receiver;
  private final Context context;

  public ConnectivityAutoRetryer(final RetryableCalls retryableCalls, Context context) {
    this.context = context;
    this.receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no network at all, so nothing is retried.
        boolean isConnected = activeNetwork != null &&
            activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            retryableCalls.retryAllCalls();
        }
      }
    };
  }

  public void register() {
      // Any exception from registration is caught and dropped, so register returns normally even
      // when no receiver was attached.
      try {
          context.registerReceiver(receiver, CONNECTIVITY_FILTER);
      }catch (Exception e){}
  }

  public void unregister() {
    // Android throws IllegalArgumentException if this receiver is not registered on the context.
    context.unregisterReceiver(receiver);
  }
}
