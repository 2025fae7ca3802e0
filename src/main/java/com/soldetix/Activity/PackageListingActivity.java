/*
 * Shows the packages available for one contact, lets the user buy paid ones through Google Play
 * Billing, stores a chosen package's data in the local SQLite tables, downloads its files, and
 * returns the chosen package id to the caller with setResult. onCreate reads either a series id or
 * a category id from the intent, opens the billing connection and calls getPackagedata.
 * getPackagedata fetches the list, adds store prices and builds the adapter in setRecyclerView.
 * Tapping a row either starts a purchase, downloads the package through getPackageData, insertdata
 * and downloadFiles, or reuses a local copy; the download and reuse paths end in selectPackage.
 * selected_position, dataItemList and selected_skuDetails are shared by these asynchronous
 * callbacks, so they must still describe the tapped row when each callback runs.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldetix.Adapter.PackageAdapter;
import com.soldetix.App;
import com.soldetix.Model.AddTransactionHistory.AddTransactionResponse;
import com.soldetix.Model.PackageData.BubleDataItem;
import com.soldetix.Model.PackageData.CelldataItem;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.PackageList.DataItem;
import com.soldetix.Model.PackageList.PackageListResponse;
import com.soldetix.Model.UpdatedUsers.UpdatedUsersResponse;
import com.soldetix.Model.room.Join.JoinRoomResponse;
import com.soldetix.R;
import com.soldetix.Retrofit.RetrofitBuilder;
import com.soldetix.Sqlite.Models.CATEGORY;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.CELLS_POSITIONS;
import com.soldetix.Sqlite.Models.PACKAGES;
import com.soldetix.Sqlite.Models.SERIES;
import com.soldetix.Sqlite.Tables.TABLE_CATERGORY;
import com.soldetix.Sqlite.Tables.TABLE_CELLS;
import com.soldetix.Sqlite.Tables.TABLE_CELLS_POSITIONS;
import com.soldetix.Sqlite.Tables.TABLE_CONTACTS;
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_SERIES;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.HawkAppUtils;
import com.soldetix.Utils.YesBackDialog;
import com.flurry.android.FlurryAgent;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.builder.MultiFileDownloader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.orhanobut.hawk.Hawk;
import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mContext, mProgressDialog, mPercentProgressDialog, isConnectedToInternet and the alert helpers
 * used below are not declared in this class, so they are inherited from BaseAppCompatActivity or
 * its ancestors.
 */
public class PackageListingActivity extends BaseAppCompatActivity {

