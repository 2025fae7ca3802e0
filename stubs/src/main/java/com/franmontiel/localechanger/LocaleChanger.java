// Stand-in for the localechanger library (not served): keeps the app's chosen locale among the
// supported ones, across starts in the app's preferences, applies it as the default locale and to
// each base context it configures.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.List;
import java.util.Locale;

public class LocaleChanger {
    private static List<Locale> supported;
    private static Locale current;
    private static SharedPreferences preferences;

    public static void initialize(Context context, List<Locale> supportedLocales) {
        supported = supportedLocales;
        preferences = context.getSharedPreferences("localechanger", Context.MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        current = supportedLocales.get(0);
        for (Locale locale : supportedLocales) {
            if (locale.getLanguage().equals(language)) current = locale;
        }
        apply(context);
    }

    /**
     * Accepts any locale, where the library throws UnsupportedLocaleException for one outside the
     * supported list.
     */
    public static void setLocale(Locale locale) {
        current = locale;
        Locale.setDefault(locale);
        preferences.edit().putString("language", locale.getLanguage()).apply();
    }

    public static Locale getLocale() {
        return current;
    }

    public static void onConfigurationChanged() {
        if (current != null) Locale.setDefault(current);
    }

    public static Context configureBaseContext(Context context) {
        if (current == null) return context;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(current);
        return context.createConfigurationContext(configuration);
    }

    private static void apply(Context context) {
        Locale.setDefault(current);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(current);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
