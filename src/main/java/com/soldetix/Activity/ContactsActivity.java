/*
 * Builds the contact list in two stages: the copy cached in Hawk is shown at once, and once
 * READ_CONTACTS is granted, syncContacts normalises every phone number and sends them all to
 * getContacts. showContacts then rebuilds the list from the reply. The adapter works on a filtered
 * view, so the click callbacks map positions through getItemFiltered. A chat opens on the package
 * of the last stored message; for a first chat it opens after a package is picked, which comes
 * back through onActivityResult using chatUser. Blocking reports to the server, updates the cache
 * and announces the block through App before closing.
 */
package com.soldetix.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.PhoneNumber;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;
import com.soldetix.Adapter.ContactsAdapter;
import com.soldetix.App;
import com.soldetix.Model.Block.BlockResponse;
import com.soldetix.Model.ContactResponse.ContactsResponse;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Model.Contacts.ContactsModel;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.CONTACTS;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The device's contacts, matched with the server's users by phone number (getContact):
 * registered ones first, then the others, with a search filter. A registered contact opens its
 * chat, another is invited. In block mode a registered contact is picked to be blocked. The list
 * is kept in Hawk under "contacts".
 */
public class ContactsActivity extends BaseAppCompatActivity {
    /**
     * Request code for the block-picking mode.
     */
    public static final int REQUEST_CONTACT_SELECT = 401;
    /**
     * Checked in onActivityResult for a package picked for a first chat.
     */
    private static final int REQUEST_PACKAGE_SELECT = 111;

    private final ArrayList<ContactsModel> contacts = new ArrayList<>();
    private ContactsAdapter adapter;
    /**
     * Set from the "block" extra; in this mode the list blocks contacts instead of opening chats.
     */
    private boolean isForBlock;
    /**
     * The user a first chat is waiting for until the package pick returns.
     */
    private DataItem chatUser;

    public static void startActicity(Activity activity) {
        activity.startActivity(new Intent(activity, ContactsActivity.class));
    }

