/*
 * Shows the past-chat list and keeps it in step with the local tables, the phone book and the
 * server. onResume reloads rows through getPastchatData. That method adds two synthetic rows (user
 * ids -1 and -2) and starts profile-picture downloads. setRecyclerView binds the rows to
 * PastChatAdapter and subscribes PubNub presence for real contacts. A background task renames
 * contacts from phone-book matches, then getUpdatedData drops contacts the server no longer
 * returns. getPackageData, insertdata and downloadFiles store one pending package at a time and
 * chain to the next. The adapter shares the past_chats list, and the Hawk IS_REPORTED flag gates
 * chat, profile, series and contacts actions through checkReported.
 */
package com.soldetix.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.soldetix.Adapter.PastChatAdapter;
import com.soldetix.App;
import com.soldetix.Model.BuildCheck.BuildCheckResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Model.Contacts.ContactsModel;
import com.soldetix.Model.Message.Message;
import com.soldetix.Model.PackageData.BubleDataItem;
import com.soldetix.Model.PackageData.CelldataItem;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.UpdatedUsers.UpdatedUsersResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Models.CATEGORY;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.CONTACTS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Models.SERIES;
import com.soldetix.Sqlite.Tables.TABLE_CATERGORY;
import com.soldetix.Sqlite.Tables.TABLE_CELLS;
import com.soldetix.Sqlite.Tables.TABLE_CELLS_POSITIONS;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_SERIES;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.HawkAppUtils;
import com.soldetix.Utils.PercentProgressDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.orhanobut.hawk.Hawk;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses mContext, mProgressDialog, mPercentProgressDialog, showPositiveNegativeAlert, showOKAlert
 * and showToast without declaring them, so they come from BaseAppCompatActivity or its ancestors.
 * table_packages, phoneUtil and the two download fields are declared further down among the
 * methods.
 */
public class PastChatActivity extends BaseAppCompatActivity {

    /**
     * Public and static so other classes can read or set it without an instance. onResume clears
     * it to false on every resume, after the rest of its work.
     */
    public static Boolean isUpdateLanguage = false;

