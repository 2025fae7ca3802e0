package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.franmontiel.localechanger.LocaleChanger;
import com.orhanobut.hawk.Hawk;
import com.soldetix.R;
import com.soldetix.Utils.ConstantValues;

import java.util.Locale;

/**
 * Settings: the language, help, data usage and blocked contacts screens, and whether a message
 * notification sounds and vibrates. It always answers RESULT_OK, so the past chats check for a
 * language change on return.
 */
public class SettingsActivity extends BaseAppCompatActivity {
    public static final int REQUEST_UPDATE_LANGUAGE = 301;
    public static final int REQUEST_PAST_CHAT = 302;
    /**
     * Set by LanguageActivity: true after a change of language, false when the user comes back
     * here through its settings button. Either way onResume follows the chosen locale.
     */
    public static Boolean isNotFromSettings = false;
    /** The locale this screen was built in. */
    private Locale locale;

    public static void startActicity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), REQUEST_UPDATE_LANGUAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locale = LocaleChanger.getLocale();
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.str_settings);
        findViewById(R.id.tvLanguage).setOnClickListener(v -> LanguageActivity.startActicity(this));
        findViewById(R.id.tvHelp).setOnClickListener(v -> HelpActivity.startActicity(this));
        findViewById(R.id.tvDataUsage).setOnClickListener(v -> DataUsageActivity.startActicity(this));
        findViewById(R.id.tvBlockContacts).setOnClickListener(v -> BlockContactsActivity.startActicity(this));
        findViewById(R.id.ivPastChats).setOnClickListener(v -> onBackPressed());
        Switch swSound = findViewById(R.id.swSound);
        swSound.setChecked(Hawk.get(ConstantValues.PUSH_SOUND, true));
        swSound.setOnCheckedChangeListener((button, checked) -> Hawk.put(ConstantValues.PUSH_SOUND, checked));
        Switch swVibrate = findViewById(R.id.swVibrate);
        swVibrate.setChecked(Hawk.get(ConstantValues.PUSH_VIBRATE, true));
        swVibrate.setOnCheckedChangeListener((button, checked) -> Hawk.put(ConstantValues.PUSH_VIBRATE, checked));
    }

    /**
     * Coming back from the language screen after a change, whichever way, shows this screen in
     * the new language.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!locale.equals(LocaleChanger.getLocale())) {
            recreate();
        }
    }

    /**
     * A screen opened from here answers RESULT_OK when the user asks for the past chats.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAST_CHAT && resultCode == RESULT_OK) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
