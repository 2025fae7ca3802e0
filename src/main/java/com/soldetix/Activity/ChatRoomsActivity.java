/*
 * Lists chat rooms filtered by a series id or a category id from the launching intent, and lets
 * the user join a room, delete one they started, or open the room creator's profile. Joining runs
 * as a chain of asynchronous calls: joinRoom, then checkBlockUser, then BlockUnBlock if the
 * creator is blocked, then either getPackageData, insertdata and downloadFiles when the room's
 * package is not stored locally, or startChat directly. Every step reads the shared field
 * selected_room_dataItem, which onSelect sets before the chain starts. startChat writes the
 * opening message, contact and past-chat rows to local SQLite tables and returns the room to the
 * caller through setResult. The toolbar icons close the screen with other result flags.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.soldetix.Adapter.RoomAdapter;
import com.soldetix.App;
import com.soldetix.Model.Block.BlockResponse;
import com.soldetix.Model.CheckBlock.CheckBlockResponse;
import com.soldetix.Model.PackageData.BubleDataItem;
import com.soldetix.Model.PackageData.CelldataItem;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.room.Join.JoinRoomResponse;
import com.soldetix.Model.room.List.DataItem;
import com.soldetix.Model.room.List.RoomListResponse;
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
import com.soldetix.Utils.HawkAppUtils;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inherits mContext, the two progress dialogs, the alert and toast helpers and the connectivity
 * check used below from BaseAppCompatActivity, since none of them is declared here.
 */
