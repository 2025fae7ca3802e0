package com.soldetix.Activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Host that IntelliCodeFragment restarts when a session ends; it leads to the same start as the
 * launcher.
 */
public class MainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
