package com.soldetix.Utils;

import android.app.Activity;

import com.franmontiel.localechanger.LocaleChanger;

import java.io.File;
import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

public class AppUtils {

    /**
     * The app's server; the system property soldetix.base_url points it elsewhere. It must end in
     * "/", as Retrofit resolves the endpoint paths against it.
     */
    public static final String BASE_URL = System.getProperty("soldetix.base_url", "http://127.0.0.1:8765/");

    /**
     * The phone verification service that sign-in sends codes through; the system property
     * soldetix.verification_url points it elsewhere.
     */
    public static final String VERIFICATION_URL = System.getProperty("soldetix.verification_url", "http://127.0.0.1:8765/");

    /**
     * Host and port of the real-time messaging service, reached over plain HTTP; the system
     * property soldetix.messaging_origin points it elsewhere.
     */
    public static final String MESSAGING_ORIGIN = System.getProperty("soldetix.messaging_origin", "127.0.0.1:8765");

    /**
     * A phone-book number in international form without "+", for example "15551234567": a number
     * without its own "+" prefix is read as a number of the country with the calling code
     * countryCode ("1" or "+1"). A number that does not parse comes back as its digits.
     */
    public static String getFilteredNumber(String countryCode, String number, PhoneNumberUtil phoneNumberUtil) {
        try {
            // Non-digits are stripped, so "1" and "+1" both give 1. A code with no digits throws,
            // and the digits-only result is used.
            String region = phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode.replaceAll("\\D", "")));
            Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(number, region);
            // Country code, then national number: 1 and 5551234567 give "15551234567". The
            // national number is a long, so a leading zero is dropped.
            return "" + parsed.getCountryCode() + parsed.getNationalNumber();
        } catch (Exception e) {
            // On any failure, from the country code or the number, the digits come back without a
            // country code.
            return number.replaceAll("\\D", "");
        }
    }

    /**
     * Children go before the folder, as File.delete fails on a folder that is not empty.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children) deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * Makes the language the app's locale, for the screens built from now on (the caller rebuilds
     * itself). The screen's own resources are left as they are: they may be shared with screens
     * built later in the locale they had.
     */
    public static void changeLanguage(String language, Activity activity) {
        LocaleChanger.setLocale(new Locale(language));
    }
}
