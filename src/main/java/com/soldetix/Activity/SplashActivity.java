package com.soldetix.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.soldetix.Utils.HawkAppUtils;

/**
 * The launcher: the intro on the first run, then the sign-in until the user is logged in, then
 * the past chats.
 */
public class SplashActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
