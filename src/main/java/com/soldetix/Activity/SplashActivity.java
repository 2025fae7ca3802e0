package com.soldetix.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;
import com.soldetix.App;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;

import java.util.Locale;

/**
 * The launcher: the intro on the first run, then the sign-in until the user is logged in, then
 * the past chats. The app's language code ("1" en, "2" fr, "3" ko, "4" ja) starts as the
 * device's language, or English.
 */
public class SplashActivity extends BaseAppCompatActivity {

    /**
     * Language is filled in before routing so every following screen finds a code already stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Hawk.contains(ConstantValues.LANGUAGE)) {
            // Matching on the bare language lets a device locale such as fr_CA find the fr entry;
            // an unlisted language gives -1.
            int index = App.SUPPORTED_LOCALES.indexOf(new Locale(Locale.getDefault().getLanguage()));
            // -1 becomes 0 and so code "1"; index 2 gives "3".
            Hawk.put(ConstantValues.LANGUAGE, "" + (Math.max(index, 0) + 1));
        }
        Class<?> next;
        if (!HawkAppUtils.getInstance().getIsIntro()) {
            next = IntroActivity.class;
        } else if (!HawkAppUtils.getInstance().getIsLogin()) {
            next = LoginActivity.class;
        } else {
            next = PastChatActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
