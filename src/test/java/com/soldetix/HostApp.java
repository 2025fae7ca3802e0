package com.soldetix;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.soldetix.Sqlite.DatabaseHelper;

import org.robolectric.Robolectric;

/**
 * Plays the part of the Android host that Robolectric leaves out: the content providers the
 * manifest declares (Firebase's init provider) are installed before the application's onCreate,
 * static state starts empty, as in a new process on a device, and the VM calls itself Dalvik. robolectric.properties names it as the application.
 */
public class HostApp extends App {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        // A new process holds no database handle yet.
        DatabaseHelper.db = null;
        // Libraries that look for the Android runtime by its VM name (Retrofit, which then answers
        // on the main thread) find it.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Providers are created before super.onCreate, as on a device, so the Firebase init
            // provider is present when App.onCreate runs.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            // A provider that cannot be loaded stops the application from starting, rather than
            // being left out.
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