    /**
     * Built in onCreate and closed in onDestroy. Every price query, purchase query, consume and
     * acknowledge call goes through it, so none of them can run before onCreate has built it.
     */
    BillingClient billingClient;
    /**
     * Series-mode key, read from the "data" extra. When it is non-null it is sent as "id" in the
     * list request, and it always forms part of the Hawk cache key.
     */
    String package_id;
    /**
     * Mood-mode key, read from the "category_id" extra and sent under the same name when it is
     * non-null.
     */
    String category_id;
    /**
     * Result code used by the start methods below. onActivityResult treats a RESULT_OK carrying
     * this code from a child screen as a package chosen there.
     */
    public static final int REQUEST_PACKAGE_SELECT = 111;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivUserProfile)
    CircleImageView ivUserProfile;
    @BindView(R.id.rvPackages)
    RecyclerView rvPackages;
    Boolean connected = true;
    /**
     * Store details for the paid packages, filled by the price query in getPackagedata.
     * ValidatePurchase does nothing while this is still null.
     */
    List<SkuDetails> skuDetailsList;
    int download_progress = 0;
    @BindView(R.id.ivPastChats)
    ImageView ivPastChats;
    @BindView(R.id.ivSeries)
    ImageView ivSeries;
    /**
     * Opens the list in series mode by putting the id in the "data" extra, which is the extra
     * onCreate checks to choose series mode. The result returns to mContext under
     * REQUEST_PACKAGE_SELECT.
     */
    public static void startActicity(Activity mContext, String package_id,
                                     com.soldetix.Model.ContactResponse.DataItem user) {
        Intent intent = new Intent(mContext, PackageListingActivity.class);
        intent.putExtra("data", package_id);
        intent.putExtra(ConstantValues.USER, user);
        // REORDER_TO_FRONT brings an existing instance of this activity forward instead of
        // creating another one on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    /**
     * Opens the list in mood mode by passing only a category id. onCreate then finds no "data"
     * extra and swaps the series button icon for the mood icon.
     */
    public static void startActicityForMoods(Activity mContext, String category_id,
                                     com.soldetix.Model.ContactResponse.DataItem user) {
        Intent intent = new Intent(mContext, PackageListingActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra(ConstantValues.USER, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    /**
     * Same as the series start above, but it also records whether the screen came from a chat.
     * That flag changes the back animation and is returned when the series button is pressed.
     */
    public static void  startActicity(Activity mContext, String package_id,
                                      com.soldetix.Model.ContactResponse.DataItem user, Boolean fromChat)
    {
        Intent intent = new Intent(mContext, PackageListingActivity.class);
        intent.putExtra("data", package_id);
        intent.putExtra(ConstantValues.USER, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(ConstantValues.FROM_CHAT,fromChat);

        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }


    /**
     * Mood-mode counterpart of the chat variant. The value passed as package_id is stored under
     * "category_id", so the screen opens in mood mode.
     */
    public static void  startActicityByMoodFromChat(Activity mContext, String package_id,
                                      com.soldetix.Model.ContactResponse.DataItem user, Boolean fromChat)
    {
        Intent intent = new Intent(mContext, PackageListingActivity.class);
        intent.putExtra("category_id", package_id);
        intent.putExtra(ConstantValues.USER, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(ConstantValues.FROM_CHAT,fromChat);

        mContext.startActivityForResult(intent, REQUEST_PACKAGE_SELECT);
    }

    /**
     * Set in onCreate from FROM_CHAT, with false as the default.
     */
    Boolean isFromChat = false;
    /**
     * Index into dataItemList of the row last tapped. The purchase listener, getPackageData,
     * insertdata, downloadFiles and selectPackage read this field instead of taking a position
     * argument.
     */
    int selected_position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_listing);
        ButterKnife.bind(this);

         package_id = getIntent().getStringExtra("data");
         category_id = getIntent().getStringExtra("category_id");

        // A series id means series mode. Without one the screen is in mood mode and the series
        // button shows the mood icon. isbySeries is later handed to the adapter.
        if(package_id != null)
        {
            isbySeries = true;
        }else{
            ivSeries.setImageResource(R.drawable.ic_mood);
            isbySeries = false;
        }
        // The USER extra must be present, because its name, id and picture are read in the lines
        // that follow.
        user = (com.soldetix.Model.ContactResponse.DataItem) getIntent().getSerializableExtra(ConstantValues.USER);
        tvTitle.setText(user.getName());
        isFromChat = getIntent().getBooleanExtra(ConstantValues.FROM_CHAT,false);

        // Ids 1, -1 and -2 are special entries with fixed icons. Any other contact shows its
        // remote picture when it has a non-empty one, and the default avatar otherwise.
        if (user.getId() == 1) {
            Glide.with(this)
                    .load(R.drawable.ic_bot)
                    .into(ivUserProfile);
        } else if (user.getId() == (-1)) {
            Glide.with(this)
                    .load(R.drawable.ic_join_chat)
                    .into(ivUserProfile);
        } else if (user.getId() == (-2)) {
            Glide.with(this)
                    .load(R.drawable.ic_start_chat)
                    .into(ivUserProfile);
        }
        else if(user.getProfilePic() != null && !user.getProfilePic().isEmpty())
        {
            String path = getFilesDir() + ConstantValues.PROFILE_PIC_DIR;

            String fileName = user.getProfilePic().split("/")[
                    user.getProfilePic().split("/").length - 1];


            // The default avatar serves as both placeholder and error image, and the loaded
            // picture is resized to 150 by 150.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default).override(150,150);

            Glide.with(this)
                    .load(user.getProfilePic())
                    .apply(options)
                    .into(ivUserProfile);
        }
        else {
            Glide.with(this)
                    .load(R.drawable.ic_user_default)
                    .into(ivUserProfile);
        }


        // Every purchase result, including the result of a flow launched in ValidatePurchase,
        // arrives through purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(mContext).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        //start the connection after initializing the billing client
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e(TAG,"onBillingSetupFinished: OK");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG,"onBillingSetupFinished: OK");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // The list request starts at once, without waiting for billing setup. The price query
        // inside it uses the client whenever the list response arrives.
        getPackagedata();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the billing connection opened in onCreate.
        billingClient.endConnection();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The slide animation is applied only when the screen was opened from a chat.
        if (isFromChat) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick({R.id.ivPastChats,R.id.ivUserProfile,R.id.ivSeries})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSeries:
                // The series button returns RESULT_CANCELED with KEEP_SERIES, FROM_CHAT and
                // SERIES_LISTING set, so the caller can tell this case apart from a plain back
                // press.
                Intent intent1 = new Intent();
                intent1.putExtra(ConstantValues.KEEP_SERIES, true);
                intent1.putExtra(ConstantValues.FROM_CHAT, isFromChat);
                intent1.putExtra(ConstantValues.SERIES_LISTING, true);
                setResult(Activity.RESULT_CANCELED, intent1);
                finish();
                break;
            case R.id.ivPastChats:
                // The past-chats button returns RESULT_OK with IS_PAST_CHAT and the contact, but
                // without a PACKAGE_ID.
                Intent intent = new Intent();
                intent.putExtra(ConstantValues.IS_PAST_CHAT,true);
                intent.putExtra(ConstantValues.USER, user);
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
            case R.id.ivUserProfile:
                // Opens the contact's detail screen and leaves this screen running underneath it.
                ContactDetailActivity.startActivity(PackageListingActivity.this,user.getName(),user.getPhoneNo(),
                        user.getProfilePic(),user.getId());
                break;
        }
    }

    com.soldetix.Model.ContactResponse.DataItem user;
    /**
     * The same list object is handed to PackageAdapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<DataItem> dataItemList = new ArrayList<>();
    private PackageAdapter adapter;
    private String TAG = "PackageListingActivity";
    /**
     * Loads the package list, caches it in Hawk, then asks Google Play for the prices of the paid
     * packages before building the list view. With no connection it returns before the progress
     * dialog is shown.
     */
    void getPackagedata() {
        if (!isConnectedToInternet())
            return;

        mProgressDialog.show();
        HashMap<String, String> map = new HashMap<>();

        // Exactly one of id or category_id is normally set, depending on the mode. user_id is sent
        // in both modes.
        if(package_id != null)
            map.put("id", "" + package_id);

        if(category_id != null)
            map.put("category_id", "" + category_id);

        map.put("user_id", "" + user.getId());

        // The request is asynchronous; everything that follows happens inside the callbacks.
        RetrofitBuilder.getInstance().getRetrofit(mContext).getPackages(map).enqueue(new Callback<PackageListResponse>() {
            @Override
            public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response) {
                if (response.isSuccessful()) {
                    PackageListResponse packageListResponse = response.body();
                    // The list is refilled rather than reassigned because an existing adapter
                    // holds a reference to it.
                    dataItemList.clear();
                    dataItemList.addAll(packageListResponse.getData());

                    // The key is "package" + package_id + user id. In mood mode package_id is
                    // null, so the key contains the text "null". The list is written again after
                    // the prices are filled in.
                    Hawk.put("package"+package_id+user.getId(),dataItemList);
                    // Only rows whose paid flag is not "Free" (case ignored) add their Android
                    // in-app id to the price query.
                    List<String> skuList = new ArrayList<String>();
                    for (int i = 0; i < dataItemList.size(); i++) {
                        if(!dataItemList.get(i).getPackageIsPaid().equalsIgnoreCase("Free")) {
                            skuList.add(dataItemList.get(i).getPackageAndriodInappId());
                        }
                    }
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult,
                                                                 List<SkuDetails> skuDetailsList) {

                                    // A null details list takes the else branch, which still shows
                                    // the list, using the prices that came from the server.
                                    if(skuDetailsList != null) {
                                        Log.e(TAG,
                                                "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + skuDetailsList.size());
                                       // Stored on the activity so that ValidatePurchase can later
                                       // find the details for the tapped row.
                                       PackageListingActivity.this. skuDetailsList = skuDetailsList;
                                        for (int i = 0; i < dataItemList.size(); i++) {
                                            if (!dataItemList.get(i).getPackageIsPaid().equalsIgnoreCase("Free")) {
                                                for (SkuDetails skuDetails : skuDetailsList) {

                                                    Log.e(TAG,
                                                            "onSkuDetailsResponse: " + dataItemList.get(i).getPackageAndriodInappId() + " " +
                                                                    Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol() + " " + skuDetails.getOriginalPrice());


                                                    // Rows are matched by in-app id with case ignored.
                                                    // The shown price is the currency symbol, a space,
                                                    // and the whole units from micros, truncated by
                                                    // integer division: 4,990,000 micros in USD gives "$
                                                    // 4" in a US locale.
                                                    if (dataItemList.get(i).getPackageAndriodInappId().equalsIgnoreCase(skuDetails.getSku())) {
                                                        dataItemList.get(i).setPackage_price(
                                                                Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol() + " "+ skuDetails.getPriceAmountMicros()/1000000);

                                                    }
                                                }
                                            }
                                        }
                                        mProgressDialog.dismiss();

                                        // setRecyclerView touches views, so it is posted to the UI
                                        // thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setRecyclerView();
                                            }
                                        });
                                        // Written again so that the cache holds the store prices
                                        // filled in above.
                                        Hawk.put("package"+package_id+user.getId(),dataItemList);
                                    }else{
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                setRecyclerView();
                                            }
                                        });
                                        Hawk.put("package"+package_id+user.getId(),dataItemList);
                                        mProgressDialog.dismiss();
                                    }
                                }
                            });
                } else {
                    // A non-2xx response only dismisses the dialog, and the list on screen stays
                    // as it was.
                    mProgressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<PackageListResponse> call, Throwable t) {
                mProgressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    boolean isbySeries = false;

    /**
     * Builds a new layout manager and adapter over the shared dataItemList on every call. Row taps
     * are routed to onSelect and detail taps to onDetail.
     */
    void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvPackages.setLayoutManager(layoutManager);
        adapter = new PackageAdapter(this, dataItemList, new PackageAdapter.OnItemClickListener() {
            @Override
            public void onSelect(int position) {
                if (!isConnectedToInternet())
                    return;
                // Stored first because every later step in the chain reads selected_position
                // instead of the position argument. A paid row whose purchase status is not "Yes"
                // goes to the store. Any other row is either reused from the database or
                // downloaded.
                selected_position = position;
                // purchase paid pack
                if (!dataItemList.get(position).getPackageIsPaid().equalsIgnoreCase("Free") && !dataItemList.get(position).getPurchasedStatus().equalsIgnoreCase("Yes")) {
                    Log.e(TAG, "onSelect: "+ dataItemList.get(position).getPackageAndriodInappId());
                    // Only starts the Google Play flow. The outcome comes back through
                    // purchasesUpdatedListener, not here.
                    ValidatePurchase();
                } else {


                    // The local copy is used only when the package is marked as downloaded and its
                    // stored version is not older than the row's package_version_id. In any other
                    // case the data is fetched and downloaded again.
                    if (new TABLE_PACKAGES(mContext).IsPackageDownloaded(dataItemList.get(position).getId()) &&

                            !new TABLE_PACKAGES(mContext).IsPackageOldVersion(dataItemList.get(position).getId(),
                                    dataItemList.get(position).getPackage_version_id())) {
                            // CHAT_PACKAGE + user id holds the package currently used in this
                            // contact's chat. If the tapped package is that package, a stored
                            // character choice leads to a prompt. A different package is selected
                            // directly.
                            if (Hawk.contains(ConstantValues.CHAT_PACKAGE+user.getId()) && (Integer) Hawk.get(ConstantValues.CHAT_PACKAGE+user.getId())
                                    == dataItemList.get(position).getId()) {

                                // CHAT_CH_KEY + package id + user id holds the character choice
                                // for this package and contact. A value of 1 reads the ch_1 name
                                // columns below, and any other value reads the ch_2 columns. With
                                // no stored value the package is selected without a prompt.
                                if (Hawk.contains(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId())) {

                                    // Cells of this package filtered by the stored choice. Only
                                    // the first cell's name columns are used in the message.
                                    ArrayList<CELLS> cells = new TABLE_CELLS(mContext).getByPackageIDandCH(
                                            dataItemList.get(position).getId(),
                                            (Integer) Hawk.get(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId())
                                    );

                                    // Language codes "1" to "4" pick the _en, _fr, _kr or _ja
                                    // column, and any other code leaves str empty. For "4" the
                                    // format arguments are swapped, so the character name comes
                                    // before the contact name.
                                    String app_language = Hawk.get(ConstantValues.LANGUAGE);

                                    String str ="";

                                    if((int) Hawk.get(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId()) == 1)
                                    {
                                        if (app_language.equalsIgnoreCase("1")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_1_en());
                                        } else if (app_language.equalsIgnoreCase("2")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_1_fr());

                                        } else if (app_language.equalsIgnoreCase("3")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_1_kr());

                                        } else if (app_language.equalsIgnoreCase("4")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),cells.get(0).getCh_1_ja(),
                                                    user.getName());
                                        }
                                    }else {
                                        if (app_language.equalsIgnoreCase("1")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_2_en());

                                        } else if (app_language.equalsIgnoreCase("2")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_2_fr());

                                        } else if (app_language.equalsIgnoreCase("3")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),user.getName(),
                                                    cells.get(0).getCh_2_kr());

                                        } else if (app_language.equalsIgnoreCase("4")) {
                                            str = String.format(getString(R.string.str_you_chatted_with),cells.get(0).getCh_2_ja(),
                                                    user.getName());
                                        }
                                    }

                                    String queStr = getString(R.string.str_do_you_want_to_change_name);

                                    // The dialog shows the current character name and asks whether
                                    // to change it.
                                    YesBackDialog yesBackDialog = new YesBackDialog(PackageListingActivity.this, str, queStr);
                                    yesBackDialog.setOnClickListener(new YesBackDialog.onClickListener() {
                                        @Override
                                        public void onYes() {
                                            Log.e(TAG, "onYes: "+ Hawk.get(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId()));
                                            // Yes flips the stored choice: 1 becomes 2, and any
                                            // other value becomes 1. The package is then selected
                                            // with the new choice.
                                            if((int) Hawk.get(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId()) == 1)
                                                Hawk.put(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId(),2);
                                            else
                                                Hawk.put(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId(),1);

                                            Log.e(TAG, "onYes: "+ Hawk.get(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId()));

                                            selectPackage();

                                        }

                                        @Override
                                        public void onNo() {
                                            // No keeps the current setup and returns RESULT_OK
                                            // with only the contact, so the caller receives no
                                            // PACKAGE_ID.
                                            Intent intent = new Intent();
                                            intent.putExtra(ConstantValues.USER,user);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });

                                    yesBackDialog.show();

                                } else {

                                    selectPackage();
                                }
                            } else {
                                // Switching to a package other than the one in use drops any
                                // character choice stored for the tapped package before it is
                                // selected.
                                if (Hawk.contains(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId()))
                                    Hawk.delete(ConstantValues.CHAT_CH_KEY + dataItemList.get(position).getId()+user.getId());
                                selectPackage();
                            }
                    } else {
                        if (!isConnectedToInternet()) {
                            Log.e(TAG,
                                    "onSelect: " + position);
                              return;
                        }
                        // The local data is missing or outdated, so the package is fetched and
                        // downloaded. That chain ends in selectPackage once every file has
                        // arrived.
                        getPackageData();
                    }
                }

            }

            @Override
            public void onDetail(int position) {
                // Opens the detail screen for the row without changing selected_position.
                PackageDetailActivity.startActicity(PackageListingActivity.this,dataItemList.get(position),user);
            }
        },isbySeries);
        rvPackages.setAdapter(adapter);
        // The adapter already wraps the current list, so this call only triggers a redraw.
        adapter.notifyDataSetChanged();
    }
    /**
     * Set by ValidatePurchase to the store details of the tapped row. The purchase listener reads
     * its price and currency for analytics, so it must be set before a purchase completes.
     */
    SkuDetails selected_skuDetails = null;
    /**
     * Finds the store details for the selected row, then checks the user's owned in-app items. An
     * owned copy of the same product is consumed first so it can be bought again; otherwise the
     * purchase flow is launched at once. Nothing happens until the price details have arrived.
     */
    void ValidatePurchase() {

        if(skuDetailsList != null){

            for(SkuDetails skuDetails:skuDetailsList)
            {
                if(skuDetails.getSku().equalsIgnoreCase(dataItemList.get(selected_position).
                        getPackageAndriodInappId()))
                {
                    this.selected_skuDetails = skuDetails ;
                    break;
                }
            }
            // Copied into an effectively final local so that the anonymous listeners below can
            // capture it.
            SkuDetails finalSkuDetails = this.selected_skuDetails;
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                    Purchase purchase = null;
                    // Only the first product id of each purchase is compared with the row's in-app
                    // id, with case ignored. The first match ends the search.
                    for(Purchase p:list)
                    {
                        Log.e(TAG, "onQueryPurchasesResponse: "+ p.getSkus().toString());
                        if(p.getSkus() != null && p.getSkus().size() > 0 && p.getSkus().get(0).
                                equalsIgnoreCase(dataItemList.get(selected_position).getPackageAndriodInappId()) )
                        {
                            purchase = p;

                            break;
                        }
                    }

                    if(purchase !=null)
                    {

                        // Consuming the owned copy removes ownership. The flow is launched only if
                        // consumption returns OK; any other code ends the attempt silently.
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // consumed, so the product can be bought again
                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(finalSkuDetails)
                                            .build();
                                    int responseCode = billingClient.launchBillingFlow(PackageListingActivity.this, billingFlowParams)
                                            .getResponseCode();
                                }
                            }
                        };

                        billingClient.consumeAsync(consumeParams, listener);

                    }else {
                        // launch in-app purchase flow
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(finalSkuDetails)
                                .build();
                        int responseCode = billingClient.launchBillingFlow(PackageListingActivity.this, billingFlowParams)
                                .getResponseCode();
                    }
                }
            });

        }
    }
    /**
     * Receives the results of flows launched by ValidatePurchase. On OK it acknowledges the first
     * purchase in the list, reports the price to Flurry and AppsFlyer, and records the transaction
     * on the server. Any other response code, such as a cancelled flow, is ignored.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.get(0).getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }
                });

                Map<String, String> newmap = new HashMap<>();
                // Analytics amounts are whole units derived from micros and truncated: 1,990,000
                // micros gives 1. The currency field carries the symbol, not the ISO code.
                newmap.put("af_revenue",""+selected_skuDetails.getPriceAmountMicros()/1000000);
                newmap.put("af_price",""+selected_skuDetails.getPriceAmountMicros()/1000000);
                newmap.put("af_content_type", dataItemList.get(selected_position).getPackageName());
                newmap.put("af_content_id", dataItemList.get(selected_position).getPackageAndriodInappId());
                newmap.put("af_currency", Currency.getInstance(selected_skuDetails.getPriceCurrencyCode()).getSymbol());

                FlurryAgent.logEvent("purchase_package",newmap);
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put(AFInAppEventParameterName.REVENUE, selected_skuDetails.getPriceAmountMicros()/1000000);
                eventValue.put(AFInAppEventParameterName.PRICE,  selected_skuDetails.getPriceAmountMicros()/1000000);
                eventValue.put(AFInAppEventParameterName.CONTENT_TYPE,  dataItemList.get(selected_position).getPackageName());
                eventValue.put(AFInAppEventParameterName.CONTENT_ID,dataItemList.get(selected_position).getPackageAndriodInappId());
                eventValue.put(AFInAppEventParameterName.CURRENCY,Currency.getInstance(selected_skuDetails.getPriceCurrencyCode()).getSymbol());
                AppsFlyerLib.getInstance().logEvent(PackageListingActivity.this,AFInAppEventType.PURCHASE, eventValue);
                Log.e(TAG,
                        "AppsFlyerLib: purchased" );
                // Recording the transaction leads on to getPackageData and the download, which end
                // in selectPackage.
                AddTransactionHistory(selected_position);

            }

        }
    };

    /**
     * A package chosen in a child screen is passed up to this screen's caller. For contact id -2
     * it is first confirmed with checkRoom. A RESULT_OK under REQUEST_INAPP_PRODUCT records a
     * transaction for selected_position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_PACKAGE_SELECT) {

            if(user.getId() == -2)
            {
              // PACKAGE_ID comes back as a string, so it is parsed to an int for checkRoom.
              checkRoom(Integer.parseInt(data.getStringExtra(ConstantValues.PACKAGE_ID)));
            }
            else {
                Intent intent = new Intent();
                intent.putExtra(ConstantValues.PACKAGE_ID, data.getStringExtra(ConstantValues.PACKAGE_ID));
                intent.putExtra(ConstantValues.USER, user);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == ConstantValues.REQUEST_INAPP_PRODUCT) {
            Log.e(TAG, "onActivityResult: in-app purchased" );
            // payment succesfull
            AddTransactionHistory(selected_position);
        }
    }

    /**
     * Posts a successful transaction for the row at potition, using that row's package price. On a
     * successful response it marks the row as bought and fetches the package data so it can be
     * downloaded. A failed call only dismisses the dialog.
     */
    void AddTransactionHistory(int potition) {
        // Any exception thrown by show is swallowed, so the request is still sent.
        try{
            mProgressDialog.show();
        }catch (Exception e){

        }
        HashMap<String, String> map = new HashMap<>();
        map.put("package_id", dataItemList.get(potition).getId() + "");
        map.put("transaction_amount", dataItemList.get(potition).getPackagePrice() + "");
        map.put("transaction_status", "Success");

        RetrofitBuilder.getInstance().getRetrofit(mContext).addTransactionHistory(map).enqueue(new Callback<AddTransactionResponse>() {
            @Override
            public void onResponse(Call<AddTransactionResponse> call, Response<AddTransactionResponse> response) {
                if (response.isSuccessful()) {
                    // The row is marked with the BOUGHT enum's string form here. downloadFiles
                    // later sets "Yes", which is the value onSelect checks.
                    dataItemList.get(potition).setPurchasedStatus(PACKAGES.PURCHASE_STATUS.BOUGHT.toString());
                    getPackageData();
                }
            }

            @Override
            public void onFailure(Call<AddTransactionResponse> call, Throwable t) {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Requests the full data of the selected package by its series and package ids and hands a
     * successful body to insertdata. The dialog is shown only if it is not already visible,
     * because AddTransactionHistory may have shown it.
     */
    void getPackageData() {
        try{
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }catch (Exception e){

        }

        HashMap<String, String> params = new HashMap<>();
        params.put("series_id", "" + dataItemList.get(selected_position).getSeriesId());
        params.put("package_id", "" + dataItemList.get(selected_position).getId());

        RetrofitBuilder.getInstance().getRetrofit(this).getPackageData(params).enqueue(new Callback<PackageDataResponse>() {
            @Override
            public void onResponse(Call<PackageDataResponse> call, Response<PackageDataResponse> response) {
                // Both HTTP success and the body's own success flag are required before anything
                // is stored.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    insertdata(response.body());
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
     * Writes the category, series, package, cells and bubble positions into SQLite, collecting
     * every image and font URL along the way. It then opens a percent dialog sized to the URL
     * count and starts downloadFiles.
     */
    void insertdata(PackageDataResponse packageDataResponse) {
        // Checked before the package row is rewritten below, so the table still holds the previous
        // version. The result decides whether the dialog says updating or downloading.
        Boolean isOldVersion = new TABLE_PACKAGES(mContext).IsPackageOldVersion(dataItemList.get(selected_position).getId(),
                dataItemList.get(selected_position).getPackage_version_id());

        // URL order is six series bubble assets, then the font path, then one picture per cell. A
        // package with 10 cells therefore yields 17 files.
        ArrayList<String> url = new ArrayList<>();

        CATEGORY category = new CATEGORY();
        category.setCategory_id(packageDataResponse.getPackagedata().getCategoryId());
        category.setCategory_name(packageDataResponse.getPackagedata().getCategoryName());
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
        if (!new TABLE_SERIES(this).insert(series))
            Log.e(TAG, "insertdata: series no inserted......");

        url.add(packageDataResponse.getSeriesData().getBubbleTop());
        url.add(packageDataResponse.getSeriesData().getBubbleRight());
        url.add(packageDataResponse.getSeriesData().getBubbleLeft());
        url.add(packageDataResponse.getSeriesData().getBubbleBottom());
        url.add(packageDataResponse.getSeriesData().getIosTail());

        url.add(packageDataResponse.getSeriesData().getIosBubble());

        // The package row is first stored as NOTDownloaded. downloadFiles rewrites it as
        // Downloaded once every file has arrived.
        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(packageDataResponse.getPackagedata().getId());
        packages.setPackage_ios_inapp_id(packageDataResponse.getPackagedata().getPackageIosInappId());
        packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.BOUGHT.toInt());
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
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
        url.add(packageDataResponse.getPackagedata().getFontPath());
        new TABLE_PACKAGES(this).insert(packages);

        // Each cell adds its picture URL and one CELLS row. Each of its bubble entries, when
        // present, adds one CELLS_POSITIONS row.
        List<CelldataItem> celldata = packageDataResponse.getCelldata();
        TABLE_CELLS table_cells = new TABLE_CELLS(this);
        TABLE_CELLS_POSITIONS table_cells_positions = new TABLE_CELLS_POSITIONS(this);
        for (int a = 0; a < celldata.size(); a++) {
            CELLS cells = new CELLS();
            url.add(celldata.get(a).getCellPic());
            cells.setNo_of_character(celldata.get(a).getNoOfCharacter());
            cells.setPackage_id(celldata.get(a).getPackageId());
            cells.setSeries_id(celldata.get(a).getSeriesId());
            cells.setCell_width(celldata.get(a).getCellWidth());
            cells.setCell_status(celldata.get(a).getCellStatus());
            cells.setCell_pic(celldata.get(a).getCellPic());
            cells.setCh_1(celldata.get(a).getCh1());
            cells.setCh_1_en(celldata.get(a).getCh1En());
            cells.setCh_1_fr(celldata.get(a).getCh1Fr());
            cells.setCh_1_kr(celldata.get(a).getCh1Kr());
            cells.setCh_1_ja(celldata.get(a).getCh1Ja());
            cells.setCh_2(celldata.get(a).getCh2());
            cells.setCh_2_en(celldata.get(a).getCh2En());
            cells.setCh_2_fr(celldata.get(a).getCh2Fr());
            cells.setCh_2_kr(celldata.get(a).getCh2Kr());
            cells.setCh_2_ja(celldata.get(a).getCh2Ja());
            cells.setCell_height(celldata.get(a).getCellHeight());
            cells.setCell_id(celldata.get(a).getId());
            cells.setPanel_id(celldata.get(a).getPanelId());
            cells.setPanel(celldata.get(a).getPanels());
            cells.setCell_version_id(celldata.get(a).getCell_version_id());
            cells.setIs_beta(celldata.get(a).getIs_beta());

            table_cells.insert(cells);
            if (celldata.get(a).getBubleData() != null && !celldata.get(a).getBubleData().isEmpty()) {
                for (int s = 0; s < celldata.get(a).getBubleData().size(); s++) {
                    BubleDataItem bubleDataItem = celldata.get(a).getBubleData().get(s);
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
                    // Tail positions arrive as strings and are stored as ints only when they are
                    // non-empty. Otherwise the setter is not called.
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
        // Arrays.copyOf with String[].class turns the Object array returned by toArray into the
        // String array the downloader takes.
        Object[] SA = url.toArray();
        String[] URL_ARRAY = Arrays.copyOf(SA, SA.length, String[].class);
        mProgressDialog.dismiss();
        mProgressDialog.dismiss();
        mPercentProgressDialog.show();
        // The dial starts at 0 out of the total URL count.
        mPercentProgressDialog.setCircularProgress(0, URL_ARRAY.length);
        mPercentProgressDialog.setText(isOldVersion ? getString(R.string.str_updating_toon) : getString(R.string.str_downloading_toon));

        downloadFiles(packageDataResponse, URL_ARRAY, isOldVersion);

    }

    /**
     * Downloads every URL into a directory named after the package id and the first cell's version
     * id, and shows progress in the percent dialog. When the finished count reaches the total, the
     * package row is rewritten as downloaded, the row is marked "Yes", and the package is
     * selected.
     */
    void downloadFiles(PackageDataResponse
                               packageDataResponse, String[] URL_ARRAY, Boolean isOldVersion) {
        MultiFileDownloader downloader = FileLoader.multiFileDownload(this);
        downloader.fromDirectory(packageDataResponse.getPackagedata().getId() + "/"
                        + packageDataResponse.getCelldata().get(0).getCell_version_id(),
                1).progressListener(new MultiFileDownloadListener() {
            @Override
            public void onProgress(File downloadedFile, int progress, int totalFiles) {
                Log.e(TAG,
                        "onProgress: " + progress + " total files::" + totalFiles + " " + downloadedFile.getAbsolutePath());
                // The dial only moves forward, so a smaller progress value reported later does not
                // pull it back.
                if (mPercentProgressDialog.getCurrent_progress() < progress) {
                    mPercentProgressDialog.setCircularProgress(progress, totalFiles);
                    mPercentProgressDialog.setText(isOldVersion ? getString(R.string.str_updating_toon) : getString(R.string.str_downloading_toon));
                }

                // Completion is detected when progress equals totalFiles; for example, the 17th of
                // 17 files triggers it.
                if (progress == totalFiles) {
                    mPercentProgressDialog.dismiss();
                    Log.e(TAG, "onProgress: " + "Done");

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
                    dataItemList.get(selected_position).setPurchasedStatus("Yes");
                    adapter.notifyDataSetChanged();
                    // Resets this contact's PRIORITY value to 0 before the package is handed back.
                    Hawk.put(ConstantValues.PRIORITY+user.getId(),0);
                    selectPackage();


                }
            }

            @Override
            public void onError(Exception e, int progress) {
                super.onError(e, progress);
                Log.e(TAG, "onError: " + progress + " " +
                        URL_ARRAY[progress - 1]);
                if (mPercentProgressDialog.isShowing() && progress == URL_ARRAY.length) {

                    if (e.getClass().getName().equalsIgnoreCase("java.net.ConnectException") ||
                            e.getClass().getName().equalsIgnoreCase("java.lang.IndexOutOfBoundsException")) {
                        downloadFiles(packageDataResponse, URL_ARRAY, isOldVersion);
                    } else {
                        new TABLE_PACKAGES(mContext).deletePackage(dataItemList.get(selected_position).getId() + "");

                        try {
                            // Deletes the package directory under filesDir. A failure here is only
                            // printed, and cleanup continues.
                            File dir = new File(App.mContext.getFilesDir() + "/" + dataItemList.get(selected_position).getId());
                            AppUtils.deleteRecursive(dir);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        downloader.cancelLoad();
                        mPercentProgressDialog.dismiss();
                        // The alert is posted to the UI thread because it shows a dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showOKAlert(getString(R.string.str_package_not_ready_yet), null);
                            }
                        });
                    }
                }
            }
        }).loadMultiple(URL_ARRAY);

    }

    /**
     * Each time the screen comes to the front, the contact's profile data is refreshed from the
     * server and the contact's display name is matched against the phone book.
     */
    @Override
    protected void onResume() {
        super.onResume();


        getUpdatedData();
        upadateContactName();
    }

    /**
     * Sends this contact's id and, for each returned entry, stores its picture and chat language
     * in the contacts table. Nothing here updates the views.
     */
    void getUpdatedData() {
        HashMap<String, String> newmap = new HashMap<>();
        newmap.put("contactIds", "" + user.getId());

        RetrofitBuilder.getInstance().getRetrofit(this).getUpdated(newmap).enqueue(new Callback<UpdatedUsersResponse>() {
            @Override
            public void onResponse(Call<UpdatedUsersResponse> call, Response<UpdatedUsersResponse> response) {
                UpdatedUsersResponse updatedUsersResponse = response.body();

                if (updatedUsersResponse != null) {
                    if (updatedUsersResponse.isSuccess()) {
                        List<com.soldetix.Model.UpdatedUsers.DataItem> dataItems = updatedUsersResponse.getData();

                        TABLE_CONTACTS table_contacts = new TABLE_CONTACTS(mContext);
                        for (int i = 0; i < dataItems.size(); i++) {
                            table_contacts.updateUserName(dataItems.get(i).getProfilePic(),
                                    dataItems.get(i).getId() + "", dataItems.get(i).getChat_language());
                        }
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
     * On a background thread, searches the phone book for numbers that contain the last four
     * digits of this contact's national number. When one equals the registered number, its name
     * becomes the title and the stored contact name. onPostExecute then calls getUpdatedData
     * again.
     */
    void upadateContactName() {

        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            PhoneNumberUtil phoneUtil;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The phone utility is created on the UI thread before the background work that
                // uses it starts.
                phoneUtil = PhoneNumberUtil.createInstance(mContext);
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                try {
                    getUpdatedData();

                } catch (Exception e) {
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {

                List<ContactData> contactsList = new ArrayList<>();
                // The user's own country code, passed to AppUtils.getFilteredNumber to normalise
                // phone book numbers.
                String code = HawkAppUtils.getInstance().getUserInfo().getData().getCountyCode();
                try {
                    Phonenumber.PhoneNumber numberProto = phoneUtil.parse(
                            "+"+user.getPhoneNo(), "");
                    contactsList.addAll(new ContactsGetterBuilder(PackageListingActivity.this)
                            .withPhoneLike((numberProto.getNationalNumber() + "").
                                    substring((numberProto.getNationalNumber() + "").length() - 4))
                            .buildList());

                    Log.e(TAG, "onPermissionsChecked size: " + contactsList.size());

                    TABLE_CONTACTS table_contacts = new TABLE_CONTACTS(mContext);
                    Boolean isNewUserFound = false;
                    for (int a = 0; a < contactsList.size(); a++) {
                        for (int i = 0; i < contactsList.get(a).getPhoneList().size(); i++) {
                            // Each phone book number is normalised before it is compared with the
                            // registered number.
                            String mainNumber = AppUtils.getFilteredNumber(code, contactsList.get(a).getPhoneList().get(i).getMainData(), phoneUtil);

                            Phonenumber.PhoneNumber numberProto1 = phoneUtil.parse(
                                    "+"+new TABLE_CONTACTS(mContext).getByIDRegisteredOnly(user.getId()).getContact_no(), "");

                            Log.e(TAG,
                                    "new serach: " + mainNumber + "<=====>" + numberProto1.getNationalNumber()
                                            + "<==>" + contactsList.get(a).getCompositeName()
                                            + " " + a);

                            // The comparison is on the full registered number with a plus prefix,
                            // with case ignored. The first matching number ends the inner loop.
                            if (("+" + table_contacts.getByIDRegisteredOnly(user.getId()).getContact_no().toString()).equalsIgnoreCase(
                                    "+" + mainNumber
                            ) ) {
                                Log.e(TAG, "onPermissionsChecked: Matched::" + contactsList.get(a).getCompositeName());
                                isNewUserFound = true;
                                String str = contactsList.get(a).getCompositeName();
                                table_contacts.updateUserNameByPhoneBookMatched(contactsList.get(a).getCompositeName(), "" + user.getId() );

                                // The title and the user object are changed on the UI thread, away
                                // from the background thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvTitle.setText(str);
                                        user.setName(str);
                                    }
                                });
                                break;
                            }
                        }
                        // Runs after each phone book contact as long as no match has been found
                        // yet. It writes the stored contact name back through
                        // updateUserNameAndLocaleFlag.
                        if(!isNewUserFound){
                            Log.e(TAG, "onPermissionsChecked: Not Matched:: " + table_contacts.getByIDRegisteredOnly(user.getId()).getContact_no());
                            table_contacts.updateUserNameAndLocaleFlag( table_contacts.getByIDRegisteredOnly(user.getId()).getContact_name(), "" + user.getId() );

                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        };

        task.execute();

    }

    /**
     * Last step of the download and reuse paths. For contact id -2 the server must first accept
     * the package through checkRoom. Any other contact gets RESULT_OK with the package id as a
     * string and the contact.
     */
    void selectPackage()
    {
        if(user.getId() == -2)
        {
            checkRoom(dataItemList.get(selected_position).getId());
        }else {

            Intent intent = new Intent();
            intent.putExtra(ConstantValues.PACKAGE_ID, "" + dataItemList.get(selected_position).getId());
            intent.putExtra(ConstantValues.USER, user);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Asks the server whether a room can be started with this package. Success returns the package
     * id to the caller and finishes. Any other answer keeps the screen open and shows a dialog
     * whose buttons do nothing further. A network failure only dismisses the progress dialog.
     */
    private void checkRoom(int package_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("package_id", package_id+"");
        mProgressDialog.show();
        RetrofitBuilder.getInstance().getRetrofit(this).checkRoom(params).enqueue(new Callback<JoinRoomResponse>() {
            @Override
            public void onResponse(Call<JoinRoomResponse> call, Response<JoinRoomResponse> response) {
                mProgressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra(ConstantValues.PACKAGE_ID, "" + package_id);
                    intent.putExtra(ConstantValues.USER, user);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {

                    showOKAlertCancelablewithTitle(getString(R.string.str_you_can_not_start),
                            getString(R.string.str_wait_until),
                            getString(R.string.str_ok), new onDialogClickListener() {
                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onPositive() {

                                }
                            });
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