    /**
     * Log tag. Every log call in this class uses Log.e, whatever the severity.
     */
    private String TAG = PastChatActivity.class.getSimpleName();

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.rvPastcontacts)
    RecyclerView rvPastcontacts;

    @BindView(R.id.ivSettings)
    ImageView ivSettings;

    @BindView(R.id.ivContacts)
    ImageView ivContacts;
    /**
     * Shown with the click-to-start text by onRecieveMessage when the list is empty, and hidden
     * whenever rows exist.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Visible only while the list holds one to five rows, synthetic rows included. setRecyclerView
     * also chooses its text.
     */
    @BindView(R.id.tvInviteMore)
    TextView tvInviteMore;
    /**
     * Rows shown in the list. The same instance is handed to PastChatAdapter, so every reload
     * clears and refills it in place and then calls notifyDataSetChanged instead of replacing it.
     * It holds table rows, the bot row (user id 1) when present, and the synthetic rows -1 and -2.
     */
    ArrayList<PAST_CHAT> past_chats = new ArrayList<>();
    /**
     * Recreated on every setRecyclerView call. The download and refresh callbacks notify whichever
     * instance is current at the time they run.
     */
    PastChatAdapter adapter;

    /**
     * REORDER_TO_FRONT brings an existing instance of this screen to the top of the task instead
     * of stacking a second one.
     */
    public static void startActicity(Activity context) {
        Intent intent = new Intent(context, PastChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Adds contact_id, which onCreate reads to open that contact's chat at once. The caller may
     * pass any Context, not only an Activity.
     */
    public static void startActicityForChatPush(Context context, int contact_id) {
        Intent intent = new Intent(context, PastChatActivity.class);
        intent.putExtra("contact_id", contact_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Starts analytics, binds views, opens a chat when launched with contact_id, and prepares the
     * packages table that onResume reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_chat);
        // Starts AppsFlyer tracking with the application instance and App.AF_DEV_KEY before any
        // other setup on this screen.
        AppsFlyerLib.getInstance().start(getApplication(), App.AF_DEV_KEY);
        // Must run before any @BindView field is read. The @OnClick handlers below are wired here
        // as well.
        ButterKnife.bind(this);
        if (getIntent().hasExtra("contact_id")) {
            // Opens the chat only when IS_REPORTED is not "1"; an unset flag defaults to "0" and
            // counts as not reported. Unlike checkReported, this path shows no dialog when
            // blocked.
            if (!Hawk.get(ConstantValues.IS_REPORTED, "0").equalsIgnoreCase("1")) {
                // The 0 default is never used here, because hasExtra above has already confirmed
                // the extra is present.
                openChat(getIntent().getIntExtra("contact_id", 0));
            }
        }
        // Created here because onResume, which always follows onCreate, reads it to find packages
        // still to download.
        table_packages = new TABLE_PACKAGES(mContext);
    }

    /**
     * Routes a tap on the contacts icon. Blocked accounts stop, runtime-permission devices go
     * through Dexter, and other devices go through a one-time in-app consent stored in Hawk.
     */
    @OnClick(R.id.ivContacts)
    public void onIvContactsClicked() {
        if (checkReported())
            return;

        // doesAppNeedPermissions selects the runtime-permission path. The else branches ask for
        // consent inside the app instead.
        if (GeneralHelper.doesAppNeedPermissions()) {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.READ_CONTACTS)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // If all permissions are granted, the contacts screen opens. If the
                            // permission is permanently denied, the app offers the system settings
                            // page. An ordinary denial falls back to AddBotContact, so the list
                            // still gets the bot row.
                            if (report.areAllPermissionsGranted()) {
                                ContactsActivity.startActicity(PastChatActivity.this);
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                showPositiveNegativeAlert(R.string.str_you_denied_contact_access, R.string.str_settings, R.string.str_cancel, new onDialogClickListener() {
                                    @Override
                                    public void onPositive() {
                                        // Opens this app's details page in system settings,
                                        // identified by a package: URI, so the user can grant
                                        // contacts access there and tap the icon again.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onNegative() {
                                        // no-thing to-do
                                    }
                                });
                            } else if (!report.areAllPermissionsGranted()) {
                                //contacts not synced
                                AddBotContact();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            Log.e(TAG, "onPermissionRationaleShouldBeShown: ");
                            // Continues the request without showing a rationale. If the token were
                            // left unanswered, the permission request would not go on to the
                            // system dialog.
                            token.continuePermissionRequest();
                        }
                    }).check();
        } else if (!Hawk.contains(ConstantValues.CONTACT_PERMISSION)) {
            // Consent is stored only on Allow. Deny leaves CONTACT_PERMISSION unset, so the same
            // dialog appears on the next tap.
            showPositiveNegativeAlert(R.string.str_toon_chat_allow_to_access_your_contacts, R.string.str_allow, R.string.str_deny, new onDialogClickListener() {
                @Override
                public void onPositive() {
                    // Any stored value counts later, since the branches here test Hawk.contains
                    // and never the value itself.
                    Hawk.put(ConstantValues.CONTACT_PERMISSION, true);
                    ContactsActivity.startActicity(PastChatActivity.this);
                }

                @Override
                public void onNegative() {
                    //contacts not synced
                    AddBotContact();
                }
            });
        } else if (Hawk.contains(ConstantValues.CONTACT_PERMISSION)) {
            ContactsActivity.startActicity(PastChatActivity.this);
        }
    }

    @OnClick(R.id.ivSettings)
    public void onIvSettingsClicked() {
        SettingsActivity.startActicity(this);
    }

    /**
     * Handles three results: a package picked for a chat, a room request coming back from
     * ChatActivity, and a language change from settings. Each branch requires RESULT_OK and reads
     * its extras from data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: called...");
        // A package was picked, and the extras decide which ChatActivity entry point is used.
        if (resultCode == RESULT_OK && requestCode == PackageListingActivity.REQUEST_PACKAGE_SELECT) {
            Intent returnIntent = new Intent();
            // Without PACKAGE_ID nothing opens. USER may be absent; getSerializableExtra then
            // gives null, and that null is passed on as the user.
            if (data.hasExtra(ConstantValues.PACKAGE_ID)) {
                Log.e("TAG", "onActivityResult: " + data.getStringExtra(ConstantValues.PACKAGE_ID));
                DataItem user = (DataItem) data.getSerializableExtra(ConstantValues.USER);
                Log.e(TAG, "onActivityResult: " + user);
                // Three cases. With no IS_FROM_CONTACT extra, the chat opens with the boolean flag
                // set. With IS_FROM_CONTACT and KEY_ROOM_ID, the room opens with its id (0 if
                // absent), its room item and IS_UPDATE_PACKAGE (false if absent). With
                // IS_FROM_CONTACT alone, a plain chat opens for the package.
                if (!data.hasExtra(ConstantValues.IS_FROM_CONTACT)) {
                    Log.e(TAG, "onActivityResult: true");
                    ChatActivity.startActivity(this, data.getStringExtra(ConstantValues.PACKAGE_ID), true, user);
                } else if (data.hasExtra(ConstantValues.KEY_ROOM_ID)) {
                    Log.e(TAG, "startchat: update package" + data.getStringExtra(ConstantValues.IS_UPDATE_PACKAGE));
                    ChatActivity.startActivity(this, "" + data.getStringExtra(ConstantValues.PACKAGE_ID), data.getIntExtra(ConstantValues.KEY_ROOM_ID, 0), user,
                            (com.soldetix.Model.room.List.DataItem) data.getSerializableExtra(ConstantValues.KEY_ROOM),
                            data.getBooleanExtra(ConstantValues.IS_UPDATE_PACKAGE, false));
                } else {
                    Log.e(TAG, "onActivityResult: false");
                    ChatActivity.startActivity(this, "" + data.getStringExtra(ConstantValues.PACKAGE_ID), user);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == ChatActivity.REQUEST_ROOM_CREATE) {
            // With no KEY_CREATED_ROOM, a placeholder user with id -1 and the join-random-chat
            // label is built and sent to series selection for a room. Otherwise only a toast is
            // shown.
            if (!data.hasExtra(ConstantValues.KEY_CREATED_ROOM)) {

                DataItem dataItem = new DataItem();
                dataItem.setId(-1);
                dataItem.setPhoneNo("");
                dataItem.setName(getString(R.string.str_join_random_chat));
                dataItem.setUser_name(getString(R.string.str_join_random_chat));
                dataItem.setProfilePic("");

                ContactsModel contactsModel = new ContactsModel();
                contactsModel.setDataItem(dataItem);
                contactsModel.setName(getString(R.string.str_join_random_chat));

                // SERIES_ID defaults to 0 when the result does not carry it.
                int series_id = data.getIntExtra(ConstantValues.SERIES_ID, 0);
                SeriesListActivity.startActicityToSelectRoom(this, dataItem, series_id, true);
            } else {
                showToast(getString(R.string.str_start_chat_available_on_join));
            }
        } else if (resultCode == RESULT_OK && requestCode == SettingsActivity.REQUEST_UPDATE_LANGUAGE) {
            // The flag is cleared before recreate, so a later language result recreates the screen
            // only if LanguageActivity sets it again. recreate rebuilds the activity, running
            // onCreate and onResume again.
            if (LanguageActivity.isChangeLanguage) {
                LanguageActivity.isChangeLanguage = false;
                recreate();
            }
        }
    }


    /**
     * Runs on every return to the screen. It refreshes the blocked flag and the build check from
     * the server, updates the launcher badge, rebuilds the list, clears notifications and resumes
     * any pending package download.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Asynchronous. The IS_REPORTED value it stores affects only checks made after its
        // response arrives, not the list building of this resume.
        getUserInfo();
        getCheckBuilds();
        // The badge shows the number of unread messages across all chats in the chat table.
        ShortcutBadger.applyCount(mContext, new TABLE_CHAT(mContext).getAllUnreadMessages());
        // Rebuilds the rows and creates a new adapter on every resume.
        setRecyclerView();
        ((App) getApplication()).onPastChatResumed(this);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // Only the first pending package is requested. downloadFiles chains to the next one after
        // the current package finishes, so packages download one at a time.
        ArrayList<PACKAGES> packages = table_packages.getAllNotDownloadedPackages();
        if (packages.size() > 0) {
            getPackageData(packages.get(0));
        }

        isUpdateLanguage = false;
    }


    /**
     * Loads the rows, makes sure an empty list gets a bot row, sets the invite text, creates a new
     * adapter with the row callbacks, and subscribes to presence channels.
     */
    void setRecyclerView() {
        getPastchatData();
        TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(this);
        // The list is empty only if the past-chat table was empty, since
        // Add_start_answer_chat_to_list adds rows to any non-empty list. AddBotContact then
        // inserts the bot and calls setRecyclerView again, which now finds three rows: bot, -1 and
        // -2. If the bot contact already exists, AddBotContact returns at once and the list stays
        // empty.
        if (past_chats.isEmpty()) {
            AddBotContact();
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // A new vertical LinearLayoutManager is attached on each call, replacing the previous one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPastcontacts.setLayoutManager(mLayoutManager);
        // Counts synthetic rows too. Bot, -1 and -2 make 3 rows, so the prompt shows; six or more
        // rows hide it.
        if (past_chats.size() <= 5 && past_chats.size() >= 1)
            tvInviteMore.setVisibility(View.VISIBLE);
        else
            tvInviteMore.setVisibility(View.GONE);
        // When the bot leads, the text depends on the contacts table: more than one stored contact
        // gives the invite-more text, otherwise the click-to-start prompt. A list led by any other
        // row always gets the invite-more text.
        if (past_chats != null && past_chats.size() > 0 && past_chats.get(0).getUser_id() == 1)
            if (tableContacts.getAll().size() > 1)
                tvInviteMore.setText(getString(R.string.str_more_friends));
            else
                tvInviteMore.setText(getString(R.string.str_please_click_on_to_start));
        else
            tvInviteMore.setText(getString(R.string.str_more_friends));
        // The three callbacks open a chat, a profile or the series list for a row. Rows other than
        // the bot (user id 1) first pass checkReported and stop there if the account is blocked.
        adapter = new PastChatAdapter(this, past_chats, new PastChatAdapter.OnItemClickListener() {
            @Override
            public void onOpenChat(int pos) {
                // The bound check guards only the blocked test. An out-of-range pos then fails
                // inside the try below and is ignored by its catch.
                if (pos < past_chats.size()) {
                    if (past_chats.get(pos).getUser_id()!=1)
                        if (checkReported())
                            return;
                }
                try {
                    DataItem dataItem = new DataItem();
                    // -1 and -2 are the synthetic rows; each sends a placeholder user with its own
                    // label to series selection. Any other id, the bot included, goes through
                    // openChat.
                    if (past_chats.get(pos).getUser_id() == -1) {
                        dataItem.setId(past_chats.get(pos).getUser_id());
                        dataItem.setPhoneNo("");
                        dataItem.setName(getString(R.string.str_join_random_chat));
                        dataItem.setUser_name(getString(R.string.str_join_random_chat));
                        dataItem.setProfilePic("");
                        ContactsModel contactsModel = new ContactsModel();
                        contactsModel.setDataItem(dataItem);
                        contactsModel.setName(getString(R.string.str_join_random_chat));
                        SeriesListActivity.startActicity(PastChatActivity.this, dataItem);
                    } else if (past_chats.get(pos).getUser_id() == -2) {
                        dataItem.setId(past_chats.get(pos).getUser_id());
                        dataItem.setPhoneNo("");
                        dataItem.setName(getString(R.string.str_start_chat));
                        dataItem.setUser_name(getString(R.string.str_start_chat));
                        dataItem.setProfilePic("");
                        ContactsModel contactsModel = new ContactsModel();
                        contactsModel.setDataItem(dataItem);
                        contactsModel.setName(getString(R.string.str_start_chat));
                        SeriesListActivity.startActicity(PastChatActivity.this, dataItem);
                    } else {
                        openChat(past_chats.get(pos).getUser_id());
                    }

                } catch (Exception e) {
                    // no-thing to-do
                }
            }

            @Override
            public void openProfile(int pos) {
                if (past_chats.get(pos).getUser_id()!=1)
                    if (checkReported())
                        return;
                DataItem dataItem = new DataItem();
                if (past_chats.get(pos).getUser_id() == -1) {

                    dataItem.setId(past_chats.get(pos).getUser_id());
                    dataItem.setPhoneNo("");
                    dataItem.setName(getString(R.string.str_join_random_chat));
                    dataItem.setUser_name(getString(R.string.str_join_random_chat));
                    dataItem.setProfilePic("");
                    int info = dataItem.getId();
                    String name = dataItem.getName();
                    String phoneNo = dataItem.getPhoneNo();
                    String profilePic = dataItem.getProfilePic();
                    ContactDetailActivity.startActivity(PastChatActivity.this, name, phoneNo, profilePic, info);
                } else if (past_chats.get(pos).getUser_id() == -2) {

                    dataItem.setId(past_chats.get(pos).getUser_id());
                    dataItem.setPhoneNo("");
                    dataItem.setName(getString(R.string.str_start_chat));
                    dataItem.setUser_name(getString(R.string.str_start_chat));
                    dataItem.setProfilePic("");
                    int info = dataItem.getId();
                    String name = dataItem.getName();
                    String phoneNo = dataItem.getPhoneNo();
                    String profilePic = dataItem.getProfilePic();
                    ContactDetailActivity.startActivity(PastChatActivity.this, name, phoneNo, profilePic, info);
                } else {
                    CONTACTS contacts = new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(past_chats.get(pos).getUser_id());
                    int info = contacts.getUser_id();
                    String name;
                    // is_local 0 shows the server username; any other value shows the phone-book
                    // name.
                    if (contacts.getIs_local() == 0)
                        name = contacts.getUsername();
                    else
                        name = contacts.getContact_name();
                    String phoneNo = contacts.getContact_no();
                    String profilePic = contacts.getProfile_pic();
                    ContactDetailActivity.startActivity(PastChatActivity.this, name, phoneNo, profilePic, info);
                }


            }

            @Override
            public void onSelectSeries(int pos) {
                if (past_chats.get(pos).getUser_id()!=1)
                    if (checkReported())
                        return;

                ContactsModel contactsModel = new ContactsModel();
                TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
                // Looked up before the id is tested, so the synthetic ids -1 and -2 are queried
                // too. The result is read only in the final branch.
                CONTACTS contacts = tableContacts.getByIDRegisteredOnly(past_chats.get(pos).getUser_id());
                DataItem dataItem = new DataItem();
                if (past_chats.get(pos).getUser_id() == -1) {
                    dataItem.setId(past_chats.get(pos).getUser_id());
                    dataItem.setPhoneNo("");
                    dataItem.setName(getString(R.string.str_join_random_chat));
                    dataItem.setUser_name(getString(R.string.str_join_random_chat));
                    dataItem.setProfilePic("");
                    contactsModel.setName(getString(R.string.str_start_chat));
                } else if (past_chats.get(pos).getUser_id() == -2) {

                    dataItem.setId(past_chats.get(pos).getUser_id());
                    dataItem.setPhoneNo("");
                    dataItem.setName(getString(R.string.str_start_chat));
                    dataItem.setUser_name(getString(R.string.str_start_chat));
                    dataItem.setProfilePic("");
                    contactsModel.setName(getString(R.string.str_start_chat));
                } else {
                    dataItem.setId(contacts.getUser_id());
                    dataItem.setPhoneNo(contacts.getContact_no());
                    dataItem.setName(contacts.getContact_name());
                    dataItem.setUser_name(contacts.getUsername());
                    dataItem.setProfilePic(contacts.getProfile_pic());
                    contactsModel.setName(contacts.getContact_name());
                }
                contactsModel.setDataItem(dataItem);

                SeriesListActivity.startActicity(PastChatActivity.this, dataItem);
            }
        });
        rvPastcontacts.setAdapter(adapter);
        // Only ids above 1 become channels, so the bot and the synthetic rows are not subscribed.
        // Each remaining user id is its own channel name, and withPresence also delivers join and
        // leave events for those channels.
        List<String> channels = new ArrayList<>();
        for (int j = 0; j < past_chats.size(); j++) {
            if (past_chats.get(j).getUser_id() > 1) {
                channels.add("" + past_chats.get(j).getUser_id());
                Log.e(TAG, "Presense: " + past_chats.get(j).getName() + " " + past_chats.get(j).getUser_id());
            }
        }
        ((App) getApplication()).pubnub.subscribe()
                .channels(channels).withPresence()
                .execute();

    }

    /**
     * Back asks for confirmation instead of calling super. Yes finishes this activity; No leaves
     * it open.
     */
    @Override
    public void onBackPressed() {
        showPositiveNegativeAlert(R.string.str_are_you_sure_you_want_to_exit, R.string.str_yes, R.string.str_no, new onDialogClickListener() {
            @Override
            public void onPositive() {
                PastChatActivity.this.finish();
            }

            @Override
            public void onNegative() {
                // no thing to-do
            }
        });

    }

    /**
     * Opens a chat for the user if any message exists, otherwise series selection to pick a
     * package. Any failure, such as no registered contact for the id, is printed and nothing
     * opens.
     */
    public void openChat(int user_id) {
        try {
            TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
            CONTACTS contacts = tableContacts.getByIDRegisteredOnly(user_id);
            DataItem user = new DataItem();
            user.setId(contacts.getUser_id());
            user.setPhoneNo(contacts.getContact_no());
            // Both name and user_name take the server username here, unlike openProfile, which may
            // use the phone-book name.
            user.setName(contacts.getUsername());
            user.setProfilePic(contacts.getProfile_pic());
            user.setUser_name(contacts.getUsername());
            ContactsModel contactsModel = new ContactsModel();
            contactsModel.setDataItem(user);
            contactsModel.setName(contacts.getUsername());
            TABLE_CHAT tableChat = new TABLE_CHAT(mContext);
            // Two lookups by user: the most recent message by time, and the most recent update
            // record. An update record's package wins; otherwise the latest message's package is
            // used. Example: the latest message is in package 12 and an update record names 15, so
            // package 15 opens.
            CHAT chat = tableChat.getByUserID_LastRecord_By_Time(user_id);
            CHAT chat_update = tableChat.getByUserID_Update_LastRecord(user_id);

            if (chat != null) {
                if (chat_update != null) {
                    ChatActivity.startActivity(PastChatActivity.this, "" + chat_update.getPackage_id(), user);
                } else {
                    ChatActivity.startActivity(PastChatActivity.this, "" + chat.getPackage_id(), user);
                }
            } else {
                // With no message history at all, the user chooses a series and package first.
                SeriesListActivity.startActicity(PastChatActivity.this, user);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads past_chats and files_arraylist from the past-chat table and removes the bot once
     * real chats exist. It then adds the synthetic rows and may start the background name refresh.
     * It always starts the profile-picture download.
     */
    void getPastchatData() {
        // A new PhoneNumberUtil is made on each call. The background task below reads this field,
        // so it must be set before task.execute.
        phoneUtil = PhoneNumberUtil.createInstance(mContext);

        past_chats.clear();
        TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(mContext);
        past_chats.addAll(tablePastChat.getPastChatsAll());
        // files_arraylist mirrors past_chats row by row with profile-picture URLs for
        // downloadImages. A failure while filling it is ignored, and the list keeps what it had
        // gathered.
        files_arraylist.clear();
        try {
            for (int i = 0; i < past_chats.size(); i++) {
                Log.e(TAG, "getPastchatData: " + past_chats.get(i).getName());
                files_arraylist.add(past_chats.get(i).getProfile_pic());
            }
        } catch (Exception e) {
            // no-thing to-do
        }

        Boolean hasBotChat = false;
        for (int i = 0; i < past_chats.size(); i++) {
            if (past_chats.get(i).getUser_id() == 1) {
                hasBotChat = true;
            }
        }
        Log.e(TAG, "getPastchatData: isbot " + hasBotChat);
        // The bot is removed once any other chat exists: its past-chat row, messages and contact
        // are deleted and the list is reloaded. Example: rows [bot, 57] become [57]. A list
        // holding only the bot is kept.
        if (hasBotChat && past_chats.size() > 1) {
            new TABLE_PAST_CHAT(mContext).deletePastChat(1);
            new TABLE_CHAT(mContext).deleteChat(1);
            new TABLE_CONTACTS(mContext).deleteUser(1);
            past_chats.clear();
            past_chats.addAll(tablePastChat.getPastChatsAll());

        }

        // Runs on the reloaded list, so the synthetic rows are placed relative to the surviving
        // first row.
        Add_start_answer_chat_to_list(past_chats);
        // After Add_start_answer_chat_to_list any non-empty list has at least three rows. So this
        // runs for every non-empty list not led by the bot: with the bot on top, get(0) stays the
        // bot; otherwise get(0) is the -1 row.
        if (past_chats != null && past_chats.size() > 1 && past_chats.get(0).getUser_id() != 1) {
            Log.e(TAG, "getPastchatData: Permission asked......");
            // Filled by doInBackground and applied in onPostExecute on the main thread, so this
            // task changes the adapter's list only on the main thread.
            ArrayList<PAST_CHAT> rebuilt = new ArrayList<>();
            AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    try {
                        if (!rebuilt.isEmpty()) {
                            past_chats.clear();
                            past_chats.addAll(rebuilt);
                            files_arraylist.clear();
                            for (int i = 0; i < past_chats.size(); i++) {
                                files_arraylist.add(past_chats.get(i).getProfile_pic());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        getUpdatedData();
                    } catch (Exception e) {
                        // no-thing to-do
                    }
                }

                @Override
                protected Void doInBackground(Void... params) {

                    List<ContactData> contacts = new ArrayList<>();

                    TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
                    // The user's own country code, used by AppUtils.getFilteredNumber to normalise
                    // phone-book numbers before they are compared.
                    String countryCode = HawkAppUtils.getInstance().getUserInfo().getData().getCountyCode();
                    try {
                        for (int j = 0; j < past_chats.size(); j++) {
                            if (tableContacts.getByIDRegisteredOnly(past_chats.get(j).getUser_id()) != null) {
                                // A national number with fewer than four digits makes substring
                                // throw, which ends the whole pass in the catch below.
                                Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(past_chats.get(j).getUser_id()).getContact_no(), "");
                                contacts.addAll(new ContactsGetterBuilder(PastChatActivity.this)
                                        .withPhoneLike(("" + phoneNumber.getNationalNumber()).substring((phoneNumber.getNationalNumber() + "").length() - 4))
                                        .buildList());
                            }
                        }

                        Log.e(TAG, "onPermissionsChecked size: " + contacts.size());
                        // For each real contact row (user id above 1), every phone number of every
                        // candidate is normalised. It is then compared, as "+" plus text, with "+"
                        // plus the stored number. A match writes the candidate's composite name to
                        // the contact. The break leaves only the phone loop, so a later candidate
                        // that also matches overwrites the name.
                        for (int j = 0; j < past_chats.size(); j++) {
                            if (past_chats.get(j).getUser_id() > 1) {
                                boolean isNameChaged = false;
                                for (int k = 0; k < contacts.size(); k++) {
                                    for (int m = 0; m < contacts.get(k).getPhoneList().size(); m++) {
                                        String number = AppUtils.getFilteredNumber(countryCode, contacts.get(k).getPhoneList().get(m).getMainData(), phoneUtil);
                                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(past_chats.get(j).getUser_id()).getContact_no(), "");
                                        Log.e(TAG, "new serach: " + number + "<=====>" + phoneNumber.getNationalNumber() + "<==>" + contacts.get(k).getCompositeName() + " " + k);
                                        if (("+" + tableContacts.getByIDRegisteredOnly(past_chats.get(j).getUser_id()).getContact_no().toString()).equalsIgnoreCase(("+" + number))) {
                                            Log.e(TAG, "onPermissionsChecked: Matched::" + contacts.get(k).getCompositeName());
                                            tableContacts.updateUserNameByPhoneBookMatched(contacts.get(k).getCompositeName(), "" + past_chats.get(j).getUser_id());
                                            isNameChaged = true;
                                            break;
                                        }
                                    }
                                }
                                // When no candidate matched, the contact is rewritten through
                                // updateUserNameAndLocaleFlag with its current contact_name.
                                if (!isNameChaged) {
                                    Log.e(TAG, "onPermissionsChecked: Not Matched:: " + tableContacts.getByIDRegisteredOnly(past_chats.get(j).getUser_id()).getContact_no());
                                    tableContacts.updateUserNameAndLocaleFlag(tableContacts.getByIDRegisteredOnly(past_chats.get(j).getUser_id()).getContact_name(), "" + past_chats.get(j).getUser_id());
                                }
                            }
                        }

                        // The list is rebuilt apart; onPostExecute shows it on the main thread,
                        // where the adapter reads it.
                        rebuilt.addAll(tablePastChat.getPastChatsAll());
                        // The rebuilt list needs the synthetic rows as well, because onPostExecute
                        // shows it in place of past_chats.
                        Add_start_answer_chat_to_list(rebuilt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    return null;
                }
            };
            // execute uses AsyncTask's serial executor, so refreshes started by overlapping
            // reloads run one after another.
            task.execute();
        }
        // Starts with files_arraylist as it stands now, before the background refresh finishes.
        // onPostExecute rebuilds the list but does not restart the download.
        downloadImages();

    }

    /**
     * Called from a non-UI thread, so the list is rebuilt on the UI thread.
     */
    public void onRecieveMessage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // getPastchatData refills the list in place without creating a new adapter. The
                // redraw comes from notifyDataSetChanged in the download and refresh callbacks.
                getPastchatData();
                // Empty only when the past-chat table itself is empty, since a non-empty list
                // always gains the synthetic rows.
                if (past_chats.isEmpty()) {
                    tv_empty.setText(getString(R.string.str_please_click_on_to_start));
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Pairs with onPastChatResumed in onResume, so App is told when this screen leaves the
        // foreground.
        super.onPause();
        ((App) getApplication()).onPastChatPaused();
    }

    /**
     * Array form of files_arraylist, taken when downloadImages starts. The listener compares
     * against a local copy, not this field.
     */
    String[] uris;
    /**
     * Profile-picture URLs in past_chats row order. downloadImages turns this list into the URI
     * array.
     */
    ArrayList<String> files_arraylist = new ArrayList<>();

    /**
     * Deletes the whole profile-picture folder, then downloads every listed picture again into it.
     * Afterwards only pictures for the current rows are on disk.
     */
    void downloadImages() {

        Object[] objects = files_arraylist.toArray();
        // Arrays.copyOf with String[].class turns the Object[] from toArray into the String[] that
        // loadMultiple takes.
        uris = Arrays.copyOf(objects, objects.length, String[].class);

        try {
            // A folder under the app's private files dir. A failure to delete it is printed, and
            // the download still proceeds.
            File directory = new File(App.mContext.getFilesDir() + "/" + ConstantValues.PROFILE_PIC_DIR);
            AppUtils.deleteRecursive(directory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileLoader.multiFileDownload(this).fromDirectory(ConstantValues.PROFILE_PIC_DIR, 1)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFile, int progress, final int totalFiles) {

                        Log.e(TAG, "onProgress: " + downloadedFile.getAbsolutePath());
                        Log.e(TAG, "onProgress 1: " + progress + " " + objects.length);
                        // progress counts finished files. When it reaches the number of URLs, the
                        // adapter redraws so rows pick up the new files. Example: with four
                        // pictures, the redraw happens at progress 4.
                        if (progress == objects.length) {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Exception e, final int progress) {
                        super.onError(e, progress);
                        Log.e(TAG, "onProgress 2: " + progress + " " + objects.length);
                        // A failure on the last file still triggers the redraw, posted to the UI
                        // thread, so the rows show whatever arrived before it.
                        if (progress == objects.length) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    rvPastcontacts.invalidate();
                                    rvPastcontacts.invalidateItemDecorations();
                                    rvPastcontacts.postInvalidate();
                                    rvPastcontacts.scrollToPosition(-1);
                                }
                            });
                        }
                    }
                }).loadMultiple(uris);
    }


    /**
     * Deletes depth first, children before their directory, because File.delete fails on a
     * non-empty directory. The first entry that cannot be deleted stops the walk with
     * FileNotFoundException and leaves later entries in place.
     */
    public void deleteFolder(File fileOrDirectory) throws IOException {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteFolder(child);
        if (!fileOrDirectory.delete())
            throw new FileNotFoundException("Unable to delete: " + fileOrDirectory);
    }

    /**
     * Set in onCreate. onResume reads it to find the first package still to download.
     */
    TABLE_PACKAGES table_packages;

    /**
     * Requests one package's full data by series and package id. A successful response goes to
     * insertdata, which closes the spinner and starts the file downloads; a network failure only
     * closes the spinner.
     */
    void getPackageData(PACKAGES packages) {
        mProgressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("series_id", "" + packages.getSeries_id());
        params.put("package_id", "" + packages.getPackage_id());

        RetrofitBuilder.getInstance().getRetrofit(this).getPackageData(params).enqueue(new Callback<PackageDataResponse>() {
            @Override
            public void onResponse(Call<PackageDataResponse> callPackage, Response<PackageDataResponse> responsePackage) {
                // Success needs both the HTTP status and the body flag; anything else closes the
                // progress dialog.
                if (responsePackage.isSuccessful() && responsePackage.body().isSuccess()) {
                    if (responsePackage.body() != null && responsePackage.body() != null && responsePackage.body().getPackagedata() != null) {
                        insertdata(responsePackage.body());
                    }
                } else {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PackageDataResponse> call, Throwable t) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Written on the main thread by getPastchatData and read by the background refresh task.
     */
    PhoneNumberUtil phoneUtil;

    /**
     * Removes one user from the contacts list cached in Hawk under "contacts", on AsyncTask's
     * thread pool. Entries whose DataItem id equals id are dropped; entries with no DataItem are
     * kept. Example: cached ids [5, none, 9] with id 9 leave [5, none]. With no cache, nothing is
     * written.
     */
    void deleteContactFromchat(int id) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            ArrayList<ContactsModel> contactsModels;
            ArrayList<ContactsModel> contactsModelsNew = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {

                Log.e(TAG, "doInBackground: start load cache contact...");
                if (Hawk.contains("contacts")) {
                    contactsModels = Hawk.get("contacts");
                }

                if (contactsModels != null) {
                    for (int i = 0; i < contactsModels.size(); i++) {
                        if (contactsModels.get(i).getDataItem() != null) {
                            if (id != contactsModels.get(i).getDataItem().getId()) {
                                contactsModelsNew.add(contactsModels.get(i));
                            }
                        } else if (contactsModels.get(i).getDataItem() == null) {
                            contactsModelsNew.add(contactsModels.get(i));
                        }
                    }
                    // Written back only when a cache existed, replacing the whole stored list.
                    Hawk.put("contacts", contactsModelsNew);
                    Log.e(TAG, "doInBackground: load cache contact..." + contactsModels.size());
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Log.e(TAG, "doInBackground: set cache data..." + contactsModelsNew.size());
            }

        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores a package response in the category, series, package, cell and cell-position tables.
     * It gathers every asset URL from the response and starts downloading them under the percent
     * dialog.
     */
    void insertdata(PackageDataResponse responsePackage) {
        // Computed before the new package row is inserted, so it compares the incoming version
        // with what is already stored. It only chooses between the updating and downloading texts.
        Boolean isOldVersion = new TABLE_PACKAGES(mContext).IsPackageOldVersion(responsePackage.getPackagedata().getId(), responsePackage.getPackagedata().getPackage_version_id());

        /*insert catagory*/
        List<String> files_arraylist = new ArrayList<>();
        // The local files_arraylist just above hides the field of the same name, so package asset
        // URLs never mix with profile pictures. The category is stored as active.
        CATEGORY category = new CATEGORY();
        category.setCategory_id(responsePackage.getPackagedata().getCategoryId());
        category.setCategory_name(responsePackage.getPackagedata().getCategoryName());
        category.setCategory_status(CATEGORY.CATEGORY_STATUS.ACTIVE.toInt());
        TABLE_CATERGORY tableCategories = new TABLE_CATERGORY(this);
        tableCategories.insert(category);

        /*insert series*/
        SERIES series = new SERIES();
        series.setSeries_status(responsePackage.getSeriesData().getSeriesStatus());
        series.setSeries_volumes_number(responsePackage.getSeriesData().getSeriesVolumesNumber());
        series.setSeries_release_year(responsePackage.getSeriesData().getSeriesReleaseYear());
        series.setSeries_copyright(responsePackage.getSeriesData().getSeriesCopyright());
        series.setSeries_icon(responsePackage.getSeriesData().getSeriesIcon());
        series.setSeries_name(responsePackage.getSeriesData().getSeriesName());
        series.setSeries_name_en(responsePackage.getSeriesData().getSeriesNameEn());
        series.setSeries_name_fr(responsePackage.getSeriesData().getSeriesNameFr());
        series.setSeries_name_kr(responsePackage.getSeriesData().getSeriesNameKr());
        series.setSeries_name_ja(responsePackage.getSeriesData().getSeriesNameJp());
        series.setSeries_id(responsePackage.getSeriesData().getId());
        series.setBubble_top(responsePackage.getSeriesData().getBubbleTop());
        series.setBubble_right(responsePackage.getSeriesData().getBubbleRight());
        series.setBubble_left(responsePackage.getSeriesData().getBubbleLeft());
        series.setBubble_bottom(responsePackage.getSeriesData().getBubbleBottom());
        series.setIos_tail(responsePackage.getSeriesData().getIosTail());
        series.setIos_bubble(responsePackage.getSeriesData().getIosBubble());
        series.setSeries_author_name(responsePackage.getSeriesData().getSeriesAuthorName());

        TABLE_SERIES tableSeries = new TABLE_SERIES(this);
        // A failed series insert is only logged; the package is still stored and downloaded.
        if (tableSeries.insert(series)) {
            // no-thing to-do
        } else {
            Log.e(TAG, "insertdata: series no inserted......");
        }
        // Six series bubble and tail image URLs join the download list, ahead of the font and cell
        // images.
        files_arraylist.add(responsePackage.getSeriesData().getBubbleTop());
        files_arraylist.add(responsePackage.getSeriesData().getBubbleRight());
        files_arraylist.add(responsePackage.getSeriesData().getBubbleLeft());
        files_arraylist.add(responsePackage.getSeriesData().getBubbleBottom());
        files_arraylist.add(responsePackage.getSeriesData().getIosTail());
        files_arraylist.add(responsePackage.getSeriesData().getIosBubble());

        /*insert package*/

        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(responsePackage.getPackagedata().getId());
        packages.setPackage_ios_inapp_id(responsePackage.getPackagedata().getPackageIosInappId());
        // Stored as bought and not downloaded. Once every file arrives, downloadFiles writes the
        // row again with the downloaded status.
        packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.BOUGHT.toInt());
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        // The price goes through its string form. A value such as 1.99 parses; a non-numeric one
        // throws NumberFormatException.
        packages.setPackage_price(Double.parseDouble("" + responsePackage.getPackagedata().getPackagePrice()));
        packages.setPackage_no_of_cell(responsePackage.getPackagedata().getPackageNoOfCell());
        packages.setPackage_scene_desc(responsePackage.getPackagedata().getPackageSceneDesc());
        packages.setPackage_name(responsePackage.getPackagedata().getPackageName());
        packages.setPackage_name_en(responsePackage.getPackagedata().getPackageNameEn());
        packages.setPackage_name_fr(responsePackage.getPackagedata().getPackageNameFr());
        packages.setPackage_name_kr(responsePackage.getPackagedata().getPackageNameKr());
        packages.setPackage_name_ja(responsePackage.getPackagedata().getPackageNameJa());
        packages.setPackage_banner(responsePackage.getPackagedata().getPackageBanner());
        packages.setCategory_id(responsePackage.getPackagedata().getCategoryId());
        packages.setSeries_id(responsePackage.getPackagedata().getSeriesId());
        packages.setPackage_album_no(responsePackage.getPackagedata().getPackageAlbumNo());
        packages.setPackage_album_title(responsePackage.getPackagedata().getPackageAlbumTitle());
        packages.setPackage_is_paid(responsePackage.getPackagedata().getPackageIsPaid());
        packages.setPackage_andriod_inapp_id(responsePackage.getPackagedata().getPackageAndriodInappId());
        packages.setFont_min_size(responsePackage.getPackagedata().getFontMinSize());
        packages.setFont_max_size(responsePackage.getPackagedata().getFontMaxSize());
        packages.setFont_path(responsePackage.getPackagedata().getFontPath());
        packages.setPackage_version_id(responsePackage.getPackagedata().getPackage_version_id());
        packages.setPackage_beta_version_id(responsePackage.getPackagedata().getPackage_beta_version_id());


        // The font file is downloaded along with the images.
        files_arraylist.add(responsePackage.getPackagedata().getFontPath());

        TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(this);
        tablePackages.insert(packages);


        //insert cells and positions
        TABLE_CELLS tableCells = new TABLE_CELLS(this);
        List<CelldataItem> celldata = responsePackage.getCelldata();
        TABLE_CELLS_POSITIONS tableCellsPositions = new TABLE_CELLS_POSITIONS(this);

        // For each cell, its picture URL joins the list, the cell row is stored, and then each of
        // its bubble positions is stored.
        for (int j = 0; j < celldata.size(); j++) {
            /*insert cells*/
            CELLS cells = new CELLS();
            files_arraylist.add(celldata.get(j).getCellPic());
            cells.setNo_of_character(celldata.get(j).getNoOfCharacter());
            cells.setPackage_id(celldata.get(j).getPackageId());
            cells.setSeries_id(celldata.get(j).getSeriesId());
            cells.setCell_width(celldata.get(j).getCellWidth());
            cells.setCell_status(celldata.get(j).getCellStatus());
            cells.setCell_pic(celldata.get(j).getCellPic());
            cells.setCh_1(celldata.get(j).getCh1());
            cells.setCh_1_en(celldata.get(j).getCh1En());
            cells.setCh_1_fr(celldata.get(j).getCh1Fr());
            cells.setCh_1_kr(celldata.get(j).getCh1Kr());
            cells.setCh_1_ja(celldata.get(j).getCh1Ja());
            cells.setCh_2(celldata.get(j).getCh2());
            cells.setCh_2_en(celldata.get(j).getCh2En());
            cells.setCh_2_fr(celldata.get(j).getCh2Fr());
            cells.setCh_2_kr(celldata.get(j).getCh2Kr());
            cells.setCh_2_ja(celldata.get(j).getCh2Ja());
            cells.setCell_height(celldata.get(j).getCellHeight());
            cells.setCell_id(celldata.get(j).getId());
            cells.setPanel_id(celldata.get(j).getPanelId());
            cells.setPanel(celldata.get(j).getPanels());
            cells.setCell_version_id(celldata.get(j).getCell_version_id());
            cells.setIs_beta(celldata.get(j).getIs_beta());

            tableCells.insert(cells);

            // Cells without bubble data store no positions.
            if (celldata.get(j).getBubleData() != null && !celldata.get(j).getBubleData().isEmpty()) {
                for (int k = 0; k < celldata.get(j).getBubleData().size(); k++) {
                    /*insert cells positions*/
                    BubleDataItem dataItem = celldata.get(j).getBubleData().get(k);
                    CELLS_POSITIONS cells_positions = new CELLS_POSITIONS();
                    cells_positions.setCell_position_id(dataItem.getId());
                    cells_positions.setCell_id(dataItem.getCellId());
                    cells_positions.setBubble_priority(dataItem.getBubblePriority());
                    cells_positions.setCell_ch_1(dataItem.getCellCh1());
                    cells_positions.setCell_ch_2(dataItem.getCellCh2());
                    cells_positions.setB1_max_x0(dataItem.getB1MaxX0());
                    cells_positions.setB1_max_y0(dataItem.getB1MaxY0());
                    cells_positions.setB1_max_x1(dataItem.getB1MaxX1());
                    cells_positions.setB1_max_y1(dataItem.getB1MaxY1());
                    cells_positions.setB1_min_x0(dataItem.getB1MinX0());
                    cells_positions.setB1_min_y0(dataItem.getB1MinY0());
                    cells_positions.setB1_min_x1(dataItem.getB1MinX1());
                    cells_positions.setB1_min_y1(dataItem.getB1MinY1());
                    cells_positions.setB2_max_x0(dataItem.getB2MaxX0());
                    cells_positions.setB2_max_y0(dataItem.getB2MaxY0());
                    cells_positions.setB2_max_x1(dataItem.getB2MaxX1());
                    cells_positions.setB2_max_y1(dataItem.getB2MaxY1());
                    cells_positions.setB2_min_x0(dataItem.getB2MinX0());
                    cells_positions.setB2_min_y0(dataItem.getB2MinY0());
                    cells_positions.setB2_min_x1(dataItem.getB2MinX1());
                    cells_positions.setB2_min_y1(dataItem.getB2MinY1());
                    // Tail positions arrive as strings and are parsed only when present and
                    // non-empty; otherwise their setters are not called.
                    if (dataItem.getB1TailPosition() != null && !dataItem.getB1TailPosition().isEmpty())
                        cells_positions.setB1_tail_position(Integer.parseInt(dataItem.getB1TailPosition()));
                    if (dataItem.getB2TailPosition() != null && !dataItem.getB2TailPosition().isEmpty())
                        cells_positions.setB2_tail_position(Integer.parseInt(dataItem.getB2TailPosition()));

                    Log.e(TAG, "insertdata: " + cells_positions.getCell_id() + " cellposition id:" + cells_positions.getCell_position_id());
                    tableCellsPositions.insert(cells_positions);

                }
            }
        }
        Object[] objects = files_arraylist.toArray();
        String[] uris = Arrays.copyOf(objects, objects.length, String[].class);
        mProgressDialog.dismiss();
        mProgressDialog.dismiss();
        mPercentProgressDialog.show();
        // The percent dialog starts at 0 of the total URL count. Example: 6 series images, 1 font
        // and 20 cell pictures give 27.
        mPercentProgressDialog.setCircularProgress(0, uris.length);
        mPercentProgressDialog.setText(isOldVersion ? getString(R.string.str_updating_toon) : getString(R.string.str_downloading_toon));
        downloadFiles(responsePackage, uris, isOldVersion);
    }

    /**
     * Downloads all asset URLs into a folder named from the package id and the first cell's
     * version id. Example: package 12 whose first cell has version 3 uses 12/3. On completion it
     * finalises the package, chains to the next pending one and replays cached messages. On an
     * error in the last file it retries or cleans up.
     */
    void downloadFiles(PackageDataResponse responsePackage, String[] uris, Boolean isOLD) {
        MultiFileDownloader multiFileDownloader = FileLoader.multiFileDownload(this);
        multiFileDownloader.fromDirectory(responsePackage.getPackagedata().getId() + "/" + responsePackage.getCelldata().get(0).getCell_version_id(), 1)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFile, final int progress, final int totalFiles) {


                        Log.e(TAG, "onProgress: " + progress + " total files::" + totalFiles + " " + downloadedFile.getAbsolutePath());
                        // The dialog only moves forward. A lower progress, such as the restart
                        // after a retry, leaves the shown value alone.
                        if (mPercentProgressDialog.getCurrent_progress() < progress) {

                            mPercentProgressDialog.setCircularProgress(progress, totalFiles);
                            mPercentProgressDialog.setText(isOLD ? getString(R.string.str_updating_toon) : getString(R.string.str_downloading_toon));
                        }

                        // Fires once the last file is counted. The package row is rewritten with
                        // the downloaded status before the next pending package is looked up.
                        if (progress == totalFiles) {
                            mPercentProgressDialog.dismiss();
                            Log.e(TAG, "onProgress: Done");


                            PACKAGES packages = new PACKAGES();
                            packages.setPackage_id(responsePackage.getPackagedata().getId());
                            packages.setPackage_ios_inapp_id(responsePackage.getPackagedata().getPackageIosInappId());
                            packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.NOTBOUGHT.toInt());
                            packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt());
                            packages.setPackage_price(Double.parseDouble("" + responsePackage.getPackagedata().getPackagePrice()));
                            packages.setPackage_no_of_cell(responsePackage.getPackagedata().getPackageNoOfCell());
                            packages.setPackage_scene_desc(responsePackage.getPackagedata().getPackageSceneDesc());
                            packages.setPackage_name(responsePackage.getPackagedata().getPackageName());
                            packages.setPackage_name_en(responsePackage.getPackagedata().getPackageNameEn());
                            packages.setPackage_name_fr(responsePackage.getPackagedata().getPackageNameFr());
                            packages.setPackage_name_kr(responsePackage.getPackagedata().getPackageNameKr());
                            packages.setPackage_name_ja(responsePackage.getPackagedata().getPackageNameJa());
                            packages.setPackage_banner(responsePackage.getPackagedata().getPackageBanner());
                            packages.setCategory_id(responsePackage.getPackagedata().getCategoryId());
                            packages.setSeries_id(responsePackage.getPackagedata().getSeriesId());
                            packages.setPackage_album_no(responsePackage.getPackagedata().getPackageAlbumNo());
                            packages.setPackage_album_title(responsePackage.getPackagedata().getPackageAlbumTitle());
                            packages.setPackage_is_paid(responsePackage.getPackagedata().getPackageIsPaid());
                            packages.setPackage_andriod_inapp_id(responsePackage.getPackagedata().getPackageAndriodInappId());
                            packages.setFont_min_size(responsePackage.getPackagedata().getFontMinSize());
                            packages.setFont_max_size(responsePackage.getPackagedata().getFontMaxSize());
                            packages.setFont_path(responsePackage.getPackagedata().getFontPath());
                            packages.setPackage_version_id(responsePackage.getPackagedata().getPackage_version_id());
                            packages.setPackage_beta_version_id(responsePackage.getPackagedata().getPackage_beta_version_id());
                            TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(PastChatActivity.this);
                            tablePackages.insert(packages);

                            // Chains to the next pending package, so packages download one after
                            // another.
                            ArrayList<PACKAGES> packagesArrayList = tablePackages.getAllNotDownloadedPackages();
                            if (packagesArrayList.size() > 0) {
                                getPackageData(packagesArrayList.get(0));
                            }
                            // Messages that App cached for this package id are stored now through
                            // onReceiveMessage, one by one in cached order.
                            ArrayList<Message> cachedMessages = App.getCachedMessages("" + responsePackage.getPackagedata().getId());
                            for (int j = 0; j < cachedMessages.size(); j++)
                                onReceiveMessage(cachedMessages.get(j));

                        }
                    }

                    @Override
                    public void onError(Exception e, int progress) {
                        super.onError(e, progress);
                        // progress counts from 1, so the failed file is uris[progress - 1].
                        Log.e(TAG, "onError: " + e.getMessage() + " " + uris[progress - 1]);
                        if (mPercentProgressDialog.isShowing()) {
                            if (progress == uris.length) {
                                // Compared by exact class name, so subclasses of these exceptions
                                // do not count.
                                if (e.getClass().getName().equalsIgnoreCase("java.net.ConnectException") || e.getClass().getName().equalsIgnoreCase("java.lang.IndexOutOfBoundsException")) {
                                    // Restarts with the same response and URLs, building a fresh
                                    // downloader.
                                    downloadFiles(responsePackage, uris, isOLD);
                                } else {
                                    try {
                                        // Removes the whole package folder under the files dir,
                                        // including every version subfolder.
                                        File directory = new File(App.mContext.getFilesDir() + "/" + responsePackage.getPackagedata().getId());
                                        AppUtils.deleteRecursive(directory);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    multiFileDownloader.cancelLoad();
                                    mPercentProgressDialog.dismiss();
                                    // Posted to the UI thread because the alert is a dialog.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showOKAlert(getString(R.string.str_package_not_ready_yet), null);
                                        }
                                    });
                                }
                            }


                        }
                    }
                }).loadMultiple(uris);
    }

    /**
     * Stores one incoming message as an opponent chat row and flips the per-chat ch marker. It
     * upserts the sender's past-chat row and sends a delivered receipt. While the app is in the
     * foreground, it also posts a notification for new messages.
     */
    void onReceiveMessage(Message message) {

        CHAT chat = new CHAT();
        chat.setCharacter(message.getCharacter());
        // The message timetoken doubles as the chat id.
        chat.setChat_id(message.getTimetoken());
        chat.setMessage_type(message.getMessageType());
        chat.setMessage(message.getMessage());
        chat.setFrom_me(CHAT.FROM.OPPONENT.toInt());
        // Sender ids must be numeric strings; parseInt throws otherwise.
        chat.setUser_id(Integer.parseInt(message.getSenderId()));
        chat.setPackage_id(message.getPackageId());
        chat.setSeries_id(message.getSeriesId());
        chat.setCell_id(message.getCellId());
        chat.setCell_position_id(message.getCellPositionID());
        chat.setCh(message.getCh());

        TABLE_CHAT tableChat = new TABLE_CHAT(this);
        // insert returns true when the row was newly added, and only then is a notification
        // posted.
        boolean not_exist = tableChat.insert(chat);
        Log.e(TAG, "onReceiveMessage: " + chat.getCh() + " " + message.getCh());
        // The Hawk key is CHAT_CH_KEY followed by package id and user id. Receiving ch 1 stores 2,
        // receiving ch 2 stores 1, and any other ch deletes the key. Example: ch 1 from user 57 in
        // package 12 stores 2 under the key ending in 1257.
        if (chat.getCh() == 1) {
            Log.e(TAG, "onReceiveMessage: set ch2 " + Hawk.get(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id()));
            Hawk.put(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id(), 2);
        } else if (chat.getCh() == 2) {
            Log.e(TAG, "onReceiveMessage: set ch1 " + Hawk.get(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id()));
            Hawk.put(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id(), 1);
        } else {
            Log.e(TAG, "onReceiveMessage: deleted ch" + ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id());
            Hawk.delete(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id());
        }

        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(Integer.parseInt(message.getSenderId()));
        pastChat.setMessage(message.getMessage());
        pastChat.setChat_id(message.getTimetoken());
        TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(this);
        // Upsert by user id: the sender gets a row if missing; otherwise its row takes the latest
        // message and timetoken.
        if (tablePastChat.getByID(pastChat.getUser_id()) == null) {
            tablePastChat.insert(pastChat);
        } else {
            tablePastChat.update(pastChat);
        }
        ((App) getApplication()).sendDeliveredMessage(message);
        // Notifications are posted only while the app is in the foreground and only for newly
        // stored messages. The sender's registered contact supplies the title.
        if (GeneralHelper.isAppInForeground(this)) {
            if (not_exist) {
                TABLE_CONTACTS table_contact = new TABLE_CONTACTS(this);
                CONTACTS contact = table_contact.getByIDRegisteredOnly(Integer.parseInt(message.getSenderId()));
                sendNotification(contact.getUsername(), message.getMessage(), Integer.parseInt(message.getSenderId()));
            }
        }

    }

    /**
     * Posts a notification that reopens this screen with contact_id, so onCreate opens the
     * sender's chat.
     */
    public void sendNotification(String title, String contentText, int user_id) {
        Log.e(TAG, "sendNotification: " + user_id);

        Intent intent = new Intent(this, PastChatActivity.class);
        // CLEAR_TOP removes any activities above an existing instance of this screen when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("contact_id", user_id);
        // A unique action per call makes each intent distinct for PendingIntent matching. Without
        // it, request code 1 with FLAG_UPDATE_CURRENT would give every notification the extras of
        // the latest one.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(contentText)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // PUSH_SOUND and PUSH_VIBRATE default to true. Turning sound off removes the sound;
        // turning vibrate off sets the pattern {0}, a single zero-length wait with no vibration.
        if (!Hawk.get(ConstantValues.PUSH_SOUND, true)) {
            notificationBuilder.setSound(null);
        }
        if (!Hawk.get(ConstantValues.PUSH_VIBRATE, true)) {
            notificationBuilder.setVibrate(new long[]{0});
        } else {
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Called on every notification. Re-creating a channel that already exists keeps the
            // settings it already has.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The user id is the notification id, so a new message from the same user replaces that
        // user's previous notification.
        notificationManager.notify(user_id, notificationBuilder.build());
    }


    /**
     * Sends every row's user id, synthetic and bot ids included, to the server, which returns the
     * users that still exist. Example: rows -1, -2, 57, 83 send "-1,-2,57,83". The method then
     * updates, prunes and reloads the list.
     */
    void getUpdatedData() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (past_chats != null && !past_chats.isEmpty()) {
            for (int j = 0; j < past_chats.size(); j++) {
                ids.add(past_chats.get(j).getUser_id());
            }
        }
        // TextUtils.join gives a comma list with no spaces; an empty list gives an empty string.
        String joined = TextUtils.join(",", ids);
        HashMap<String, String> params = new HashMap<>();
        params.put("contactIds", joined);
        Call<UpdatedUsersResponse> call = RetrofitBuilder.getInstance().getRetrofit(this).getUpdated(params);
        call.enqueue(new Callback<UpdatedUsersResponse>() {
            @Override
            public void onResponse(Call<UpdatedUsersResponse> call, Response<UpdatedUsersResponse> response) {
                // A null body, as with an HTTP error response, skips every update.
                UpdatedUsersResponse updatedUsersResponse = response.body();

                if (updatedUsersResponse != null && updatedUsersResponse.isSuccess()) {
                    List<com.soldetix.Model.UpdatedUsers.DataItem> datum = updatedUsersResponse.getData();
                    TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
                    ArrayList<Integer> existingIds = new ArrayList<>();
                    for (int j = 0; j < datum.size(); j++) {
                        existingIds.add(datum.get(j).getId());
                        // Each returned user's profile picture and chat language are written. The
                        // server name replaces the stored username only for contacts with is_local
                        // 0.
                        Log.e(TAG, "onResponse: update contacts: " + tableContacts.updateUserName(datum.get(j).getProfilePic(), datum.get(j).getId() + "", datum.get(j).getChat_language()));
                        if (tableContacts.getByID(datum.get(j).getId()) != null) {
                            if (tableContacts.getByID(datum.get(j).getId()).getIs_local() == 0) {
                                Log.e(TAG, "onResponse: update username: " + tableContacts.updateUserNameByPhoneBook(datum.get(j).getName(), datum.get(j).getId() + ""));
                            }
                        }
                    }
                    try {
                        // ids was built in past_chats order, so index j names the same row in both
                        // while the list is unchanged. Ids the server did not return lose their
                        // contact row, the bot excepted, and are removed from the Hawk contacts
                        // cache.
                        for (int j = 0; j < ids.size(); j++) {
                            if (existingIds.contains(ids.get(j))) {
                                Log.e(TAG, "onResponse Exist: " + past_chats.get(j).getName());
                            } else {
                                TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(mContext);
                                if (past_chats.get(j).getUser_id() != 1)
                                    tableContacts.deleteUser(past_chats.get(j).getUser_id());
                                Log.e(TAG, "onResponse Not Exist: " + past_chats.get(j).getName());
                                deleteContactFromchat(past_chats.get(j).getUser_id());
                            }
                        }

                    } catch (Exception e) {
                        // no-thing to-do
                    }
                    try {
                        // Reloads from the table and adds the synthetic rows again. The redraw
                        // happens even when the reload throws.
                        past_chats.clear();
                        TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(mContext);
                        past_chats.addAll(tablePastChat.getPastChatsAll());
                        Add_start_answer_chat_to_list(past_chats);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatedUsersResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches platform build info. For the Android entry whose current version parses above 101,
     * it shows an update dialog. When a forced update is flagged, that dialog is not cancelable
     * and has no cancel button.
     */
    void getCheckBuilds() {

        HashMap<String, String> params = new HashMap<>();

        Call<BuildCheckResponse> call = RetrofitBuilder.getInstance().getRetrofit(this).getPlatform();
        call.enqueue(new Callback<BuildCheckResponse>() {
            @Override
            public void onResponse(Call<BuildCheckResponse> call, Response<BuildCheckResponse> response) {

                // Needs both HTTP success and the body's success flag before the entries are read.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    BuildCheckResponse buildResponse = response.body();
                    for (int j = 0; j < buildResponse.getData().size(); j++) {
                        // The platform name is matched case-insensitively, and other platform
                        // entries are ignored.
                        if (buildResponse.getData().get(j).getPlatform().equalsIgnoreCase("Android")) {
                            com.soldetix.Model.BuildCheck.DataItem dataItem = buildResponse.getData().get(j);
                            Log.e(TAG, "current version..: " + dataItem.getCurrentVersion() + " " + dataItem.isForceUpdate());
                            // The version string must parse as an int; parseInt throws otherwise.
                            if (Integer.parseInt(dataItem.getCurrentVersion()) > 101) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PastChatActivity.this);
                                if (dataItem.isForceUpdate()) {
                                    alertDialogBuilder.setCancelable(false);
                                }
                                alertDialogBuilder.setMessage(R.string.str_app_update_message);
                                alertDialogBuilder.setPositiveButton(R.string.str_update,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface arg0, int arg1) {
                                                arg0.dismiss();
                                                final String appPackageName = getPackageName();
                                                // Tries the store app through its market: scheme
                                                // first. If no app handles that scheme,
                                                // ActivityNotFoundException is raised and the web
                                                // listing opens instead.
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                }
                                            }
                                        });
                                if (!dataItem.isForceUpdate())
                                    alertDialogBuilder.setNegativeButton(R.string.str_cancel,
                                            new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            }
                        }
                    }


                }
            }

            @Override
            public void onFailure(Call<BuildCheckResponse> call, Throwable t) {
                // A failed check only closes the general progress dialog.
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Callable from any thread: on the UI thread, the percent dialog is shown if hidden and its
     * progress and downloading text are updated.
     */
    public void onProgressDownloadPackage(final int progress, final int totalFiles) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mPercentProgressDialog.isShowing())
                    mPercentProgressDialog.show();
                mPercentProgressDialog.setCircularProgress(progress, totalFiles);
                mPercentProgressDialog.setText(getString(R.string.str_downloading_toon));

            }
        });
    }

    public PercentProgressDialog getPercentProgress() {
        return mPercentProgressDialog;
    }

    /**
     * Closes the percent dialog on the UI thread, whatever thread reports the finish.
     */
    public void onFinishedDownloadPackage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPercentProgressDialog.dismiss();
            }
        });
    }

    /**
     * Shows the percent dialog on the UI thread, whatever thread reports the start.
     */
    public void onStartDownloadPackage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPercentProgressDialog.show();
            }
        });
    }

    /**
     * Makes sure the bot contact (user id 1) and its past-chat row exist, then rebuilds the list.
     * If contact 1 already exists, it returns at once and adds no past-chat row.
     */
    public void AddBotContact() {
        ContactsModel contactsModel = new ContactsModel();
        TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);

        CONTACTS contacts = tableContacts.getByID(1);
        if (contacts != null)
            return;

        contactsModel.setUsername(getString(R.string.str_bot_name));
        contactsModel.setRegistered(true);
        contactsModel.setOnline(true);
        contactsModel.setName(getString(R.string.str_bot_name));
        DataItem dataItem = new DataItem();
        dataItem.setCountyCode("");
        dataItem.setId(1);
        dataItem.setIsBlock(0);
        // The bot's instructions text fills both number fields, and so becomes the stored
        // contact_no.
        dataItem.setMobileNo(getString(R.string.str_bot_instructions));
        dataItem.setProfilePic("");
        dataItem.setUser_name(getString(R.string.str_bot_name));
        dataItem.setPhoneNo(getString(R.string.str_bot_instructions));
        contactsModel.setDataItem(dataItem);
        {
            CONTACTS contact = new CONTACTS();
            if (contactsModel.getRegistered()) {
                contact.setProfile_pic(contactsModel.getDataItem().getProfilePic());
                contact.setUser_id(contactsModel.getDataItem().getId());
                contact.setContact_no(contactsModel.getDataItem().getPhoneNo());
            } else {
                contact.setUser_id(contactsModel.getContact().getId().intValue());
                if (contactsModel.getPhonenumber().size() > 0)
                    contact.setContact_no(contactsModel.getPhonenumber().get(0).getNumber());
            }
            contact.setContact_name(contactsModel.getName());
            contact.setUsername(contactsModel.getUsername());
            // The bot's username equals the bot name, so its phone-book id is 1.
            if (getString(R.string.str_bot_name).equalsIgnoreCase(contactsModel.getUsername()))
                contact.setPhonebook_id(1);
            else
                contact.setPhonebook_id(contactsModel.getContact().getId().intValue());

            if (contactsModel.getRegistered()) {
                contact.setIs_register(CONTACTS.REGISTERED.YES.name());
            } else {
                contact.setIs_register(CONTACTS.REGISTERED.NO.name());
            }

            // The result of insertOrupdate is not acted on.
            if (!tableContacts.insertOrupdate(contact)) {
                // no-thing to-do
            }
        }
        // A past-chat row for user 1 with phone-book id 1 puts the bot in the list.
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(contactsModel.getDataItem().getId());
        pastChat.setPhonebook_id(1);
        TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(mContext);
        tablePastChat.insert(pastChat);
        // Rebuilds the list. When called from setRecyclerView this nests a second build, and
        // getPastchatData there removes the bot again if other chats exist.
        setRecyclerView();
    }

    /**
     * Inserts two synthetic rows into a non-empty list: -1 for the join-random-chat entry and -2
     * for the start-chat entry, each with matching phone-book and chat ids. Example: [bot, 57]
     * becomes [bot, -1, -2, 57], and [57, 83] becomes [-1, -2, 57, 83]. An empty list is left
     * empty.
     */
    public void Add_start_answer_chat_to_list(ArrayList<PAST_CHAT> pastChats) {
        if (pastChats.size() > 0) {
            Log.e(TAG, "Add_start_answer_chat_to_list: " + pastChats.get(0).getId());
            PAST_CHAT pastChat = new PAST_CHAT();
            pastChat.setUser_id(-1);
            pastChat.setPhonebook_id(-1);
            pastChat.setChat_id(-1L);
            pastChat.setName(getString(R.string.str_join_random_chat));
            pastChat.setMessage(getString(R.string.str_join_chat_message));
            // A bot on top keeps its place with -1 just below it; otherwise -1 becomes the new top
            // row.
            if (pastChats.get(0).getUser_id() == 1) {
                pastChats.add(1, pastChat);

            } else {
                pastChats.add(0, pastChat);
            }
            PAST_CHAT startChat = new PAST_CHAT();
            startChat.setUser_id(-2);
            startChat.setPhonebook_id(-2);
            startChat.setChat_id(-2L);
            startChat.setName(getString(R.string.str_start_chat));
            startChat.setMessage(getString(R.string.str_start_chat_message));
            // pastChats.get(0) is still the original first row here, because the -1 entry was inserted at
            // index 1 or 0 above. That is what keeps -2 directly after -1 in both cases.
            if (pastChats.get(0).getUser_id() == 1) {
                pastChats.add(2, startChat);

            } else {
                pastChats.add(1, startChat);
            }

        }
    }

    /**
     * Asks the server about the signed-in user and stores the returned admin-block value under
     * IS_REPORTED; with several items the last one wins. Any exception while building the request,
     * such as absent user info, is ignored.
     */
    void getUserInfo() {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("contactIds", "" + HawkAppUtils.getInstance().getUserInfo().getData().getId());
            Call<UpdatedUsersResponse> call = RetrofitBuilder.getInstance().getRetrofit(this).getUpdated(params);
            call.enqueue(new Callback<UpdatedUsersResponse>() {
                @Override
                public void onResponse(Call<UpdatedUsersResponse> call, Response<UpdatedUsersResponse> response) {
                    UpdatedUsersResponse updatedUsersResponse = response.body();

                    if (updatedUsersResponse != null && updatedUsersResponse.isSuccess()) {
                        List<com.soldetix.Model.UpdatedUsers.DataItem> datum = updatedUsersResponse.getData();
                        TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
                        for (int j = 0; j < datum.size(); j++) {
                            // Stored as the server sends it. checkReported and onCreate compare it
                            // with "1".
                            Hawk.put(ConstantValues.IS_REPORTED, datum.get(j).getIs_admin_block());
                        }

                    }
                }

                @Override
                public void onFailure(Call<UpdatedUsersResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            // no - thing to-do
        }

    }

    /**
     * Shows the blocked-account dialog and returns true when IS_REPORTED is "1"
     * (case-insensitive), so callers return early. Otherwise it returns false, with an unset flag
     * treated as "0".
     */
    public boolean checkReported() {
        if (Hawk.get(ConstantValues.IS_REPORTED, "0").equalsIgnoreCase("1")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.your_account_hasbeen_blocked);
            builder.setMessage(R.string.please_contact_further);
            builder.setPositiveButton(getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();

            dialog.show();

            return true;
        }
        return false;
    }
}
