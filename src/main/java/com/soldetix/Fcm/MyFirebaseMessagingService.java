/*
 * Turns Firebase data pushes into local chat records, package downloads and system notifications.
 * A pushType "1" push, taken only while the app is in the background, is parsed into a Message and
 * routed through three stages in order. An unknown sender goes to getContact, a missing or
 * outdated package goes to getPackageData and then insertdata, and both paths finally reach
 * onReceiveMessage, which writes the chat rows and posts the notification. A pushType "2" push,
 * for a logged-in user, deletes the local database and all Hawk data. The methods share the
 * mContext field, which is set on every push, and several Hawk keys: a per-package queue of
 * waiting messages, a per-chat character turn and the last package used by each sender.
 */
package com.soldetix.Fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldetix.Activity.PastChatActivity;
import com.soldetix.Model.Invitation.InvitationResponse;
import com.soldetix.Model.Message.Message;
import com.soldetix.Model.PackageData.BubleDataItem;
import com.soldetix.Model.PackageData.CelldataItem;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.UserProfile.UserProfileResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.DatabaseHelper;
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
import com.flurry.android.FlurryAgent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.orhanobut.hawk.Hawk;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.khirr.library.foreground.Foreground;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Assigned at the start of onMessageReceived and read by every helper and by the network and
     * download callbacks, so those helpers rely on a push having arrived before they run.
     */
    Context mContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The service is itself a Context, so it can serve as the context for database tables,
        // Retrofit and notifications.
        mContext = this;
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A push whose data map is empty is only logged and never reaches getPush.
            getPush(remoteMessage);
        }
    }

    /**
     * This override and the two after it only delegate to FirebaseMessagingService and add no
     * handling of their own.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    public void getPush(RemoteMessage remoteMessage) {
        // Pushes without a pushType key, or with any value other than "1" or "2", fall through and
        // do nothing.
        if (remoteMessage.getData().containsKey("pushType")) {
            if (remoteMessage.getData().get("pushType").equalsIgnoreCase("1")) {
                Log.e(TAG, "getPush: "+ GeneralHelper.isAppInForeground(mContext)+" "+Foreground.Companion.isBackground() );

                // Chat pushes are acted on only while the app is in the background; a pushType "1"
                // push that arrives in the foreground is neither stored nor shown here.
                if (Foreground.Companion.isBackground()) {
                    Gson g = new Gson();

                    // The "data" value holds the Message as JSON; the separate "title" and "body"
                    // keys then overwrite its push title and message text.
                    Message message = g.fromJson(remoteMessage.getData().get("data").toString(), Message.class);
                    message.setPushtitle(remoteMessage.getData().get("title").toString());
                    message.setMessage(remoteMessage.getData().get("body"));
                    if (message != null) {
                        sendPushtype_1(message);
                    }
                }

            } else if (remoteMessage.getData().get("pushType").equalsIgnoreCase("2")) {
                // A session-expiry push is ignored unless the stored login flag is set, so
                // repeated expiry pushes after logout cause no further wipe.
                if (HawkAppUtils.getInstance().getIsLogin()) {
                    if (GeneralHelper.isAppInForeground(mContext)) {
                        // In the foreground, the session-expired broadcast is sent before the
                        // wipe. The database file is then deleted, the static DatabaseHelper.db
                        // reference is cleared and every Hawk entry is removed, including the
                        // login flag that guards this branch.
                        Intent in = new Intent(ConstantValues.SESSION_EXPIRE);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                        mContext.deleteDatabase(mContext.getApplicationInfo().dataDir + "/databases/soldetix.db");
                        DatabaseHelper.db = null;
                        Hawk.deleteAll();
                    } else {
                        // In the background the same wipe runs, and a notification leading to
                        // PastChatActivity replaces the broadcast.
                        mContext.deleteDatabase(mContext.getApplicationInfo().dataDir + "/databases/soldetix.db");
                        DatabaseHelper.db = null;
                        Hawk.deleteAll();
                        Intent in = new Intent(mContext, PastChatActivity.class);
                        // The notification id is the current time in milliseconds cast to int,
                        // which keeps only the low 32 bits of the long. Two expiry pushes a
                        // millisecond or more apart therefore get separate notifications rather
                        // than replacing each other.
                        sendNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), in, (int) new Date().getTime());
                    }
                }

            }
        }

    }

    /**
     * Posts one notification on channel "123". The message id decides replacement:
     * onReceiveMessage passes the sender id, so each sender keeps a single notification that is
     * updated in place. Sound and vibration follow the Hawk flags PUSH_SOUND and PUSH_VIBRATE, and
     * both count as on when unset. After posting, the launcher badge is refreshed from the unread
     * count in the chat table.
     */
    private void sendNotification(String title, String messageBody, Intent in, int messageId) {
        PendingIntent resultPendingIntent;
        // From Android S a PendingIntent needs an explicit mutability flag, so FLAG_MUTABLE is
        // used there and FLAG_UPDATE_CURRENT is used below it. Request code 0 is shared by all
        // calls, so intents that differ only in their extras would map to the same PendingIntent;
        // onReceiveMessage gives each intent a unique action to avoid that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_MUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(this, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = "123";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setSound(defaultSoundUri)
                        .setChannelId(channelId)
                        .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing the sound on the builder covers devices before Android O, where builder
        // settings take effect directly rather than through a channel.
        if (!Hawk.get(ConstantValues.PUSH_SOUND, true)) {
            notificationBuilder.setSound(null);
        }
        //setting vibration
        if (!Hawk.get(ConstantValues.PUSH_VIBRATE, true)) {
            // The pattern {0} means a zero delay with no vibration segment, so the notification
            // does not vibrate.
            notificationBuilder.setVibrate(new long[]{0L});
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is built on every notification. Android keeps the sound and vibration of
            // a channel id that already exists, so on O and later these settings take hold when
            // the channel is first created.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);

            //setting vibration
            if (Hawk.get(ConstantValues.PUSH_VIBRATE, true)) {
                channel.enableVibration(true);
            } else {
                channel.enableVibration(false);
            }
            //setting Sound
            if (!Hawk.get(ConstantValues.PUSH_SOUND, true)) {
                channel.setSound(null, null);
            } else {
                channel.setSound(defaultSoundUri, new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
            }
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        // notify with an id already on screen replaces that notification instead of adding
        // another.
        notificationManager.notify(messageId /* ID of notification */, notificationBuilder.build());

        // The badge shows the total unread message count from the chat table, not the number of
        // notifications.
        int unreadCount = new TABLE_CHAT(mContext).getAllUnreadMessages();
        ShortcutBadger.applyCount(mContext, unreadCount);
    }


    /**
     * Handles MESSAGE and UPDATE types with identical routing; every other message type is
     * dropped. The checks run in a fixed order. An unregistered sender is resolved first through
     * getContact, which then applies the package check itself. Next comes a package that is
     * present locally and not older than the message's package version. Anything else needs the
     * package fetched first.
     */
    void sendPushtype_1(Message message) {
        if (message.getMessageType() == Message.Type.MESSAGE.toInt()) {

            // getSenderId is a string parsed as int here; a non-numeric sender id throws
            // NumberFormatException and stops the push handling.
            if (new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(Integer.parseInt(message.getSenderId())) == null) {
                getContact(message);
            } else if (new TABLE_PACKAGES(mContext).IsPackageDownloaded(message.getPackageId()) && !new TABLE_PACKAGES(mContext).IsPackageOldVersion(message.getPackageId(), message.getPackageversion())) {
                onReceiveMessage(message);
            } else {
                getPackageData(message);
            }
            Log.e(TAG, "message: " + message.getMessage());
        } else if (message.getMessageType() == Message.Type.UPDATE.toInt()) {

            if (new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(Integer.parseInt(message.getSenderId())) == null) {
                getContact(message);
            } else if (new TABLE_PACKAGES(mContext).IsPackageDownloaded(message.getPackageId()) && !new TABLE_PACKAGES(mContext).IsPackageOldVersion(message.getPackageId(), message.getPackageversion())) {
                onReceiveMessage(message);
            } else {
                getPackageData(message);
            }
            Log.e(TAG, "message: " + message.getMessage());
        }
    }


    /**
     * Fetches the sender's profile by user_id and stores it as a registered contact. After that
     * the message continues to onReceiveMessage or getPackageData, by the same package test as
     * sendPushtype_1. An unsuccessful response, a body reporting failure, or a network failure
     * ends the chain, and the message is neither stored nor shown.
     */
    void getContact(Message message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", message.getSenderId());
        RetrofitBuilder.getInstance().getRetrofit(mContext).getUserProfile(params).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        TABLE_CONTACTS table_contacts = new TABLE_CONTACTS(mContext);
                        // The display name starts as the sender name from the push. Only UPDATE
                        // messages search the address book for a local name.
                        String name = message.getSender_name();
                        if (message.getMessageType() == Message.Type.UPDATE.toInt()) {
                            //update is coming serch into locax address book first
                            boolean found = false;
                            try {

                                PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(mContext);
                                // Parsing "+" plus the phone with an empty region means the phone
                                // must already carry its country code. The last four digits of the
                                // national number then serve as a like-filter to narrow the device
                                // contacts. For example, a national number of 5551234567 queries
                                // contacts whose number contains "4567".
                                Phonenumber.PhoneNumber senderNumber = phoneUtil.parse("+" + message.getPhone(), "");

                                List<ContactData> contactList = new ArrayList<>();
                                ContactsGetterBuilder builder = new ContactsGetterBuilder(mContext);
                                // A national number shorter than four digits gives a negative
                                // substring index and throws, which the catch below absorbs,
                                // leaving found false.
                                contactList.addAll(builder.withPhoneLike(("" + senderNumber.getNationalNumber()).substring(("" + senderNumber.getNationalNumber()).length() - 4)).buildList());

                                String countryCode = HawkAppUtils.getInstance().getUserInfo().getData().getCountyCode();
                                for (int i = 0; i < contactList.size(); i++) {
                                    for (int j = 0; j < contactList.get(i).getPhoneList().size(); j++) {
                                        // Each candidate number is normalised with the user's own
                                        // country code, and a contact matches only if "+" plus the
                                        // normalised number equals "+" plus the pushed phone
                                        // exactly.
                                        String newNumber = AppUtils.getFilteredNumber(countryCode, contactList.get(i).getPhoneList().get(j).getMainData(), phoneUtil);
                                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + message.getPhone(), "");
                                        Log.e(TAG, "new search: " + newNumber + "<=====>" + phoneNumber.getNationalNumber() + "<==>" + contactList.get(i).getCompositeName());
                                        if (("+" + message.getPhone()).equalsIgnoreCase("+" + newNumber)) {
                                            Log.e(TAG, "onPermissionsChecked: Matched::" + contactList.get(i).getCompositeName());
                                            table_contacts.updateUserNameByPhoneBook(contactList.get(i).getCompositeName(), "" + message.getSenderId());
                                            name = contactList.get(i).getCompositeName();
                                            found = true;
                                            // break leaves only the inner loop over one contact's
                                            // numbers. A later contact that also matches runs the
                                            // update again and overwrites name, so the last match
                                            // wins.
                                            break;
                                        }
                                    }
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Resets name to the sender name from the push whenever no
                            // address-book entry matched, so a partial search cannot leave an
                            // empty value.
                            if (!found) {
                                name = message.getSender_name();
                            }
                        }
                        // The stored contact combines the server's id, phone number and profile
                        // picture with the locally chosen name, which is used as both contact name
                        // and username.
                        CONTACTS contact = new CONTACTS();

                        contact.setContact_name(name);
                        contact.setUser_id(response.body().getData().getId());
                        contact.setContact_no(response.body().getData().getPhoneNo());
                        contact.setIs_register(CONTACTS.REGISTERED.YES.name());
                        contact.setProfile_pic(response.body().getData().getProfilePic());
                        contact.setUsername(name);
                        table_contacts.insert(contact);
                        if (new TABLE_PACKAGES(mContext).IsPackageDownloaded(message.getPackageId()) && !new TABLE_PACKAGES(mContext).IsPackageOldVersion(message.getPackageId(), message.getPackageversion())) {
                            onReceiveMessage(message);
                        } else {
                            getPackageData(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Requests package data by series_id and package_id and hands a successful body to insertdata;
     * on any failure the message is dropped without retry.
     */
    void getPackageData(Message message) {
        HashMap<String, String> params = new HashMap<>();
        params.put("series_id", "" + message.getSeriesId());
        params.put("package_id", "" + message.getPackageId());
        RetrofitBuilder.getInstance().getRetrofit(this).getPackageData(params).enqueue(new Callback<PackageDataResponse>() {
            @Override
            public void onResponse(Call<PackageDataResponse> call, Response<PackageDataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        insertdata(response.body(), message);
                    }

                }
            }

            @Override
            public void onFailure(Call<PackageDataResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Stores one incoming message and notifies the user. It repeats the last-four-digit
     * address-book search to find a local name for the sender, then adjusts the text and fills the
     * unknown-contact fields. It writes the chat row, an optional row for the user's own room
     * message, the character-turn flag, the sender's last package and the past-chat summary, then
     * posts the notification and logs the analytics event.
     */
    void onReceiveMessage(Message message) {
        boolean found = false;
        String name = "";
        TABLE_CONTACTS table_contacts = new TABLE_CONTACTS(mContext);
        try {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(mContext);
            Phonenumber.PhoneNumber senderNumber = phoneUtil.parse("+" + message.getPhone(), "");

            List<ContactData> contactList = new ArrayList<>();
            ContactsGetterBuilder builder = new ContactsGetterBuilder(mContext);
            contactList.addAll(builder.withPhoneLike(("" + senderNumber.getNationalNumber()).substring(("" + senderNumber.getNationalNumber()).length() - 4)).buildList());

            String countryCode = HawkAppUtils.getInstance().getUserInfo().getData().getCountyCode();
            for (int i = 0; i < contactList.size(); i++) {
                for (int j = 0; j < contactList.get(i).getPhoneList().size(); j++) {
                    String newNumber = AppUtils.getFilteredNumber(countryCode, contactList.get(i).getPhoneList().get(j).getMainData(), phoneUtil);
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + message.getPhone(), "");
                    Log.e(TAG, "new serach: " + newNumber + "<=====>" + phoneNumber.getNationalNumber() + "<==>" + contactList.get(i).getCompositeName());
                    if (("+" + message.getPhone()).equalsIgnoreCase("+" + newNumber)) {
                        Log.e(TAG, "onPermissionsChecked: Matched::" + contactList.get(i).getCompositeName());
                        table_contacts.updateUserNameByPhoneBook(contactList.get(i).getCompositeName(), "" + message.getSenderId());
                        name = contactList.get(i).getCompositeName();
                        found = true;
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // For UPDATE messages the text is always prefixed with a name: the address-book name if
        // found, otherwise the pushed sender name. For example, a name N and the text "T" become
        // "N T".
        if (message.getMessageType() == CHAT.MESSAGE_TYPE.UPDATE.toInt()) {
            if (found) {
                message.setMessage(name + " " + message.getMessage());
            } else {
                message.isExist = false;
                message.unknow_contact_notification = message.getSender_name() + " " + message.getMessage();
                message.unknow_contact_title = message.getSender_name();
                name = message.getSender_name();
                message.setMessage(name + " " + message.getMessage());
            }
        } else {
            // For ordinary messages the text is unchanged. When the sender is not in the address
            // book, the unknown-contact title and body are filled and isExist is cleared, so the
            // notification uses those fields. name stays empty in that case and is not used.
            if (found) {
                message.setMessage(message.getMessage());
            } else {
                message.isExist = false;
                message.unknow_contact_notification = message.getMessage();
                message.unknow_contact_title = message.getSender_name();


            }
        }
        CHAT chat = new CHAT();

        chat.setCharacter(message.getCharacter());
        // The message's time token becomes the chat id, so ordering and lookups of chat rows
        // depend on the sender's timestamp.
        chat.setChat_id(message.getTimetoken());
        chat.setMessage_type(message.getMessageType());
        chat.setMessage(message.getMessage());
        chat.setFrom_me(CHAT.FROM.OPPONENT.toInt());
        chat.setUser_id(Integer.parseInt(message.getSenderId()));
        chat.setPackage_id(message.getPackageId());
        chat.setSeries_id(message.getSeriesId());
        chat.setCell_id(message.getCellId());
        chat.setCell_position_id(message.getCellPositionID());

        chat.setCh(message.getCh());


        TABLE_CHAT table_chat = new TABLE_CHAT(mContext);
        Log.e(TAG, "onReceiveMessage: " + chat.getChat_id());
        // The notification and analytics further down run only when this insert reports success.
        // The room row, the Hawk keys and the past-chat summary are written in either case.
        Boolean isInserted = table_chat.insert(chat);
        // A message may carry the room message the user sent. It is stored as a read message from
        // the user, with its chat id five below the incoming token, so the two rows never share an
        // id. For example, token 1000 gives 995.
        if (message.getRoom() != null) {
            CHAT chat2 = new CHAT();

            chat2.setChat_id(message.getTimetoken() - 5);
            chat2.setCharacter(message.getRoom().getCharacter());
            chat2.setMessage_type(CHAT.MESSAGE_TYPE.TEXT.toInt());
            chat2.setMessage(message.getRoom().getMessage());
            chat2.setUser_id(Integer.parseInt(message.getSenderId()));
            chat2.setPackage_id(message.getRoom().getPackage_id());
            chat2.setSeries_id(message.getRoom().getSeries_id());
            chat2.setCell_id(message.getRoom().getCell_id());
            chat2.setCell_position_id(message.getRoom().getCell_position_id());
            chat2.setCh(Integer.parseInt(message.getRoom().getCharacter()));
            chat2.setFrom_me(CHAT.FROM.ME.toInt());
            chat2.setMessage_status(CHAT.MESSAGE_STATUS.READ.toInt());
            table_chat.insert(chat2);
        }
        // Records whose turn comes next in this package chat with this user. A message from
        // character 1 stores 2, character 2 stores 1, and any other value removes the key. The key
        // is CHAT_CH_KEY followed by the package id and user id written directly after one
        // another.
        if (chat.getCh() == 1) {
            Hawk.put(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id(), 2);
        } else if (chat.getCh() == 2) {
            Hawk.put(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id(), 1);
        } else {
            Hawk.delete(ConstantValues.CHAT_CH_KEY + chat.getPackage_id() + chat.getUser_id());
        }
        // Remembers the package of the sender's latest message under CHAT_PACKAGE plus the sender
        // id.
        Hawk.put(ConstantValues.CHAT_PACKAGE + message.getSenderId(), message.getPackageId());


        PAST_CHAT past_chat = new PAST_CHAT();
        past_chat.setUser_id(Integer.parseInt(message.getSenderId()));
        past_chat.setMessage(message.getMessage());
        past_chat.setChat_id(message.getTimetoken());
        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(mContext);
        // Keeps a single past-chat row per user, holding the latest message text and time token,
        // by inserting the first time and updating afterwards.
        if (table_past_chat.getByID(past_chat.getUser_id()) == null) {
            table_past_chat.insert(past_chat);
        } else {
            table_past_chat.update(past_chat);
        }
        Intent in = new Intent(MyFirebaseMessagingService.this, PastChatActivity.class);
        in.putExtra("contact_id", Integer.parseInt(message.getSenderId()));
        // A unique action makes each intent distinct from earlier ones, so the shared request code
        // 0 in sendNotification still yields a fresh PendingIntent carrying the current
        // contact_id.
        in.setAction(Long.toString(System.currentTimeMillis()));
        if (isInserted) {
            if (message.isExist) {
                // The sender id is the notification id, so a newer message from the same sender
                // replaces the earlier notification.
                sendNotification(name, message.getMessage(), in, Integer.parseInt(message.getSenderId()));
            } else {
                sendNotification(message.unknow_contact_title, message.unknow_contact_notification, in, Integer.parseInt(message.getSenderId()));
            }

            messageReceivedEventSendToFlurry();
        }
    }

    /**
     * Saves a fetched package and shows the waiting messages once its files have been downloaded.
     * The queue is read before this message is added, so the snapshot holds only messages cached
     * by earlier calls for the same package. Category, series and the package row, marked not
     * downloaded, are written first, followed by cells and bubble positions. Then every asset URL
     * is downloaded, and completion replays the snapshot, then this message, then clears the
     * queue.
     */
    void insertdata(PackageDataResponse packageData, Message message) {

        ArrayList<Message> queuedMessages = getCachedMessages(message.getPackageId() + "");
        cacheMessage(message);
        ArrayList<String> files = new ArrayList<>();
        CATEGORY category = new CATEGORY();
        category.setCategory_id(packageData.getPackagedata().getCategoryId());
        category.setCategory_name(packageData.getPackagedata().getCategoryName());
        category.setCategory_status(CATEGORY.CATEGORY_STATUS.ACTIVE.toInt());
        TABLE_CATERGORY table_catergory = new TABLE_CATERGORY(mContext);
        table_catergory.insert(category);

        SERIES series = new SERIES();
        series.setSeries_status(packageData.getSeriesData().getSeriesStatus());
        series.setSeries_volumes_number(packageData.getSeriesData().getSeriesVolumesNumber());
        series.setSeries_release_year(packageData.getSeriesData().getSeriesReleaseYear());
        series.setSeries_copyright(packageData.getSeriesData().getSeriesCopyright());
        series.setSeries_icon(packageData.getSeriesData().getSeriesIcon());
        series.setSeries_name(packageData.getSeriesData().getSeriesName());
        series.setSeries_name_en(packageData.getSeriesData().getSeriesNameEn());
        series.setSeries_name_fr(packageData.getSeriesData().getSeriesNameFr());
        series.setSeries_name_kr(packageData.getSeriesData().getSeriesNameKr());
        series.setSeries_name_ja(packageData.getSeriesData().getSeriesNameJp());
        series.setSeries_id(packageData.getSeriesData().getId());
        series.setBubble_top(packageData.getSeriesData().getBubbleTop());
        series.setBubble_right(packageData.getSeriesData().getBubbleRight());
        series.setBubble_left(packageData.getSeriesData().getBubbleLeft());
        series.setBubble_bottom(packageData.getSeriesData().getBubbleBottom());
        series.setIos_tail(packageData.getSeriesData().getIosTail());
        series.setIos_bubble(packageData.getSeriesData().getIosBubble());
        series.setSeries_author_name(packageData.getSeriesData().getSeriesAuthorName());
        // The six bubble and tail images of the series are the first entries in the download list.
        // The font path and one picture per cell follow, so three cells give 6 + 1 + 3 = 10 files.
        files.add(packageData.getSeriesData().getBubbleTop());
        files.add(packageData.getSeriesData().getBubbleRight());
        files.add(packageData.getSeriesData().getBubbleLeft());
        files.add(packageData.getSeriesData().getBubbleBottom());
        files.add(packageData.getSeriesData().getIosTail());
        files.add(packageData.getSeriesData().getIosBubble());


        TABLE_SERIES table_series = new TABLE_SERIES(mContext);
        table_series.insert(series);

        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(packageData.getPackagedata().getId());
        packages.setPackage_ios_inapp_id(packageData.getPackagedata().getPackageIosInappId());
        packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.BOUGHT.toInt());
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        // The price goes through string concatenation before parsing, so numeric and text values
        // from the response are both accepted; a null price becomes "null" and throws
        // NumberFormatException.
        packages.setPackage_price(Double.parseDouble("" + packageData.getPackagedata().getPackagePrice()));
        packages.setPackage_no_of_cell(packageData.getPackagedata().getPackageNoOfCell());
        packages.setPackage_scene_desc(packageData.getPackagedata().getPackageSceneDesc());
        packages.setPackage_name(packageData.getPackagedata().getPackageName());
        packages.setPackage_name_en(packageData.getPackagedata().getPackageNameEn());
        packages.setPackage_name_fr(packageData.getPackagedata().getPackageNameFr());
        packages.setPackage_name_kr(packageData.getPackagedata().getPackageNameKr());
        packages.setPackage_name_ja(packageData.getPackagedata().getPackageNameJa());
        packages.setPackage_banner(packageData.getPackagedata().getPackageBanner());
        packages.setCategory_id(packageData.getPackagedata().getCategoryId());
        packages.setSeries_id(packageData.getPackagedata().getSeriesId());
        packages.setPackage_album_no(packageData.getPackagedata().getPackageAlbumNo());
        packages.setPackage_album_title(packageData.getPackagedata().getPackageAlbumTitle());
        packages.setPackage_is_paid(packageData.getPackagedata().getPackageIsPaid());
        packages.setPackage_andriod_inapp_id(packageData.getPackagedata().getPackageAndriodInappId());
        packages.setFont_min_size(packageData.getPackagedata().getFontMinSize());
        packages.setFont_max_size(packageData.getPackagedata().getFontMaxSize());
        packages.setFont_path(packageData.getPackagedata().getFontPath());
        packages.setPackage_version_id(packageData.getPackagedata().getPackage_version_id());
        packages.setPackage_beta_version_id(packageData.getPackagedata().getPackage_beta_version_id());

        files.add(packageData.getPackagedata().getFontPath());

        TABLE_PACKAGES table_packages = new TABLE_PACKAGES(mContext);
        table_packages.insert(packages);


        TABLE_CELLS table_cells = new TABLE_CELLS(mContext);
        List<CelldataItem> cells = packageData.getCelldata();

        TABLE_CELLS_POSITIONS table_cells_positions = new TABLE_CELLS_POSITIONS(mContext);

        // Each cell adds its picture to the download list and writes one cell row. Its bubble
        // data, when not null and not empty, adds one position row per item.
        for (int i = 0; i < cells.size(); i++) {
            CELLS cell = new CELLS();
            files.add(cells.get(i).getCellPic());
            cell.setNo_of_character(cells.get(i).getNoOfCharacter());
            cell.setPackage_id(cells.get(i).getPackageId());
            cell.setSeries_id(cells.get(i).getSeriesId());
            cell.setCell_width(cells.get(i).getCellWidth());
            cell.setCell_status(cells.get(i).getCellStatus());
            cell.setCell_pic(cells.get(i).getCellPic());
            cell.setCh_1(cells.get(i).getCh1());
            cell.setCh_1_en(cells.get(i).getCh1En());
            cell.setCh_1_fr(cells.get(i).getCh1Fr());
            cell.setCh_1_kr(cells.get(i).getCh1Kr());
            cell.setCh_1_ja(cells.get(i).getCh1Ja());
            cell.setCh_2(cells.get(i).getCh2());
            cell.setCh_2_en(cells.get(i).getCh2En());
            cell.setCh_2_fr(cells.get(i).getCh2Fr());
            cell.setCh_2_kr(cells.get(i).getCh2Kr());
            cell.setCh_2_ja(cells.get(i).getCh2Ja());
            cell.setCell_height(cells.get(i).getCellHeight());
            cell.setCell_id(cells.get(i).getId());
            cell.setPanel_id(cells.get(i).getPanelId());
            cell.setPanel(cells.get(i).getPanels());
            cell.setCell_version_id(cells.get(i).getCell_version_id());
            cell.setIs_beta(cells.get(i).getIs_beta());
            table_cells.insert(cell);
            if (cells.get(i).getBubleData() != null) {
                if (!cells.get(i).getBubleData().isEmpty()) {
                    for (int j = 0; j < cells.get(i).getBubleData().size(); j++) {
                        BubleDataItem bubleDataItem = cells.get(i).getBubleData().get(j);
                        CELLS_POSITIONS cells_positions = new CELLS_POSITIONS();
                        cells_positions.setCell_position_id(bubleDataItem.getId());
                        cells_positions.setCell_id(bubleDataItem.getCellId());
                        cells_positions.setBubble_priority(bubleDataItem.getBubblePriority());
                        cells_positions.setCell_ch_1(bubleDataItem.getCellCh1());
                        cells_positions.setCell_ch_2(bubleDataItem.getCellCh2());
                        cells_positions.setB1_max_x0(bubleDataItem.getB1MaxX0());
                        cells_positions.setB1_max_y0(bubleDataItem.getB1MaxY0());
                        cells_positions.setB1_max_x1(bubleDataItem.getB1MaxX1());
                        cells_positions.setB1_max_y1(bubleDataItem.getB1MaxY1());
                        cells_positions.setB1_min_x0(bubleDataItem.getB1MinX0());
                        cells_positions.setB1_min_y0(bubleDataItem.getB1MinY0());
                        cells_positions.setB1_min_x1(bubleDataItem.getB1MinX1());
                        cells_positions.setB1_min_y1(bubleDataItem.getB1MinY1());
                        cells_positions.setB2_max_x0(bubleDataItem.getB2MaxX0());
                        cells_positions.setB2_max_y0(bubleDataItem.getB2MaxY0());
                        cells_positions.setB2_max_x1(bubleDataItem.getB2MaxX1());
                        cells_positions.setB2_max_y1(bubleDataItem.getB2MaxY1());
                        cells_positions.setB2_min_x0(bubleDataItem.getB2MinX0());
                        cells_positions.setB2_min_y0(bubleDataItem.getB2MinY0());
                        cells_positions.setB2_min_x1(bubleDataItem.getB2MinX1());
                        cells_positions.setB2_min_y1(bubleDataItem.getB2MinY1());

                        // Tail positions arrive as strings. They are set only when present and
                        // non-empty, and a non-numeric value throws NumberFormatException.
                        if (bubleDataItem.getB1TailPosition() != null) {
                            if (!bubleDataItem.getB1TailPosition().isEmpty()) {
                                cells_positions.setB1_tail_position(Integer.parseInt(bubleDataItem.getB1TailPosition()));
                            }
                        }
                        if (bubleDataItem.getB2TailPosition() != null) {
                            if (!bubleDataItem.getB2TailPosition().isEmpty()) {
                                cells_positions.setB2_tail_position(Integer.parseInt(bubleDataItem.getB2TailPosition()));
                            }
                        }
                        table_cells_positions.insert(cells_positions);
                    }
                }
            }
        }


        String[] fileUrls = files.toArray(new String[files.size()]);

        // Files are saved under a folder named from the package id and the first cell's version
        // id, so cell data with no entries throws IndexOutOfBoundsException here, before any
        // download starts.
        FileLoader.multiFileDownload(mContext)
                .fromDirectory(packageData.getPackagedata().getId() + "/" + packageData.getCelldata().get(0).getCell_version_id(), 1)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFile, int current, int total) {
                        Log.e(TAG, "onProgress: " + current + " total files::" + total + " " + downloadedFile.getAbsolutePath());
                        // The download counts as complete when the current file index reaches the
                        // total, for example 10 of 10. Only then is the package row written again,
                        // now marked downloaded and with purchase status NOTBOUGHT instead of the
                        // BOUGHT written earlier.
                        if (current == total) {
                            Log.e(TAG, "onProgress: Done");

                            PACKAGES packages = new PACKAGES();
                            packages.setPackage_id(packageData.getPackagedata().getId());
                            packages.setPackage_ios_inapp_id(packageData.getPackagedata().getPackageIosInappId());
                            packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.NOTBOUGHT.toInt());
                            packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt());
                            packages.setPackage_price(Double.parseDouble("" + packageData.getPackagedata().getPackagePrice()));
                            packages.setPackage_no_of_cell(packageData.getPackagedata().getPackageNoOfCell());
                            packages.setPackage_scene_desc(packageData.getPackagedata().getPackageSceneDesc());
                            packages.setPackage_name(packageData.getPackagedata().getPackageName());
                            packages.setPackage_name_en(packageData.getPackagedata().getPackageNameEn());
                            packages.setPackage_name_fr(packageData.getPackagedata().getPackageNameFr());
                            packages.setPackage_name_kr(packageData.getPackagedata().getPackageNameKr());
                            packages.setPackage_name_ja(packageData.getPackagedata().getPackageNameJa());
                            packages.setPackage_banner(packageData.getPackagedata().getPackageBanner());
                            packages.setCategory_id(packageData.getPackagedata().getCategoryId());
                            packages.setSeries_id(packageData.getPackagedata().getSeriesId());
                            packages.setPackage_album_no(packageData.getPackagedata().getPackageAlbumNo());
                            packages.setPackage_album_title(packageData.getPackagedata().getPackageAlbumTitle());
                            packages.setPackage_is_paid(packageData.getPackagedata().getPackageIsPaid());
                            packages.setPackage_andriod_inapp_id(packageData.getPackagedata().getPackageAndriodInappId());
                            packages.setFont_min_size(packageData.getPackagedata().getFontMinSize());
                            packages.setFont_max_size(packageData.getPackagedata().getFontMaxSize());
                            packages.setFont_path(packageData.getPackagedata().getFontPath());
                            packages.setPackage_version_id(packageData.getPackagedata().getPackage_version_id());
                            packages.setPackage_beta_version_id(packageData.getPackagedata().getPackage_beta_version_id());


                            TABLE_PACKAGES tablePackages = new TABLE_PACKAGES(mContext);
                            tablePackages.insert(packages);
                            // Queued messages from earlier pushes are replayed before the current
                            // one, so their chat rows and notifications come first.
                            for (int j = 0; j < queuedMessages.size(); j++) {
                                onReceiveMessage(queuedMessages.get(j));
                            }
                            getInvitation("" + message.getPackageId(), message.getSenderId());
                            onReceiveMessage(message);
                            // The queue is cleared only after a completed download. If a download
                            // fails, the cached messages stay and are replayed by the next
                            // successful insertdata for the same package.
                            clearCachedMessages(message.getPackageId() + "");
                        }
                    }

                    @Override
                    public void onError(Exception e, int index) {
                        // A failed file reports only through the superclass handler, and the
                        // completion branch above does not run for that batch.
                        super.onError(e, index);
                    }
                })
                .loadMultiple(fileUrls);


    }

    /**
     * Appends the message to the Hawk list kept under PACKAGE_MESSAGE_CACHE plus the package id,
     * writing the whole list back each time; the first message for a package creates the list.
     */
    public void cacheMessage(Message message) {
        ArrayList<Message> messages = new ArrayList<>();
        if (Hawk.contains(ConstantValues.PACKAGE_MESSAGE_CACHE + message.getPackageId())) {
            messages = Hawk.get(ConstantValues.PACKAGE_MESSAGE_CACHE + message.getPackageId());
            messages.add(message);
            Hawk.put(ConstantValues.PACKAGE_MESSAGE_CACHE + message.getPackageId(), messages);
        } else {
            messages.add(message);
            Hawk.put(ConstantValues.PACKAGE_MESSAGE_CACHE + message.getPackageId(), messages);
        }
    }

    /**
     * Returns the stored queue for the package id, or a new empty list when none exists, so
     * callers can iterate without a null check.
     */
    public ArrayList<Message> getCachedMessages(String id) {
        if (Hawk.contains(ConstantValues.PACKAGE_MESSAGE_CACHE + id)) {
            return Hawk.get(ConstantValues.PACKAGE_MESSAGE_CACHE + id);
        } else {
            return new ArrayList<>();

        }
    }

    /**
     * Deletes the package's queue key only when it exists.
     */
    public void clearCachedMessages(String id) {
        if (Hawk.contains(ConstantValues.PACKAGE_MESSAGE_CACHE + id)) {
            Hawk.delete(ConstantValues.PACKAGE_MESSAGE_CACHE + id);
        }
    }

    /**
     * Posts package_id and sender_id to the invitation endpoint. Both the success and failure
     * callbacks do nothing, so the response does not affect local data.
     */
    void getInvitation(String packageId, String senderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_id", packageId);
        params.put("sender_id", senderId);

        RetrofitBuilder.getInstance().getRetrofit(mContext).invitationget(params).enqueue(new Callback<InvitationResponse>() {
            @Override
            public void onResponse(Call<InvitationResponse> call, Response<InvitationResponse> response) {
                if (response.isSuccessful()) {
                }
            }

            @Override
            public void onFailure(Call<InvitationResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Logs a "message_received" event with the logged-in user's phone number and id, read from
     * stored user info. It is called only after a chat row is inserted successfully.
     */
    public void messageReceivedEventSendToFlurry() {
        Map<String, String> messageReceivedParam = new HashMap<>();
        messageReceivedParam.put("user_phone", "" + HawkAppUtils.getInstance().getUserInfo().getData().getPhoneNo());
        messageReceivedParam.put("user_id", "" + HawkAppUtils.getInstance().getUserInfo().getData().getId());
        FlurryAgent.logEvent("message_received", messageReceivedParam);
        Log.e(TAG, "messageReceivedEventSendToFlurry: ");
    }
}