public class ChatRoomsActivity extends BaseAppCompatActivity {
    /**
     * Request code passed to startActivityForResult by both static starters, so the caller
     * receives this screen's setResult intent under this code.
     */
    public static final int REQUEST_PACKAGE_SELECT = 111;
    public static String TAG = "ChatRoomsActivity";
    /**
     * Handed to RoomAdapter once and never reassigned; getRoomlist clears and refills it in place,
     * then the adapter is notified.
     */
    private List<DataItem> dataItemList = new ArrayList<>();
    /**
     * Created on the first successful list load in setRecyclerView and reused on every later load.
     */
    private RoomAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.rvRoomList)
    RecyclerView rvRoomList;
    @BindView(R.id.ivSeries)
    ImageView ivSeries;
    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;
    @BindView(R.id.ivUserProfile)
    CircleImageView ivUserProfile;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Each starter sets only one of these extras, so the other stays null; getRoomlist sends
     * whichever is non-null as a filter.
     */
    private String series_id, category_id;
    /**
     * Contact passed in by the caller; its fields are used directly when the profile icon is
     * tapped.
     */
    com.soldetix.Model.ContactResponse.DataItem user;
    /**
     * Room chosen in onSelect; read by every step of the join chain through to startChat, so it
     * must be assigned before joinRoom runs.
     */
    private DataItem selected_room_dataItem;

    /**
     * onCreate sets this to false when a category_id is present; the value reaches RoomAdapter
     * only when the adapter is first created.
     */
    boolean bySeries = true;

    /**
     * Opens the list filtered by series, putting the id under the "data" extra that onCreate reads
     * into series_id; REORDER_TO_FRONT brings an existing instance forward rather than stacking a
     * new one.
     */
    public static void startActicity(Activity mContext, String series_id, com.soldetix.Model.ContactResponse.DataItem user) {
        Intent intent = new Intent(mContext, ChatRoomsActivity.class);
        intent.putExtra("data", series_id);
        intent.putExtra(ConstantValues.USER, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    /**
     * Same as startActicity but filters by category, which also makes onCreate swap the series
     * icon and set bySeries to false.
     */
    public static void startActivityByRoom(Activity mContext, String category_id, com.soldetix.Model.ContactResponse.DataItem user) {
        Intent intent = new Intent(mContext, ChatRoomsActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra(ConstantValues.USER, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    /**
     * Reads the filter and the contact from the intent, adjusts the series icon for category mode,
     * then loads the list; the same load runs again on every swipe-to-refresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatrooms);
        // Views are bound here, before swRefresh, ivSeries and the other bound fields are touched
        // below.
        ButterKnife.bind(this);
        series_id = getIntent().getStringExtra("data");

        category_id = getIntent().getStringExtra("category_id");

        if (category_id != null) {
            ivSeries.setImageResource(R.drawable.ic_mood);
            bySeries = false;

        }
        user = (com.soldetix.Model.ContactResponse.DataItem) getIntent().getSerializableExtra(ConstantValues.USER);
        // The profile slot shows a fixed drawable, not the contact's picture.
        Glide.with(this).load(R.drawable.ic_join_chat).into(ivUserProfile);

        // This first load shows the blocking progress dialog, because the swipe indicator is not
        // refreshing yet.
        getRoomlist();
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRoomlist();
            }
        });

        tvTitle.setText(getString(R.string.str_join_random_chat));

    }

    /**
     * The series icon and the past chats icon both close the screen and report back through a
     * result intent: the series icon with RESULT_CANCELED and series-listing flags, the past chats
     * icon with RESULT_OK and IS_PAST_CHAT.
     */
    @OnClick({R.id.ivSeries, R.id.ivPastChats, R.id.ivUserProfile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSeries:
                Intent intent = new Intent();
                intent.putExtra(ConstantValues.KEEP_SERIES, true);
                intent.putExtra(ConstantValues.FROM_CHAT, false);
                intent.putExtra(ConstantValues.SERIES_LISTING, true);
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.ivUserProfile:
                ContactDetailActivity.startActivity(this, user.getName(), user.getPhoneNo(), user.getProfilePic(), user.getId());
                break;
            case R.id.ivPastChats:
                Intent returnIntent = new Intent();
                returnIntent.putExtra(ConstantValues.IS_PAST_CHAT, true);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * Runs after each successful list load; sets a new vertical layout manager every time but
     * builds the adapter and its click listener only once, then notifies it of the refilled list.
     */
    void setRecyclerView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvRoomList.setLayoutManager(mLayoutManager);
        if (adapter == null) {
            adapter = new RoomAdapter(ChatRoomsActivity.this, dataItemList, bySeries, new RoomAdapter.OnItemClickListener() {
                @Override
                public void openProfile(int position) {
                    // Tapping one's own room does nothing: the creator id is compared with the
                    // logged-in user's id held by HawkAppUtils.
                    if (dataItemList.get(position).getUserId() == HawkAppUtils.getInstance().getUserInfo().getData().getId()) {
                        return;
                    }
                    TABLE_CONTACTS tableContacts = new TABLE_CONTACTS(mContext);
                    CONTACTS contact = tableContacts.getByID(dataItemList.get(position).getUserId());
                    if (contact != null) {
                        // A stored contact opens under its username when is_local is 0 and under
                        // its phone-book name otherwise.
                        ContactDetailActivity.startActivity(ChatRoomsActivity.this, contact.getIs_local() == 0 ? contact.getUsername() : contact.getContact_name(), contact.getContact_no(), contact.getProfile_pic(), contact.getUser_id());

                    } else {
                        // An unknown creator is first saved as a registered, non-local contact;
                        // the room carries only a name, so that name also fills the contact number
                        // and username.
                        CONTACTS newContact = new CONTACTS();
                        newContact.setContact_name(dataItemList.get(position).getName());
                        newContact.setUser_id(dataItemList.get(position).getUserId());
                        newContact.setContact_no(dataItemList.get(position).getName());
                        newContact.setIs_register(CONTACTS.REGISTERED.YES.name());
                        newContact.setProfile_pic(dataItemList.get(position).getProfilePic());
                        newContact.setUsername(dataItemList.get(position).getName());
                        newContact.setChat_language(dataItemList.get(position).getLanguage());
                        newContact.setIs_local(0);
                        tableContacts.insertOrupdate(newContact);
                        ContactDetailActivity.startActivity(ChatRoomsActivity.this, newContact.getIs_local() == 0 ? newContact.getUsername() : newContact.getContact_name(), newContact.getContact_no(), newContact.getProfile_pic(), newContact.getUser_id());
                    }
                }

                @Override
                public void onSelect(int position) {
                    // Rooms flagged by isDeleteButton ask to be deleted instead of joined.
                    if (!dataItemList.get(position).isDeleteButton()) {
                        // Stored before joining because every later callback in the chain reads
                        // this field rather than receiving the room as a parameter.
                        selected_room_dataItem = dataItemList.get(position);
                        joinRoom("" + selected_room_dataItem.getId());
                    } else {
                        showPositiveNegativeAlertwithTitle(getString(R.string.str_you_started_this_random_chat), getString(R.string.str_do_you_want_to_delete_it), getString(R.string.str_yes), getString(R.string.str_no), new onDialogClickListener() {

                            @Override
                            public void onPositive() {
                                deleteRoom(dataItemList.get(position).getId());
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    }


                }
            });
            rvRoomList.setAdapter(adapter);
        }


        adapter.notifyDataSetChanged();
    }


    /**
     * Fetches rooms for the current filter and replaces dataItemList with them; the blocking
     * progress dialog is shown only when the load was not started by a swipe, since a swipe
     * already shows its own indicator.
     */
    public void getRoomlist() {
        HashMap<String, String> options = new HashMap<>();

        if (series_id != null)
            options.put("series_id", "" + series_id);
        if (category_id != null)
            options.put("category_id", "" + category_id);
        if (!swRefresh.isRefreshing())
            mProgressDialog.show();

        RetrofitBuilder.getInstance().getRetrofit(this).getRoomList(options).enqueue(new Callback<RoomListResponse>() {
            @Override
            public void onResponse(Call<RoomListResponse> call, Response<RoomListResponse> response) {
                mProgressDialog.dismiss();
                // The list is cleared and the adapter notified before the response is checked, so
                // an unsuccessful reply leaves the list empty with tvEmpty shown.
                dataItemList.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                if (swRefresh.isRefreshing())
                    swRefresh.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        RoomListResponse roomListResponse = response.body();

                        // setRecyclerView runs only on this success path, so the adapter does not
                        // exist until the first successful load.
                        dataItemList.addAll(response.body().getData());
                        setRecyclerView();
                        // An empty data list on success still shows tvEmpty, the same as an
                        // unsuccessful reply.
                        if (response.body().getData().isEmpty()) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        } else
                            tvEmpty.setVisibility(View.GONE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<RoomListResponse> call, Throwable t) {
                // On a network failure nothing was cleared, so the previous list stays visible and
                // tvEmpty keeps its last state.
                t.printStackTrace();
                mProgressDialog.dismiss();
                if (swRefresh.isRefreshing())
                    swRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Asks the server to remove the room with this id; only success gives feedback, while an
     * unsuccessful reply just closes the dialog.
     */
    private void deleteRoom(int id) {
        HashMap<String, String> options = new HashMap<>();
        options.put("room_id", "" + id);
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).deleteRoom(options).enqueue(new Callback<JoinRoomResponse>() {
            @Override
            public void onResponse(Call<JoinRoomResponse> call, Response<JoinRoomResponse> response) {

                // Success needs an HTTP success code, a body and the body's own success flag.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    showToast(getString(R.string.str_chat_has_been_deleted));
                    // the reload takes over the progress dialog
                    getRoomlist();
                } else {
                    mProgressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<JoinRoomResponse> call, Throwable t) {
                t.printStackTrace();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the series, package and cell definitions of the room's package and hands them to
     * insertdata, which stores them and starts the downloads. Reached from checkBlockUser or
     * BlockUnBlock when the package is not downloaded yet; an unsuccessful or failed reply only
     * closes the dialog and the join chain stops there.
     */
    void getPackageData(DataItem packagedata) {
        mProgressDialog.show();
        HashMap<String, String> options = new HashMap<>();
        options.put("series_id", "" + packagedata.getSeriesId());
        options.put("package_id", "" + packagedata.getPackageId());
        RetrofitBuilder.getInstance().getRetrofit(this).getPackageData(options).enqueue(new Callback<PackageDataResponse>() {
            @Override
            public void onResponse(Call<PackageDataResponse> call, Response<PackageDataResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body().isSuccess()) {
                    insertdata(response.body(), packagedata);
                }
            }

            @Override
            public void onFailure(Call<PackageDataResponse> call, Throwable t) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Writes the category, series, package, cells and bubble positions into SQLite, collecting
     * every remote file path the package needs into links along the way. The package row is saved
     * here as bought but not downloaded; downloadFiles writes it again with downloaded status once
     * every file has arrived.
     */
    void insertdata(PackageDataResponse packageDataResponse, DataItem dataItem) {
        // Links are collected in this order: six series bubble images, the font path, then one
        // picture per cell, so a package with 10 cells yields 17 links.
        ArrayList<String> links = new ArrayList<>();
        CATEGORY category = new CATEGORY();
        category.setCategory_id(packageDataResponse.getPackagedata().getCategoryId());
        category.setCategory_name(packageDataResponse.getPackagedata().getCategoryName());
        // The category is saved as active whatever the response holds.
        category.setCategory_status(CATEGORY.CATEGORY_STATUS.ACTIVE.toInt());
        new TABLE_CATERGORY(this).insert(category);
        SERIES series = new SERIES();
        series.setSeries_status(packageDataResponse.getSeriesData().getSeriesStatus());
        series.setSeries_volumes_number(packageDataResponse.getSeriesData().getSeriesVolumesNumber());
        series.setSeries_release_year(packageDataResponse.getSeriesData().getSeriesReleaseYear());
        series.setSeries_copyright(packageDataResponse.getSeriesData().getSeriesCopyright());
        series.setSeries_icon(packageDataResponse.getSeriesData().getSeriesIcon());
        series.setSeries_name(packageDataResponse.getSeriesData().getSeriesName());
        series.setSeries_name_en(packageDataResponse.getSeriesData().getSeriesNameEn());
        series.setSeries_name_fr(packageDataResponse.getSeriesData().getSeriesNameFr());
        series.setSeries_name_kr(packageDataResponse.getSeriesData().getSeriesNameKr());
        series.setSeries_name_ja(packageDataResponse.getSeriesData().getSeriesNameJp());
        series.setSeries_id(packageDataResponse.getSeriesData().getId());
        series.setBubble_top(packageDataResponse.getSeriesData().getBubbleTop());
        series.setBubble_right(packageDataResponse.getSeriesData().getBubbleRight());
        series.setBubble_left(packageDataResponse.getSeriesData().getBubbleLeft());
        series.setBubble_bottom(packageDataResponse.getSeriesData().getBubbleBottom());
        series.setIos_tail(packageDataResponse.getSeriesData().getIosTail());
        series.setIos_bubble(packageDataResponse.getSeriesData().getIosBubble());
        series.setSeries_author_name(packageDataResponse.getSeriesData().getSeriesAuthorName());

        // A failed series insert is only logged; the method carries on with the package and cells.
        if (!new TABLE_SERIES(this).insert(series)) {
            Log.e(TAG, "insertdata: series no inserted......");
        }

        // The six series bubble images are queued first, so they sit at the start of the download
        // list.
        links.add(packageDataResponse.getSeriesData().getBubbleTop());
        links.add(packageDataResponse.getSeriesData().getBubbleRight());
        links.add(packageDataResponse.getSeriesData().getBubbleLeft());
        links.add(packageDataResponse.getSeriesData().getBubbleBottom());
        links.add(packageDataResponse.getSeriesData().getIosTail());
        links.add(packageDataResponse.getSeriesData().getIosBubble());
        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(packageDataResponse.getPackagedata().getId());
        packages.setPackage_ios_inapp_id(packageDataResponse.getPackagedata().getPackageIosInappId());
        packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.BOUGHT.toInt());
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        // The price is turned into text and parsed, so a value such as 2.5 is stored as the double
        // 2.5; text that is not a number throws NumberFormatException here.
        packages.setPackage_price(Double.parseDouble("" + packageDataResponse.getPackagedata().getPackagePrice()));
        packages.setPackage_no_of_cell(packageDataResponse.getPackagedata().getPackageNoOfCell());
        packages.setPackage_scene_desc(packageDataResponse.getPackagedata().getPackageSceneDesc());
        packages.setPackage_name(packageDataResponse.getPackagedata().getPackageName());
        packages.setPackage_name_en(packageDataResponse.getPackagedata().getPackageNameEn());
        packages.setPackage_name_fr(packageDataResponse.getPackagedata().getPackageNameFr());
        packages.setPackage_name_kr(packageDataResponse.getPackagedata().getPackageNameKr());
        packages.setPackage_name_ja(packageDataResponse.getPackagedata().getPackageNameJa());
        packages.setPackage_banner(packageDataResponse.getPackagedata().getPackageBanner());
        packages.setCategory_id(packageDataResponse.getPackagedata().getCategoryId());
        packages.setSeries_id(packageDataResponse.getPackagedata().getSeriesId());
        packages.setPackage_album_no(packageDataResponse.getPackagedata().getPackageAlbumNo());
        packages.setPackage_album_title(packageDataResponse.getPackagedata().getPackageAlbumTitle());
        packages.setPackage_is_paid(packageDataResponse.getPackagedata().getPackageIsPaid());
        packages.setPackage_andriod_inapp_id(packageDataResponse.getPackagedata().getPackageAndriodInappId());
        packages.setFont_min_size(packageDataResponse.getPackagedata().getFontMinSize());
        packages.setFont_max_size(packageDataResponse.getPackagedata().getFontMaxSize());
        packages.setFont_path(packageDataResponse.getPackagedata().getFontPath());
        packages.setPackage_version_id(packageDataResponse.getPackagedata().getPackage_version_id());
        packages.setPackage_beta_version_id(packageDataResponse.getPackagedata().getPackage_beta_version_id());
        // The font file is queued after the bubble images and before any cell picture.
        links.add(packageDataResponse.getPackagedata().getFontPath());
        new TABLE_PACKAGES(this).insert(packages);


        TABLE_CELLS table_cells = new TABLE_CELLS(this);
        List<CelldataItem> celldataItems = packageDataResponse.getCelldata();

        TABLE_CELLS_POSITIONS table_cells_positions = new TABLE_CELLS_POSITIONS(this);
        // Each cell adds its picture to links and one CELLS row, then one CELLS_POSITIONS row per
        // bubble entry; a null or empty bubble list adds no positions.
        for (int i = 0; i < celldataItems.size(); i++) {
            CELLS cells = new CELLS();
            links.add(celldataItems.get(i).getCellPic());
            cells.setNo_of_character(celldataItems.get(i).getNoOfCharacter());
            cells.setPackage_id(celldataItems.get(i).getPackageId());
            cells.setSeries_id(celldataItems.get(i).getSeriesId());
            cells.setCell_width(celldataItems.get(i).getCellWidth());
            cells.setCell_status(celldataItems.get(i).getCellStatus());
            cells.setCell_pic(celldataItems.get(i).getCellPic());
            cells.setCh_1(celldataItems.get(i).getCh1());
            cells.setCh_1_en(celldataItems.get(i).getCh1En());
            cells.setCh_1_fr(celldataItems.get(i).getCh1Fr());
            cells.setCh_1_kr(celldataItems.get(i).getCh1Kr());
            cells.setCh_1_ja(celldataItems.get(i).getCh1Ja());
            cells.setCh_2(celldataItems.get(i).getCh2());
            cells.setCh_2_en(celldataItems.get(i).getCh2En());
            cells.setCh_2_fr(celldataItems.get(i).getCh2Fr());
            cells.setCh_2_kr(celldataItems.get(i).getCh2Kr());
            cells.setCh_2_ja(celldataItems.get(i).getCh2Ja());
            cells.setCell_height(celldataItems.get(i).getCellHeight());
            cells.setCell_id(celldataItems.get(i).getId());
            cells.setPanel_id(celldataItems.get(i).getPanelId());
            cells.setPanel(celldataItems.get(i).getPanels());
            cells.setCell_version_id(celldataItems.get(i).getCell_version_id());
            cells.setIs_beta(celldataItems.get(i).getIs_beta());

            // The cell row is written before its positions, which point back to it through the
            // cell id carried in the bubble data.
            table_cells.insert(cells);
            if (celldataItems.get(i).getBubleData() != null) {
                if (!celldataItems.get(i).getBubleData().isEmpty()) {
                    for (int y = 0; y < celldataItems.get(i).getBubleData().size(); y++) {
                        BubleDataItem bubleDataItem = celldataItems.get(i).getBubleData().get(y);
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

                        // Tail positions arrive as text: null or empty leaves the field untouched,
                        // otherwise the text must parse as an integer, so "3" becomes 3 and
                        // non-numeric text throws.
                        if (bubleDataItem.getB1TailPosition() != null && !bubleDataItem.getB1TailPosition().isEmpty()) {
                            cells_positions.setB1_tail_position(Integer.parseInt(bubleDataItem.getB1TailPosition()));
                        }

                        if (bubleDataItem.getB2TailPosition() != null && !bubleDataItem.getB2TailPosition().isEmpty()) {
                            cells_positions.setB2_tail_position(Integer.parseInt(bubleDataItem.getB2TailPosition()));
                        }

                        Log.e(TAG, "insertdata: " + cells_positions.getCell_id() + " cellposition id:" + cells_positions.getCell_position_id());
                        table_cells_positions.insert(cells_positions);
                    }
                }
            }

        }


        // Converts the collected list into a String array of the same length for loadMultiple.
        Object[] objectList = links.toArray();
        String[] downloadLinks = Arrays.copyOf(objectList, objectList.length, String[].class);
        mProgressDialog.dismiss();
        mProgressDialog.dismiss();
        // The percent dialog starts at 0 of the link count, for example 0 of 17, and downloadFiles
        // advances it.
        mPercentProgressDialog.show();
        mPercentProgressDialog.setCircularProgress(0, downloadLinks.length);
        mPercentProgressDialog.setText(getString(R.string.str_downloading_toon));
        downloadFiles(packageDataResponse, downloadLinks);
    }


    /**
     * Downloads every link into an internal folder and, once the reported progress reaches the
     * total, rewrites the package row as downloaded and calls startChat. Errors are acted on only
     * for the report that matches the last link; a retry calls this method again with the same
     * links and a new downloader.
     */
    void downloadFiles(PackageDataResponse packageDataResponse, final String[] downloadLinks) {

        final MultiFileDownloader downloader = FileLoader.multiFileDownload(ChatRoomsActivity.this);


        // The folder is the package id, a slash and the first cell's version id, so package 12
        // whose first cell has version 3 uses 12/3; get(0) needs at least one cell in the
        // response.
        downloader.fromDirectory(packageDataResponse.getPackagedata().getId() + "/" + packageDataResponse.getCelldata().get(0).getCell_version_id(), FileLoader.DIR_INTERNAL)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFile, int progress, int totalFiles) {
                        Log.e(TAG, "onProgress: " + progress + " total files::" + totalFiles + " " + downloadedFile.getAbsolutePath());

                        // Progress only moves forward: a report lower than what the dialog already
                        // shows leaves it unchanged.
                        if (mPercentProgressDialog.getCurrent_progress() < progress) {
                            mPercentProgressDialog.setCircularProgress(progress, totalFiles);
                            mPercentProgressDialog.setText(getString(R.string.str_downloading_toon));
                        }
                        // Completion is judged by progress equal to totalFiles, so with 17 files
                        // the seventeenth report triggers the final write and startChat.
                        if (progress == totalFiles) {
                            mPercentProgressDialog.dismiss();
                            Log.e(TAG, "onProgress: Done");
                            // Same package id as the row written in insertdata, now with
                            // downloaded status and the NOTBOUGHT purchase status.
                            PACKAGES packages = new PACKAGES();
                            packages.setPackage_id(packageDataResponse.getPackagedata().getId());
                            packages.setPackage_ios_inapp_id(packageDataResponse.getPackagedata().getPackageIosInappId());
                            packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.NOTBOUGHT.toInt());
                            packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt());
                            packages.setPackage_price(Double.parseDouble("" + packageDataResponse.getPackagedata().getPackagePrice()));
                            packages.setPackage_no_of_cell(packageDataResponse.getPackagedata().getPackageNoOfCell());
                            packages.setPackage_scene_desc(packageDataResponse.getPackagedata().getPackageSceneDesc());
                            packages.setPackage_name(packageDataResponse.getPackagedata().getPackageName());
                            packages.setPackage_name_en(packageDataResponse.getPackagedata().getPackageNameEn());
                            packages.setPackage_name_fr(packageDataResponse.getPackagedata().getPackageNameFr());
                            packages.setPackage_name_kr(packageDataResponse.getPackagedata().getPackageNameKr());
                            packages.setPackage_name_ja(packageDataResponse.getPackagedata().getPackageNameJa());
                            packages.setPackage_banner(packageDataResponse.getPackagedata().getPackageBanner());
                            packages.setCategory_id(packageDataResponse.getPackagedata().getCategoryId());
                            packages.setSeries_id(packageDataResponse.getPackagedata().getSeriesId());
                            packages.setPackage_album_no(packageDataResponse.getPackagedata().getPackageAlbumNo());
                            packages.setPackage_album_title(packageDataResponse.getPackagedata().getPackageAlbumTitle());
                            packages.setPackage_is_paid(packageDataResponse.getPackagedata().getPackageIsPaid());
                            packages.setPackage_andriod_inapp_id(packageDataResponse.getPackagedata().getPackageAndriodInappId());
                            packages.setFont_min_size(packageDataResponse.getPackagedata().getFontMinSize());
                            packages.setFont_max_size(packageDataResponse.getPackagedata().getFontMaxSize());
                            packages.setFont_path(packageDataResponse.getPackagedata().getFontPath());
                            packages.setPackage_version_id(packageDataResponse.getPackagedata().getPackage_version_id());
                            packages.setPackage_beta_version_id(packageDataResponse.getPackagedata().getPackage_beta_version_id());

                            new TABLE_PACKAGES(mContext).insert(packages);
                            startChat();
                        }
                    }

                    @Override
                    public void onError(Exception e, int progress) {
                        super.onError(e, progress);
                        // progress is treated as a 1-based index into downloadLinks, so progress
                        // 17 logs downloadLinks[16].
                        Log.e(TAG, "onError: " + progress + " " + downloadLinks[progress - 1]);

                        // Only acts while the percent dialog is still open and only when progress
                        // equals the link count; other errors are just logged.
                        if (mPercentProgressDialog.isShowing()) {
                            if (progress == downloadLinks.length) {
                                // connection and index errors are retried, anything else drops the package
                                if (!e.getClass().getName().equalsIgnoreCase("java.net.ConnectException")&&!e.getClass().getName().equalsIgnoreCase("java.lang.IndexOutOfBoundsException")) {
                                    // Removing the package row means IsPackageDownloaded will not
                                    // report it, so a later join fetches the package again.
                                    new TABLE_PACKAGES(mContext).deletePackage(packageDataResponse.getPackagedata().getId() + "");

                                    try {
                                        // Deletes the folder named by the package id under the
                                        // app's files directory; a failure to delete is only
                                        // printed.
                                        AppUtils.deleteRecursive(new File(App.mContext.getFilesDir() + "/" + packageDataResponse.getPackagedata().getId()));
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    downloader.cancelLoad();
                                    mPercentProgressDialog.dismiss();
                                    // Posted through runOnUiThread so the alert is built on the
                                    // main thread whichever thread delivers the error.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            showOKAlert(getString(R.string.str_package_not_ready_yet), null);
                                        }
                                    });
                                } else {
                                    downloadFiles(packageDataResponse, downloadLinks);
                                }
                            }
                        }

                    }
                })
                .loadMultiple(downloadLinks);


    }

    /**
     * Second step of joining: asks whether the local user has blocked the room creator. If so it
     * offers to unblock through BlockUnBlock; otherwise it fetches the package when it is not
     * downloaded yet, or goes straight to startChat. Without a connection it returns at once and
     * the chain stops.
     */
    private void checkBlockUser(int user_id) {
        if (!isConnectedToInternet()) return;
        mProgressDialog.show();
        HashMap<String, Integer> parameters = new HashMap<>();
        parameters.put("user_id", user_id);

        RetrofitBuilder.getInstance().getRetrofit(this).checkBlock(parameters).enqueue(new Callback<CheckBlockResponse>() {
            @Override
            public void onResponse(Call<CheckBlockResponse> call, Response<CheckBlockResponse> response) {
                if (response.isSuccessful()) {
                    // Only the text "Yes", in any letter case, counts as blocked; any other value
                    // continues the join.
                    if (response.body().getBlockedByMe().equalsIgnoreCase("Yes")) {
                        mProgressDialog.hide();
                        showOKAlertCancelablewithTitle(getString(R.string.str_unblock_this_user), getString(R.string.str_do_you_want_to_reconnect), getString(R.string.str_yes), getString(R.string.str_no), new onDialogClickListener() {
                            @Override
                            public void onPositive() {
                                BlockUnBlock(user_id);
                            }

                            @Override
                            public void onNegative() {

                            }
                        });
                    } else {
                        // IsPackageDownloaded decides between fetching package data and starting
                        // the chat at once.
                        if (!new TABLE_PACKAGES(ChatRoomsActivity.this).IsPackageDownloaded(selected_room_dataItem.getPackageId())) {
                            // Stores priority 1 under a key made of PRIORITY and the creator id
                            // before the package fetch begins.
                            Hawk.put(ConstantValues.PRIORITY + selected_room_dataItem.getUserId(), 1);
                            getPackageData(selected_room_dataItem);

                        } else {
                            mProgressDialog.hide();

                            startChat();

                        }
                    }
                } else {
                    mProgressDialog.hide();
                }
            }

            @Override
            public void onFailure(Call<CheckBlockResponse> call, Throwable t) {
                t.printStackTrace();
                mProgressDialog.dismiss();
            }
        });


    }

    /**
     * Final step of joining: records the room's opening message as an incoming chat, stores which
     * character the local user plays, then either refuses because the creator is already a
     * contact, or saves the creator as a contact and past chat and returns the room to the caller.
     */
    private void startChat() {
        Boolean is_past = false;
        TABLE_CONTACTS table_contacts = new TABLE_CONTACTS(ChatRoomsActivity.this);
        TABLE_PAST_CHAT table_past_chat = new TABLE_PAST_CHAT(ChatRoomsActivity.this);
        TABLE_CHAT table_chat = new TABLE_CHAT(ChatRoomsActivity.this);
        // A past-chat row for the creator means a chat with them exists already, so the opening
        // message is not inserted again and the already-in-contact text is chosen below.
        PAST_CHAT past_chat = table_past_chat.getByID(selected_room_dataItem.getUserId());
        CONTACTS contacts = table_contacts.getByID(selected_room_dataItem.getUserId());
        if (past_chat != null)
            is_past = true;

        CHAT chat = new CHAT();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The chat id is the current time in milliseconds; the UTC zone does not change this
        // value, which is the same in every zone.
        chat.setChat_id(calendar.getTimeInMillis());
        chat.setCharacter(selected_room_dataItem.getCharacter());
        chat.setMessage_type(CHAT.MESSAGE_TYPE.TEXT.toInt());
        chat.setMessage(selected_room_dataItem.getMessage());
        chat.setUser_id(selected_room_dataItem.getUserId());
        chat.setPackage_id(selected_room_dataItem.getPackageId());
        chat.setSeries_id(selected_room_dataItem.getSeriesId());
        chat.setCell_id(selected_room_dataItem.getCellId());
        chat.setCell_position_id(selected_room_dataItem.getCell_position_id());
        // getCharacter is text; parseInt needs it to hold an integer, and the same parse picks the
        // local user's character below.
        chat.setCh(Integer.parseInt(selected_room_dataItem.getCharacter()));
        // Marked as from the opponent because the message was written by the room creator.
        chat.setFrom_me(CHAT.FROM.OPPONENT.toInt());

        if (!is_past) {
            table_chat.insert(chat);
        }

        // the local user takes the character the room creator did not pick
        if (Integer.parseInt(selected_room_dataItem.getCharacter()) == 1)
            Hawk.put(ConstantValues.CHAT_CH_KEY + selected_room_dataItem.getPackageId()+selected_room_dataItem.getUserId(), 2);
        else
            Hawk.put(ConstantValues.CHAT_CH_KEY + selected_room_dataItem.getPackageId()+selected_room_dataItem.getUserId(), 1);
        // When the creator is already a contact the screen stays open with an alert and no result
        // is set; the message depends on whether a past chat exists.
        if (contacts != null) {
            if (is_past) {
                showOKAlertCancelablewithTitle(getString(R.string.can_not_access_chat), getString(R.string.you_already_in_contact), getString(R.string.str_ok), null);
            } else
                showOKAlertCancelablewithTitle(getString(R.string.can_not_access_chat), getString(R.string.chatter_in_contacts), getString(R.string.str_ok), null);

        } else {
            // Starts as false and becomes true only when the last stored chat with this user used
            // a different series or package.
            boolean is_update_package = false;
            // The last stored chat with the creator decides is_update_package below.
            CHAT temp_chat = table_chat.getByUserID_LastRecord(selected_room_dataItem.getUserId());
            CONTACTS newContact = new CONTACTS();
            newContact.setContact_name(selected_room_dataItem.getName());
            newContact.setUser_id(selected_room_dataItem.getUserId());
            // As in openProfile, the room's name fills the contact number and username because no
            // other identity is known.
            newContact.setContact_no(selected_room_dataItem.getName());
            newContact.setIs_register(CONTACTS.REGISTERED.YES.name());
            newContact.setProfile_pic(selected_room_dataItem.getProfilePic());
            newContact.setUsername(selected_room_dataItem.getName());
            newContact.setChat_language(selected_room_dataItem.getLanguage());

            newContact.setIs_local(0);
            table_contacts.insertOrupdate(newContact);
            com.soldetix.Model.ContactResponse.DataItem user = new com.soldetix.Model.ContactResponse.DataItem();
            user.setId(selected_room_dataItem.getUserId());
            user.setPhoneNo(selected_room_dataItem.getName());
            user.setName(selected_room_dataItem.getName());
            user.setProfilePic(selected_room_dataItem.getProfilePic());
            user.setUser_name(selected_room_dataItem.getName());
            PAST_CHAT newPastChat = new PAST_CHAT();
            newPastChat.setUser_id(newContact.getUser_id());
            // The contact is read back after insertOrupdate to get its local row id for the
            // past-chat link, so that row must exist by now.
            newPastChat.setPhonebook_id(table_contacts.getByID(selected_room_dataItem.getUserId()).getId());
            table_past_chat.insert(newPastChat);
            Intent intent = new Intent();
            intent.putExtra(ConstantValues.PACKAGE_ID, selected_room_dataItem.getPackageId() + "");
            intent.putExtra(ConstantValues.IS_FROM_CONTACT, true);
            intent.putExtra(ConstantValues.USER, user);
            // The caller receives the room id and the whole room item alongside the package id and
            // the user built from the room.
            intent.putExtra(ConstantValues.KEY_ROOM_ID, selected_room_dataItem.getId());
            intent.putExtra(ConstantValues.KEY_ROOM, selected_room_dataItem);
            // Put with false here and set again below once the last chat is compared; a later
            // putExtra with the same key replaces this value.
            intent.putExtra(ConstantValues.IS_UPDATE_PACKAGE, is_update_package);

            if (temp_chat != null) {
                // For example, a last chat in series 4 with package 9 against a room in series 4
                // with package 10 differs in package, so the flag turns true.
                if (temp_chat.getSeries_id() != selected_room_dataItem.getSeriesId() || temp_chat.getPackage_id() != selected_room_dataItem.getPackageId()) {
                    is_update_package = true;
                    intent.putExtra(ConstantValues.IS_UPDATE_PACKAGE, is_update_package);
                    Log.e(TAG, "startChat: update package");
                } else {
                    intent.putExtra(ConstantValues.IS_UPDATE_PACKAGE, is_update_package);
                }
            } else {
                intent.putExtra(ConstantValues.IS_UPDATE_PACKAGE, is_update_package);
            }


            // RESULT_OK with this intent returns the chosen room to the caller that used
            // REQUEST_PACKAGE_SELECT.
            setResult(RESULT_OK, intent);
            finish();


        }
    }


    /**
     * Sends the creator's id as block_id after the user agrees to reconnect, then continues the
     * join the same way as the not-blocked branch of checkBlockUser. Without a connection it
     * returns at once.
     */
    void BlockUnBlock(int block_id) {
        if (!isConnectedToInternet()) return;
        mProgressDialog.show();
        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("block_id", "" + block_id);

        RetrofitBuilder.getInstance().getRetrofit(this).blockuser(parameters).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                mProgressDialog.dismiss();
                // Only the HTTP status is checked here, not a success flag in the body; an
                // unsuccessful code ends the chain silently.
                if (response.isSuccessful()) {
                    if (!new TABLE_PACKAGES(ChatRoomsActivity.this).IsPackageDownloaded(selected_room_dataItem.getPackageId())) {
                        Hawk.put(ConstantValues.PRIORITY + selected_room_dataItem.getUserId(), 1);
                        getPackageData(selected_room_dataItem);

                    } else {
                        mProgressDialog.hide();
                        startChat();

                    }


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
     * First step of joining: asks the server to add the user to the room. On success it calls
     * checkBlockUser with the creator's id; on a refusal it shows the server's message and reloads
     * the list whichever button is pressed, since the room may no longer be available.
     */
    private void joinRoom(String room_id) {
        HashMap<String, String> options = new HashMap<>();
        options.put("room_id", "" + room_id);
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).joinRoom(options).enqueue(new Callback<JoinRoomResponse>() {
            @Override
            public void onResponse(Call<JoinRoomResponse> call, Response<JoinRoomResponse> response) {
                mProgressDialog.dismiss();
                // A reply without a body or with an error code only closes the dialog, and the
                // chain stops.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isSuccess()) {
                        checkBlockUser(selected_room_dataItem.getUserId());
                    } else {
                        showOKAlert(response.body().getMessage(), new onDialogClickListener() {
                            @Override
                            public void onPositive() {
                                getRoomlist();
                            }

                            @Override
                            public void onNegative() {
                                getRoomlist();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinRoomResponse> call, Throwable t) {
                t.printStackTrace();
                mProgressDialog.dismiss();
            }
        });
    }
}
