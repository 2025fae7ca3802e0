// Stand-in for the tamir7 contacts library (not served): reads the device's contacts provider.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {
    static Context context;

    private Contacts() {
    }

    public static void initialize(Context context) {
        Contacts.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Query getQuery() {
        return new Query(context);
    }
}
