/*
 * Runs one conversation with a single opponent. onCreate reads the opponent and flags from the
 * intent, setPackage builds one composer page per cell of the package for the stored character,
 * and loadChats turns the stored messages into rows for the adapter. Typed text is mirrored into
 * the visible page, and sendMessage turns it into a Message that send stores, publishes and pushes
 * before reloading the rows. The static chatActivity and the public on… callbacks let App reach
 * this screen from its own threads, so each callback hops to the UI thread. The lists cells and
 * fragments stay index-aligned with the pager positions.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;
import com.soldetix.Adapter.ChatAdapter;
import com.soldetix.App;
import com.soldetix.Fragments.FragmentCellItem;
import com.soldetix.Model.Chat.Chat;
import com.soldetix.Model.ContactResponse.DataItem;
import com.soldetix.Model.Message.Message;
import com.soldetix.Model.Push.PushResponse;
import com.soldetix.Model.room.Create.CreateRoomResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CHAT;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.PAST_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_CELLS;
import com.soldetix.Sqlite.Tables.TABLE_CHAT;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_PAST_CHAT;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;
import com.soldetix.Utils.PercentProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The conversation with one user, drawn as bubbles on the cells of a package, and the composer:
 * a pager of the package's cells for my character, the typed text showing in the bubble. A sent
 * message is stored, published on the opponent's channel and pushed. In start-chat mode (user
 * -2) the first message opens a random chat room instead.
 */
public class ChatActivity extends BaseAppCompatActivity {
    private static final String TAG = "ChatActivity";
    /**
     * Request code under which callers start this screen; in start-chat mode the result carries
     * the created room.
     */
    public static final int REQUEST_ROOM_CREATE = 501;
    private static final int REQUEST_PACKAGE_SELECT = 111;
    /**
     * Set on create and again on resume, so App callbacks can reach the open conversation.
     */
    public static ChatActivity chatActivity;

    CircleImageView ivUserProfile;
    TextView tvTitle;
    ImageView ivSeries;
    ImageView ivPastChats;
    RecyclerView rvChats;
    ViewPager viewPager;
    ImageView ivSwitchCharactre;
    EditText etMessage;
    ImageView ivSend;
    ImageView ivPrevious;
    ImageView ivNext;
    NestedScrollView llBottom;

    /**
     * The opponent; id -2 marks the start-chat row, for which a message creates a room instead of
     * being sent.
     */
    private DataItem user;
    private int package_id;
    /**
     * True only when the screen is started as a first chat; combined with user id -2 it selects
     * start-chat mode.
     */
    private boolean isNew;
    /**
     * The room the conversation came from; it is attached to the first message sent, then cleared.
     */
    private com.soldetix.Model.room.List.DataItem room;
    /**
     * When set, the first message sent is preceded by a package-change notice; the flag is cleared
     * after that one use.
     */
    private boolean isUpdatePackage;
    /**
     * Updated from App through onBlockUser; while true, sendMessage refuses to send.
     */
    private boolean isBlocked;
    private PACKAGES packages;
    /**
     * cells and fragments share the same order, one entry per pager page, so a single page index
     * selects both.
     */
    private final ArrayList<CELLS> cells = new ArrayList<>();
    private final ArrayList<FragmentCellItem> fragments = new ArrayList<>();
    /**
     * Each row holds one message, or a pair of matching texts from both characters; loadChats
     * refills it in place and then notifies the adapter that was given this list.
     */
    private final ArrayList<ArrayList<Chat>> rows = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * Whether the bubble being typed in is full, and the text length it took to fill it (told by
     * the composer fragment).
     */
    private boolean isReachedatMax;
    private int maxReachTextLenght;

    public static void startActivity(Activity activity, String package_id, DataItem user) {
        activity.startActivityForResult(intent(activity, package_id, user), REQUEST_ROOM_CREATE);
    }

    /**
     * Passing isNew true together with user id -2 makes the first message create a room instead of
     * being sent.
     */
    public static void startActivity(Activity activity, String package_id, boolean isNew, DataItem user) {
        Intent intent = intent(activity, package_id, user);
        intent.putExtra(ConstantValues.KEY_START_CHAT, isNew);
        activity.startActivityForResult(intent, REQUEST_ROOM_CREATE);
    }