    public static void startActicityToSelectBlock(Activity activity) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        intent.putExtra("block", true);
        activity.startActivityForResult(intent, REQUEST_CONTACT_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        isForBlock = getIntent().getBooleanExtra("block", false);
        ((TextView) findViewById(R.id.tvTitle)).setText(isForBlock ? R.string.str_block_contacts : R.string.str_contacts);
        // The settings and past-chat icons close this screen and leave the navigation to the
        // caller.
        findViewById(R.id.ivSettings).setOnClickListener(v -> navigateBack(ConstantValues.SETTINGS));
        findViewById(R.id.ivPastChats).setOnClickListener(v -> navigateBack(ConstantValues.PAST_CHAT));
        RecyclerView rvContacts = findViewById(R.id.rvContacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsAdapter(this, contacts, new ContactsAdapter.OnItemClickListener() {
            @Override
            public void openChat(int position) {
                // Positions refer to the filtered list, so items come from getItemFiltered; in
                // block mode, tapping a row does nothing.
                if (!isForBlock) ContactsActivity.this.openChat(adapter.getItemFiltered().get(position));
            }

            @Override
            public void onInvite(int position) {
                // The invite is plain text shared through a chooser; the contact at that position
                // is not used.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_invite_message));
                startActivity(Intent.createChooser(share, getString(R.string.str_invite)));
            }

            @Override
            public void onBlock(int position) {
                block(adapter.getItemFiltered().get(position).getDataItem().getId());
            }

            @Override
            public void onSelectProfile(int position) {
                DataItem user = adapter.getItemFiltered().get(position).getDataItem();
                ContactDetailActivity.startActivity(ContactsActivity.this, user.getName(), user.getPhoneNo(), user.getProfilePic(), user.getId());
            }
        });
        adapter.isForBlock = isForBlock;
        rvContacts.setAdapter(adapter);
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in the search box re-filters the list.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The cached list shows immediately, before the permission check and the network call.
        if (Hawk.contains("contacts")) {
            contacts.addAll(Hawk.<ArrayList<ContactsModel>>get("contacts"));
            adapter.notifyDataSetChanged();
        }
        Dexter.withContext(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                syncContacts();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                showToast(getString(R.string.str_you_denied_contact_access));
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Goes straight on to the system prompt without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Reads the device's contacts and asks the server which of their numbers belong to users.
     */
    void syncContacts() {
        if (!isConnectedToInternet()) {
            return;
        }
        // Numbers are turned into international form using the user's country code, so they can be
        // compared with the users' phone numbers in showContacts. For example, one contact with
        // numbers A and B and another with C give the request value "A,B,C".
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(this);
        String countryCode = HawkAppUtils.getInstance().getUserInfo().getData().getCountyCode();
        // LinkedHashMap keeps phone-book order, which each group keeps in the final list.
        Map<Contact, List<String>> numbers = new LinkedHashMap<>();
        StringBuilder all = new StringBuilder();
        for (Contact contact : Contacts.getQuery().find()) {
            List<String> filtered = new ArrayList<>();
            for (PhoneNumber number : contact.getPhoneNumbers()) {
                String international = AppUtils.getFilteredNumber(countryCode, number.getNumber(), phoneUtil);
                filtered.add(international);
                // A comma goes before every number except the first.
                all.append(all.length() == 0 ? "" : ",").append(international);
            }
            numbers.put(contact, filtered);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("contacts", all.toString());
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).getContacts(map).enqueue(new Callback<ContactsResponse>() {
            @Override
            public void onResponse(Call<ContactsResponse> call, Response<ContactsResponse> response) {
                mProgressDialog.dismiss();
                // Only a 2xx reply with success true replaces the list; otherwise the cached list
                // stays on screen.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    showContacts(numbers, response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ContactsResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    void showContacts(Map<Contact, List<String>> numbers, List<DataItem> users) {
        ArrayList<ContactsModel> registered = new ArrayList<>();
        ArrayList<ContactsModel> others = new ArrayList<>();
        TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(this);
        // Each contact becomes one model, which is registered when any returned user's phone is
        // one of the contact's normalised numbers.
        for (Map.Entry<Contact, List<String>> entry : numbers.entrySet()) {
            Contact contact = entry.getKey();
            ContactsModel model = new ContactsModel();
            model.setContact(contact);
            model.setName(contact.getDisplayName());
            model.setUsername(contact.getDisplayName());
            model.setPhonenumber(contact.getPhoneNumbers());
            // The loop doesn't stop at a match, so when several users match, the last one becomes
            // the model's user, while each of them gets its own CONTACTS row.
            for (DataItem user : users) {
                if (entry.getValue().contains(user.getPhoneNo())) {
                    model.setRegistered(true);
                    model.setDataItem(user);
                    CONTACTS row = new CONTACTS();
                    row.setUser_id(user.getId());
                    row.setContact_no(user.getPhoneNo());
                    row.setContact_name(contact.getDisplayName());
                    row.setUsername(contact.getDisplayName());
                    row.setProfile_pic(user.getProfilePic());
                    row.setPhonebook_id(contact.getId().intValue());
                    row.setIs_register(CONTACTS.REGISTERED.YES.name());
                    row.setIs_local(1);
                    tableContacts.insertOrupdate(row);
                }
            }
            (model.getRegistered() ? registered : others).add(model);
        }
        // Registered contacts come first, then the others, each group in phone-book order.
        registered.addAll(others);
        contacts.clear();
        contacts.addAll(registered);
        // Saved so the next opening shows this list before syncing.
        Hawk.put("contacts", contacts);
        adapter.setDataItems(contacts);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the chat with the user on the package of the last message, or lets the user pick a
     * package for a first chat. The chat is titled with the contact's phone-book name.
     */
    void openChat(ContactsModel contact) {
        DataItem user = contact.getDataItem();
        // The chat is titled with the phone-book name instead of the server's.
        user.setName(contact.getName());
        // The package of the newest stored message with this user is the one the chat continues
        // in.
        CHAT last = new TABLE_CHAT(this).getByUserID_LastRecord_By_Time(user.getId());
        if (last != null) {
            ChatActivity.startActivity(this, "" + last.getPackage_id(), user);
        } else {
            chatUser = user;
            // With no stored chat, the user is remembered and a package is picked through the
            // series list.
            SeriesListActivity.startActicity(this, user);
        }
    }

    void block(int userId) {
        if (!isConnectedToInternet()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("block_id", userId + "");
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).blockuser(map).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The cached list shown first next time holds the contact as blocked.
                    for (ContactsModel contact : contacts) {
                        if (contact.getRegistered() && contact.getDataItem().getId() == userId) contact.getDataItem().setIsBlock(1);
                    }
                    Hawk.put("contacts", contacts);
                    // After the cache is updated, the block is announced through App with the id
                    // as a one-item list, and the screen closes.
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(userId + "");
                    ((App) getApplication()).sendBlockUnblockMessage(ids, userId + "", true);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BlockResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Closes with RESULT_OK and the destination, SETTINGS or PAST_CHAT, for the caller to open.
     */
    void navigateBack(int where) {
        Intent intent = new Intent();
        intent.putExtra(ConstantValues.NAVIGATE_BACK, where);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PACKAGE_SELECT && resultCode == RESULT_OK && data.hasExtra(ConstantValues.PACKAGE_ID)) {
            // isNew true marks this as the first chat; chatUser was set by openChat before the
            // package pick.
            ChatActivity.startActivity(this, data.getStringExtra(ConstantValues.PACKAGE_ID), true, chatUser);
        }
    }
}
