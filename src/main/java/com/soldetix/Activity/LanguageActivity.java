/*
 * Lets the user pick the app's interface language from four fixed choices and a chat language from
 * the locales the device offers. Each spinner gets its selection listener only when touched, and
 * every pick goes through a yes/no dialog. Confirming an interface language sends a code "1" to
 * "4" to the server, stores it in Hawk, applies the matching locale and recreates the screen.
 * Confirming a chat language sends its display name to the server and stores both the name and its
 * list position in Hawk. Declining puts the previous selection back. Static flags on this class,
 * SettingsActivity and PastChatActivity are set here for those screens to read.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldetix.Model.UpdateLanguage.UpdateLanguageResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguageActivity extends BaseAppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and must not be used before it.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.ivSettings)
    ImageView ivSettings;

    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;

    @BindView(R.id.spnLanguage)
    Spinner spnLanguage;

    @BindView(R.id.spnChatLanguage)
    Spinner spnChatLanguage;

    /**
     * Set to true when the user confirms an interface language change; nothing in this class sets
     * it back to false.
     */
    public static Boolean isChangeLanguage = false;

    /**
     * Starts the screen for a result under SettingsActivity.REQUEST_PAST_CHAT;
     * onIvPastChatsClicked answers it with RESULT_OK.
     */
    public static void startActicity(Activity activity) {
        Intent mIntent = new Intent(activity, LanguageActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(mIntent, SettingsActivity.REQUEST_PAST_CHAT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.str_language);

        // Stored codes map to spinner positions one below them, for example "3" selects index 2. A
        // missing key or any other value leaves the spinner's default selection.
        if (Hawk.contains(ConstantValues.LANGUAGE)) {
            String languageValue = Hawk.get(ConstantValues.LANGUAGE);
            if (languageValue.equalsIgnoreCase("1")) {
                spnLanguage.setSelection(0);
            } else if (languageValue.equalsIgnoreCase("2")) {
                spnLanguage.setSelection(1);
            } else if (languageValue.equalsIgnoreCase("3")) {
                spnLanguage.setSelection(2);
            } else if (languageValue.equalsIgnoreCase("4")) {
                spnLanguage.setSelection(3);
            }
        }
        // The bot name is read from resources in the current locale, so when a language change
        // recreates this screen the name passed to the contacts table follows the new language.
        TABLE_CONTACTS contacts = new TABLE_CONTACTS(mContext);
        contacts.updateUserNameByPhoneBook(getString(R.string.str_bot_name), "1");

        Log.e("TAG", "onCreate: " );

        spnLanguage.setOnItemSelectedListener(null);

        // The selection listener is attached only on touch, so programmatic selections don't trigger it
        spnLanguage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the index shown before the user's pick, so a declined dialog can restore
                // it.
                previously_selected_index = spnLanguage.getSelectedItemPosition();
                spnLanguage.setOnItemSelectedListener(onItemClickListener_user_interface);
                // Returning false leaves the touch to the spinner, so its dropdown still opens.
                return false;
            }
        });

        setupChatPreferredLanguage();

    }

    /**
     * Index of the interface-language spinner before the latest touch; it starts at 0.
     */
    int previously_selected_index = 0;

    AdapterView.OnItemSelectedListener onItemClickListener_user_interface = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The listener always passes true, so the confirmed branch applies the language.
            changeLanguage(position, true);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public void setupChatPreferredLanguage(){

        // Each entry is a locale's display language in the default locale. Several locales share
        // one name, such as US and UK English both giving "English", so only the first is kept and
        // the list follows getAvailableLocales order.
        Locale[] locales = Locale.getAvailableLocales();

        ArrayList<String> languages = new ArrayList<String>();
        Collections.sort(languages);
        for (Locale loc : locales) {

            if(!languages.contains(loc.getDisplayLanguage())){
                languages.add(loc.getDisplayLanguage());
                Log.e("TAG", "Available Locales: " + loc.getDisplayLanguage());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, languages);
        // The stored chat-language position indexes this list, so it points to the same name only
        // while the device offers the same locales in the same order.
        spnChatLanguage.setAdapter(adapter);

        // The first language is shown until a chat language is chosen; an out-of-range stored
        // position is ignored by the spinner.
        spnChatLanguage.setSelection(Hawk.get(ConstantValues.PREFERRED_CHAT_LANGUAGE_POSITION, 0));
        spnChatLanguage.setOnItemSelectedListener(null);

        // As with the interface spinner, the listener is attached only after a touch.
        spnChatLanguage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnChatLanguage.setOnItemSelectedListener(onItemSelectedListener_chat_language);
                return false;
            }
        });
        String currentLang = Resources.getSystem().getConfiguration().locale.getDisplayLanguage();
        Log.e("TAG", "Current locale: " + currentLang);
    }

    AdapterView.OnItemSelectedListener onItemSelectedListener_chat_language = new AdapterView.OnItemSelectedListener(){

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Yes sends the selected name and then stores it and its position without waiting for
            // the server; No detaches the listener before restoring the stored position, so the
            // restore does not reopen this dialog.
            showPositiveNegativeAlertReturn(R.string.str_are_you_sure_change_language, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
                @Override
                public void onPositive() {
                    // The name sent depends on the device's default locale; the same choice is
                    // "English" on an English device and "anglais" on a French one.
                    updateChatLanguage(spnChatLanguage.getSelectedItem().toString());
                    Hawk.put(ConstantValues.PREFERRED_CHAT_LANGUAGE, spnChatLanguage.getSelectedItem());
                    Hawk.put(ConstantValues.PREFERRED_CHAT_LANGUAGE_POSITION, spnChatLanguage.getSelectedItemPosition());
                }

                @Override
                public void onNegative() {
                    spnChatLanguage.setOnItemSelectedListener(null);
                    spnChatLanguage.setSelection(Hawk.get(ConstantValues.PREFERRED_CHAT_LANGUAGE_POSITION, 0));
                }
            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Ends without setting a result, so the caller receives RESULT_CANCELED, after clearing
     * SettingsActivity.isNotFromSettings.
     */
    @OnClick(R.id.ivSettings)
    public void onIvSettingsClicked() {
        SettingsActivity.isNotFromSettings = false;
        finish();
    }

    @OnClick(R.id.ivPastChats)
    public void onIvPastChatsClicked() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Confirmed positions map to a code and locale: 0 gives "1"/"en", 1 gives "2"/"fr", 2 gives
     * "3"/"ko", 3 gives "4"/"ja". With isUser false, or a position outside 0 to 3, only
     * isChangeLanguage changes.
     */
    void changeLanguage(int Position, Boolean isUser) {
        showPositiveNegativeAlertReturn(R.string.str_are_you_sure_change_language, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
            @Override
            public void onPositive() {
                isChangeLanguage = true;
                switch (Position) {
                    case 0:
                        if (isUser) {
                            updateLanguage("1");
                            SettingsActivity.isNotFromSettings = true;
                            PastChatActivity.isUpdateLanguage = true;
                            Hawk.put(ConstantValues.LANGUAGE, "1");
                            AppUtils.changeLanguage("en", LanguageActivity.this);
                            // Recreating runs onCreate again under the new locale, so the texts,
                            // the spinner selection restored from Hawk and the bot name all
                            // update.
                            ActivityRecreationHelper.recreate(LanguageActivity.this, true);
                        }
                        break;
                    case 1:
                        if (isUser) {
                            SettingsActivity.isNotFromSettings = true;
                            PastChatActivity.isUpdateLanguage = true;
                            updateLanguage("2");
                            Hawk.put(ConstantValues.LANGUAGE, "2");
                            AppUtils.changeLanguage("fr", LanguageActivity.this);
                            ActivityRecreationHelper.recreate(LanguageActivity.this, true);
                        }
                        break;
                    case 2:
                        if (isUser) {
                            SettingsActivity.isNotFromSettings = true;
                            PastChatActivity.isUpdateLanguage = true;
                            updateLanguage("3");
                            Hawk.put(ConstantValues.LANGUAGE, "3");
                            AppUtils.changeLanguage("ko", LanguageActivity.this);
                            ActivityRecreationHelper.recreate(LanguageActivity.this, true);
                        }
                        break;
                    case 3:
                        if (isUser) {
                            SettingsActivity.isNotFromSettings = true;
                            PastChatActivity.isUpdateLanguage = true;
                            updateLanguage("4");
                            Hawk.put(ConstantValues.LANGUAGE, "4");
                            AppUtils.changeLanguage("ja", LanguageActivity.this);
                            ActivityRecreationHelper.recreate(LanguageActivity.this, true);
                        }
                        break;
                }

            }

            @Override
            public void onNegative() {
                // Detaching first stops the restored selection from opening the dialog again; the
                // next touch reattaches the listener.
                spnLanguage.setOnItemSelectedListener(null);
                spnLanguage.setSelection(previously_selected_index);
            }
        });

    }

    /**
     * Fire-and-forget: no progress dialog is shown and the response changes nothing on screen.
     * Failures are only printed, so the local language change stays even if the server call fails.
     */
    void updateLanguage(String language) {
        HashMap<String, String> params = new HashMap<>();
        params.put("is_language", "" + language);
        Call<UpdateLanguageResponse> call = RetrofitBuilder.getInstance().getRetrofit
                (this)
                .updateLanguage(params);
        call.enqueue(new Callback<UpdateLanguageResponse>() {
            @Override
            public void onResponse(Call<UpdateLanguageResponse> call, Response<UpdateLanguageResponse> response) {

                UpdateLanguageResponse language_response = response.body();

                if (language_response != null) {
                    if (language_response.isSuccess()) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateLanguageResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows the inherited progress dialog before sending the request and dismisses it in both
     * callbacks, so it never stays up after a response or a failure.
     */
    void updateChatLanguage(String chatLanguage) {

        mProgressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("chat_language", "" + chatLanguage);
        Call<UpdateLanguageResponse> call = RetrofitBuilder.getInstance().getRetrofit
                (this)
                .updateChatLanguage(params);
        call.enqueue(new Callback<UpdateLanguageResponse>() {
            @Override
            public void onResponse(Call<UpdateLanguageResponse> call, Response<UpdateLanguageResponse> response) {

                UpdateLanguageResponse language_response = response.body();

                // Dismissed before the body is checked, because Retrofit gives a null body for
                // unsuccessful HTTP responses and the dialog must close then too.
                mProgressDialog.dismiss();
                if (language_response != null) {
                    if (language_response.isSuccess()) {
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateLanguageResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
}