    public static void startActivity(Activity activity, String package_id, int room_id, DataItem user,
                                     com.soldetix.Model.room.List.DataItem room, boolean isUpdatePackage) {
        // When isUpdatePackage is set, a package-change notice goes out before the first message,
        // and the room is echoed with that message.
        Intent intent = intent(activity, package_id, user);
        intent.putExtra(ConstantValues.KEY_ROOM_ID, room_id);
        intent.putExtra(ConstantValues.KEY_ROOM, room);
        intent.putExtra(ConstantValues.IS_UPDATE_PACKAGE, isUpdatePackage);
        activity.startActivityForResult(intent, REQUEST_ROOM_CREATE);
    }

    /**
     * Every way of opening this screen shares these two extras; PACKAGE_ID travels as a string and
     * is parsed in onCreate.
     */
    private static Intent intent(Activity activity, String package_id, DataItem user) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(ConstantValues.PACKAGE_ID, package_id);
        intent.putExtra(ConstantValues.USER, user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        chatActivity = this;
        // user must be present; the title, the publish channel and every storage key depend on it.
        user = (DataItem) getIntent().getSerializableExtra(ConstantValues.USER);
        isNew = getIntent().getBooleanExtra(ConstantValues.KEY_START_CHAT, false);
        room = (com.soldetix.Model.room.List.DataItem) getIntent().getSerializableExtra(ConstantValues.KEY_ROOM);
        isUpdatePackage = getIntent().getBooleanExtra(ConstantValues.IS_UPDATE_PACKAGE, false);
        tvTitle.setText(user.getName());
        Glide.with(this).load(user.getProfilePic())
                .apply(new RequestOptions().placeholder(R.drawable.ic_user_default).error(R.drawable.ic_user_default))
                .into(ivUserProfile);
        rvChats.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(this, rows, new ChatAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int index) {
            }

            @Override
            public void onDetail(int index) {
            }
        });
        rvChats.setAdapter(chatAdapter);
        // Each keystroke is copied to the visible page, so the bubble shows the text as it is
        // typed.
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                FragmentCellItem fragment = currentFragment();
                if (fragment != null) fragment.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text is pushed only to the current page, so a newly shown page receives the draft here;
        // for example, typing "hi" on page 0 and swiping to page 1 puts "hi" into page 1's bubble
        // too.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragments.get(position).setText(etMessage.getText().toString());
            }
        });
        // PACKAGE_ID must be a numeric string, or parseInt throws NumberFormatException.
        setPackage(Integer.parseInt(getIntent().getStringExtra(ConstantValues.PACKAGE_ID)));
        loadChats();
    }

    /**
     * Builds the composer for the package: its cells for my character in this conversation.
     */
    void setPackage(int package_id) {
        this.package_id = package_id;
        packages = new TABLE_PACKAGES(this).getByPackageID(package_id);
        // Reads the character last used with this opponent in this package, as saved by send; a
        // new conversation defaults to CH_1.
        int ch = Hawk.get(ConstantValues.CHAT_CH_KEY + package_id + user.getId(), CHAT.CH.CH_1.toInt());
        cells.clear();
        // Only the cells drawn for that character become pages.
        cells.addAll(new TABLE_CELLS(this).getByPackageIDandCH(package_id, ch));
        fragments.clear();
        // The per-opponent priority from Hawk, 0 when none was stored, is handed to every page.
        int priority = Hawk.get(ConstantValues.PRIORITY + user.getId(), 0);
        for (int i = 0; i < cells.size(); i++) {
            // Each page starts with empty text and knows its own index i.
            fragments.add(FragmentCellItem.newInstance(cells.get(i), "", ch, packages, priority, i));
        }
        // A new adapter is built each time, so a package change replaces every page; only the
        // visible page is resumed.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    FragmentCellItem currentFragment() {
        // Returns null when the package has no cells for the character; callers then treat the
        // screen as having nothing to send or switch.
        return fragments.isEmpty() ? null : fragments.get(viewPager.getCurrentItem());
    }

    /**
     * Shows the stored conversation, two messages of the same cell and position in one row.
     */
    void loadChats() {
        rows.clear();
        for (Chat chat : new TABLE_CHAT(this).getByUser(user.getId())) {
            // A message can pair only with the last row, and only while that row still holds a
            // single message.
            ArrayList<Chat> last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            CHAT c = chat.getChat();
            // A message joins the last row when both are texts on the same cell and position but
            // from different characters. For example, ch 1 on cell 4 position 2 followed by ch 2
            // on cell 4 position 2 gives one row of two, and a third such text starts a new row.
            if (last != null && last.size() == 1 && c.getMessage_type() == CHAT.MESSAGE_TYPE.TEXT.toInt()
                    && last.get(0).getChat().getMessage_type() == c.getMessage_type()
                    && last.get(0).getChat().getCell_id() == c.getCell_id()
                    && last.get(0).getChat().getCell_position_id() == c.getCell_position_id()
                    && last.get(0).getChat().getCh() != c.getCh()) {
                last.add(chat);
            } else if (c.getMessage_type() != CHAT.MESSAGE_TYPE.TEXT.toInt() || chat.getCells() != null) {
                ArrayList<Chat> row = new ArrayList<>();
                row.add(chat);
                rows.add(row);
            }
        }
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the newest row; this is skipped on an empty list, where position -1 would be
        // invalid.
        if (!rows.isEmpty()) rvChats.scrollToPosition(rows.size() - 1);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserProfile:
                ContactDetailActivity.startActivity(this, user.getName(), user.getPhoneNo(), user.getProfilePic(), user.getId());
                break;
            case R.id.ivSeries:
                SeriesListActivity.startActicity(this, user);
                break;
            case R.id.ivPastChats:
                finish();
                break;
            case R.id.iv_switch_charactre:
                // Switching character acts on the visible page only.
                if (currentFragment() != null) currentFragment().changeCharacter();
                break;
            case R.id.iv_send:
                sendMessage();
                break;
            case R.id.ivPrevious:
                // The bounds checks keep the pager between page 0 and the last page.
                if (viewPager.getCurrentItem() > 0) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.ivNext:
                if (viewPager.getCurrentItem() < fragments.size() - 1) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }

    void sendMessage() {
        String text = etMessage.getText().toString().trim();
        FragmentCellItem fragment = currentFragment();
        // After the trim, text made only of whitespace counts as empty.
        if (text.isEmpty() || fragment == null) {
            showToast(getString(R.string.str_type_a_message));
            return;
        }
        if (isBlocked) {
            showOKAlert(getString(R.string.str_you_are_blocked), null);
            return;
        }
        // The pager index picks the cell, which relies on cells and fragments being in the same
        // order.
        CELLS cell = cells.get(viewPager.getCurrentItem());
        Message msg = message(Message.Type.MESSAGE.toInt(), text);
        msg.setCellId(cell.getCell_id());
        msg.setCellPositionID(fragment.getSelectedPositionID());
        // The same selected character is stored twice: as a number in ch and as text in character.
        msg.setCh(fragment.getSelectedCharacter());
        msg.setCharacter("" + fragment.getSelectedCharacter());
        // Start-chat mode stops here: nothing is stored or published, and the draft stays in the
        // box while createRoom runs.
        if (isNew && user.getId() == -2) {
            createRoom(msg);
            return;
        }
        if (isUpdatePackage) {
            isUpdatePackage = false;
            // The notice is sent first with its own timetoken. Adding 10000 puts the text one
            // millisecond later on the timetoken scale, so it sorts after the notice even when
            // both are made in the same millisecond.
            Message update = message(Message.Type.UPDATE.toInt(), getString(R.string.str_changed_package, packages.getPackage_name()));
            send(update);
            msg.setTimetoken(update.getTimetoken() + 10000);
        }
        if (room != null) {
            // Copies the room into the message's own room type; room is then cleared so only this
            // first message carries it.
            com.soldetix.Model.Message.room echo = new com.soldetix.Model.Message.room();
            echo.setId(room.getId());
            echo.setMessage(room.getMessage());
            echo.setCharacter(room.getCharacter());
            echo.setPackage_id(room.getPackageId());
            echo.setSeries_id(room.getSeriesId());
            echo.setCell_id(room.getCellId());
            echo.setCell_position_id(room.getCell_position_id());
            msg.setRoom(echo);
            room = null;
        }
        send(msg);
        // Clearing the box also clears the visible bubble through the text watcher.
        etMessage.setText("");
    }

    Message message(int type, String text) {
        Message msg = new Message();
        msg.setMessageType(type);
        msg.setMessage(text);
        // The sender fields come from the signed-in user's stored profile.
        msg.setSenderId("" + HawkAppUtils.getInstance().getUserInfo().getData().getId());
        msg.setUserid("" + user.getId());
        msg.setPhone(HawkAppUtils.getInstance().getUserInfo().getData().getPhoneNo());
        msg.setSender_name(HawkAppUtils.getInstance().getUserInfo().getData().getName());
        msg.setPackageId(package_id);
        msg.setSeriesId(packages.getSeries_id());
        msg.setPackageversion(packages.getPackage_version_id());
        // Milliseconds times 10000 gives a timetoken in PubNub's units of tenths of a microsecond;
        // send also uses it as the local chat id.
        msg.setTimetoken(System.currentTimeMillis() * 10000);
        return msg;
    }

    /**
     * Stores the message as mine, sets the keys the receivers read, publishes it on the
     * opponent's channel and asks the server to push it.
     */
    void send(Message msg) {
        CHAT chat = new CHAT();
        chat.setChat_id(msg.getTimetoken());
        chat.setUser_id(user.getId());
        chat.setPackage_id(msg.getPackageId());
        chat.setSeries_id(msg.getSeriesId());
        chat.setCell_id(msg.getCellId());
        chat.setCell_position_id(msg.getCellPositionID());
        chat.setCh(msg.getCh());
        chat.setCharacter(msg.getCharacter());
        chat.setMessage(msg.getMessage());
        chat.setMessage_type(msg.getMessageType());
        chat.setFrom_me(CHAT.FROM.ME.toInt());
        // The message is stored as sent and from me before publishing, so the bubble appears
        // whatever the network outcome.
        chat.setMessage_status(CHAT.MESSAGE_STATUS.SENT.toInt());
        new TABLE_CHAT(this).insert(chat);
        PAST_CHAT pastChat = new PAST_CHAT();
        pastChat.setUser_id(user.getId());
        pastChat.setMessage(msg.getMessage());
        pastChat.setChat_id(msg.getTimetoken());
        TABLE_PAST_CHAT tablePastChat = new TABLE_PAST_CHAT(this);
        // Keeps one past-chat row per opponent: it is inserted the first time, then overwritten
        // with the latest message.
        if (tablePastChat.getByID(user.getId()) == null) tablePastChat.insert(pastChat);
        else tablePastChat.update(pastChat);
        // Only real messages update the saved character, so a package-change notice doesn't
        // overwrite it.
        if (msg.getMessageType() == Message.Type.MESSAGE.toInt()) {
            Hawk.put(ConstantValues.CHAT_CH_KEY + package_id + user.getId(), msg.getCh());
        }
        // Remembers the package for this opponent. The publish that follows goes to the channel
        // named by the opponent's id and is kept in PubNub history because of shouldStore; its
        // outcome is only logged.
        Hawk.put(ConstantValues.CHAT_PACKAGE + user.getId(), package_id);
        ((App) getApplication()).getPubnub().publish().channel("" + user.getId()).message(msg).shouldStore(true)
                .async(new PNCallback<PNPublishResult>() {
                    @Override
                    public void onResponse(PNPublishResult result, PNStatus status) {
                        Log.e(TAG, "publish: " + status.isError());
                    }
                });
        // The push body for the server holds the recipient, sender, title and text, plus the whole
        // message as JSON under data.
        HashMap<String, Object> push = new HashMap<>();
        push.put("user_id", user.getId());
        push.put("sender_id", msg.getSenderId());
        push.put("title", msg.getSender_name());
        push.put("message", msg.getMessage());
        push.put("data", new com.google.gson.Gson().toJson(msg));
        // The push reply is ignored, and a failure only prints the stack trace.
        RetrofitBuilder.getInstance().getRetrofit(this).sendPushnotification(push).enqueue(new Callback<PushResponse>() {
            @Override
            public void onResponse(Call<PushResponse> call, Response<PushResponse> response) {
            }

            @Override
            public void onFailure(Call<PushResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
        // Reloads at once, so the stored message shows without waiting for the network callbacks.
        loadChats();
    }

    /**
     * Start-chat mode: the message opens a random chat room, and the past chats are told so.
     */
    void createRoom(Message msg) {
        // When offline, isConnectedToInternet has already shown the toast.
        if (!isConnectedToInternet()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("package_id", "" + msg.getPackageId());
        map.put("series_id", "" + msg.getSeriesId());
        map.put("cell_id", "" + msg.getCellId());
        map.put("cell_position_id", "" + msg.getCellPositionID());
        map.put("character", msg.getCharacter());
        map.put("message", msg.getMessage());
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).docreateRoom(map).enqueue(new Callback<CreateRoomResponse>() {
            @Override
            public void onResponse(Call<CreateRoomResponse> call, Response<CreateRoomResponse> response) {
                mProgressDialog.dismiss();
                // Success needs both a 2xx reply and success in the body; the caller then receives
                // the room id and series id under RESULT_OK.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra(ConstantValues.KEY_CREATED_ROOM, response.body().getData().getId());
                    intent.putExtra(ConstantValues.SERIES_ID, msg.getSeriesId());
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (response.isSuccessful()) {
                    showOKAlert(response.body().getMessage(), null);
                }
            }

            @Override
            public void onFailure(Call<CreateRoomResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * A package picked through the series screens: the conversation goes on in it, and the
     * opponent is told with a package-change message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PACKAGE_SELECT && resultCode == RESULT_OK && data.hasExtra(ConstantValues.PACKAGE_ID)) {
            int selected = Integer.parseInt(data.getStringExtra(ConstantValues.PACKAGE_ID));
            // Picking the current package again changes nothing.
            if (selected != package_id) {
                // setPackage rebuilds the pages before the notice is built, so the notice carries
                // the new package's name, series and version.
                setPackage(selected);
                // Start-chat mode gets no notice, since it sends nothing until createRoom.
                if (!(isNew && user.getId() == -2)) send(message(Message.Type.UPDATE.toInt(), getString(R.string.str_changed_package, packages.getPackage_name())));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatActivity = this;
        ((App) getApplication()).onConversationResumed(this);
        // Takes back the static reference, tells App this conversation is visible, then reloads
        // the rows and sends read receipts for unread messages.
        onRecieveMessage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((App) getApplication()).onConversationPaused();
    }

    public void setReachedatMax(boolean reachedatMax) {
        isReachedatMax = reachedatMax;
    }

    public void setMaxReachTextLenght(int maxReachTextLenght) {
        this.maxReachTextLenght = maxReachTextLenght;
    }

    public int getCurrentUserId() {
        return user.getId();
    }

    public void onConnectionStart() {
        // Sending is disabled while App's connection is being set up; these calls may come from
        // other threads, hence runOnUiThread.
        runOnUiThread(() -> ivSend.setEnabled(false));
    }

    public void onConnectionEnd(boolean hasMessages) {
        runOnUiThread(() -> ivSend.setEnabled(true));
    }

    public void onReadDeliveredRecieved(boolean isRead, List<String> ids) {
        runOnUiThread(this::loadChats);
    }

    public void onBlockUser(Boolean blocked) {
        runOnUiThread(() -> {
            // A null value counts as not blocked.
            isBlocked = blocked != null && blocked;
            if (isBlocked) showToast(getString(R.string.str_you_are_blocked));
        });
    }

    public void onStartDownloadPackage() {
        runOnUiThread(() -> mPercentProgressDialog.show());
    }

    public void onProgressDownloadPackage(final int progress, final int totalFiles) {
        runOnUiThread(() -> {
            // Progress can arrive without a start call, so the dialog is shown if needed; for
            // example, progress 3 with totalFiles 10 is passed on as it is.
            if (!mPercentProgressDialog.isShowing()) mPercentProgressDialog.show();
            mPercentProgressDialog.setCircularProgress(progress, totalFiles);
            mPercentProgressDialog.setText(getString(R.string.str_downloading_toon));
        });
    }

    public void onFinishedDownloadPackage() {
        runOnUiThread(() -> {
            mPercentProgressDialog.dismiss();
            // Reloads the rows once the package is in place.
            loadChats();
        });
    }

    public PercentProgressDialog getPercentProgress() {
        return mPercentProgressDialog;
    }

    /**
     * Shows the new messages and tells the opponent that those from them have been read.
     */
    public void onRecieveMessage() {
        runOnUiThread(() -> {
            loadChats();
            App app = (App) getApplication();
            // Without a PubNub client, no receipts are sent, but the rows are still reloaded.
            if (app.getPubnub() == null) return;
            // Each unread id from this opponent gets a read receipt addressed to the opponent.
            for (String id : new TABLE_CHAT(this).getUnreadMessages(user.getId())) {
                app.sendReadMessage(id, "" + user.getId());
            }
        });
    }

    public void onReadRecieptSent() {
        runOnUiThread(this::loadChats);
    }
}
