/*
 * Shows one package passed in by intent, decides what the select button offers, and carries a tap
 * through to a downloaded package whose id is returned to the caller. For a paid package that is
 * not yet bought, a tap queries existing purchases through the Play Billing client and then
 * launches the billing flow. The purchases listener acknowledges the purchase, logs analytics
 * events and records a transaction on the server, which then joins the same fetch path used for
 * free or already-bought packages. That path requests the package data, writes category, series,
 * package, cells and bubble positions to SQLite, downloads every referenced file behind a progress
 * dialog, rewrites the package row and finishes with setResult. The fields dataItem, userdataItem,
 * billingClient and skuDetails are shared by all of these callbacks.
 */
package com.soldetix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.soldetix.App;
import com.soldetix.Model.AddTransactionHistory.AddTransactionResponse;
import com.soldetix.Model.PackageData.BubleDataItem;
import com.soldetix.Model.PackageData.CelldataItem;
import com.soldetix.Model.PackageData.PackageDataResponse;
import com.soldetix.Model.PackageList.DataItem;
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
import com.soldetix.Sqlite.Tables.TABLE_PACKAGES;
import com.soldetix.Sqlite.Tables.TABLE_SERIES;
import com.soldetix.Utils.AppUtils;
import com.soldetix.Utils.ConstantValues;
import com.soldetix.Utils.GeneralHelper;
import com.soldetix.Utils.YesBackDialog;
import com.flurry.android.FlurryAgent;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.MultiFileDownloadListener;
import com.orhanobut.hawk.Hawk;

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
 * onCreate reads both intent extras and uses dataItem without a null check, and the click handler
 * does the same with userdataItem, so the activity expects to be opened through startActicity,
 * which puts both extras in place.
 */
public class PackageDetailActivity extends BaseAppCompatActivity {
    private static final String TAG = PackageDetailActivity.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_Select)
    TextView tvSelect;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvVolumeTaken)
    TextView tvVolumeTaken;
    @BindView(R.id.tvAlbumTitle)
    TextView tvAlbumTitle;
    @BindView(R.id.tvTitleofvolume)
    TextView tvTitleofvolume;
    @BindView(R.id.tvSceneDescription)
    TextView tvSceneDescription;
    @BindView(R.id.tvNumberofCells)
    TextView tvNumberofCells;
    @BindView(R.id.tvPackageStatus)
    TextView tvPackageStatus;
    @BindView(R.id.tvMoods)
    TextView tvMood;

    /**
     * The package being shown, read from the "data" extra. Its purchased status is set to "Yes" in
     * memory once all of its files have downloaded.
     */
    DataItem dataItem;
    /**
     * The contact whose id is joined with the package id to build the Hawk keys for the last chat
     * package and the chosen chat character.
     */
    com.soldetix.Model.ContactResponse.DataItem userdataItem;

    /**
     * Built and connected in onCreate and closed in onDestroy. The sku query, the purchase query,
     * consume, acknowledge and the billing flow all go through this one client.
     */
    BillingClient billingClient;
    /**
     * Assigned only when the sku query in onBillingSetupFinished returns at least one item, and
     * stays null until then. ValidatePurchase hands it to the billing flow, and the purchase
     * listener reads its price and currency for the analytics events.
     */
    SkuDetails skuDetails;

    /**
     * Starts the activity for result with REQUEST_PACKAGE_SELECT, so the caller's onActivityResult
     * receives the PACKAGE_ID extra set before every finish below. REORDER_TO_FRONT brings an
     * existing instance of this activity forward instead of stacking a new one.
     */
    public static void startActicity(Activity activity, DataItem dataItem, com.soldetix.Model.ContactResponse.DataItem userdataItem) {
        Intent intent = new Intent(activity, PackageDetailActivity.class);
        intent.putExtra(ConstantValues.USER, userdataItem);
        intent.putExtra("data", dataItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, PackageListingActivity.REQUEST_PACKAGE_SELECT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        ButterKnife.bind(this);
        // Both extras were put in by startActicity as Serializable objects and are cast back to
        // their model types here.
        dataItem = (DataItem) getIntent().getSerializableExtra("data");
        userdataItem = (com.soldetix.Model.ContactResponse.DataItem) getIntent().getSerializableExtra(ConstantValues.USER);
        tvTitle.setText(R.string.str_package_info);
        tvName.setText(dataItem.getPackageName());
        // Concatenating with "" turns the number into a string for the %s placeholder. For
        // example, album number 3 becomes "3" inside the formatted album text.
        tvVolumeTaken.setText(String.format(getString(R.string.str_album_number), "" + dataItem.getPackageAlbumNo()));
        tvAlbumTitle.setText(String.format(getString(R.string.str_copyright), dataItem.getPackageAlbumTitle()));
        tvTitleofvolume.setText(String.format(getString(R.string.str_album_title), "\n" + dataItem.getPackageAlbumTitle()));
        // From API level N, Html.fromHtml takes mode flags. Older devices use the one-argument
        // form, which has been deprecated since N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvSceneDescription.setText(String.format(getString(R.string.str_description), "\n" + Html.fromHtml(dataItem.getPackageSceneDesc(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY)));
        } else {
            tvSceneDescription.setText(String.format(getString(R.string.str_description), "\n" + Html.fromHtml(dataItem.getPackageSceneDesc())));
        }
        tvNumberofCells.setText(String.format(getString(R.string.str_number_of_cells), "" + dataItem.getPackageNoOfCell()));
        // The status line has three outcomes. "Free" in any letter case shows the free text.
        // Otherwise a purchased status of "Yes" shows the bought text, and anything else shows the
        // buy prompt.
        if (dataItem.getPackageIsPaid().equalsIgnoreCase("Free")) {
            tvPackageStatus.setText(String.format(getString(R.string.str_status), "\n" + getString(R.string.str_this_package_is_free)));
        } else {
            if (dataItem.getPurchasedStatus().equalsIgnoreCase("Yes")) {
                tvPackageStatus.setText(String.format(getString(R.string.str_status), "\n" + getString(R.string.str_you_bought)));
            } else {
                tvPackageStatus.setText(String.format(getString(R.string.str_status), "\n" + getString(R.string.sre_buy_this_package)));
            }
        }
        // Builds a comma-separated list from up to three category names and skips any that are
        // null or empty. For example, "Calm", null and "Happy" give "Calm, Happy".
        String mood_names = "";
        if (dataItem.getCategoryName() != null && !dataItem.getCategoryName().isEmpty()) {
            mood_names += dataItem.getCategoryName();
        }
        if (dataItem.getCategory_name_two() != null && !dataItem.getCategory_name_two().isEmpty()) {
            mood_names += ", " + dataItem.getCategory_name_two();
        }
        if (dataItem.getCategory_name_three() != null && !dataItem.getCategory_name_three().isEmpty()) {
            mood_names += ", " + dataItem.getCategory_name_three();
        }
        tvMood.setText(String.format(getString(R.string.moods_s), mood_names));

        // The listener field is declared further down, but instance field initializers run before
        // onCreate, so it is already set here. It receives the outcome of every launchBillingFlow
        // call. enablePendingPurchases must be called before build.
        billingClient = BillingClient.newBuilder(mContext).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // The connection is asynchronous. The button label is set only after setup finishes with
        // OK, so on any other result tvSelect keeps the text it had from the layout.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e(TAG, "onBillingSetupFinished: OK");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "onBillingSetupFinished: OK");
                    // The order of checks matters. A bought package shows select even when it is
                    // paid, a free package is checked next, and only the remaining paid packages
                    // ask the store for a price.
                    if (dataItem.getPurchasedStatus().equalsIgnoreCase("Yes")) {
                        tvSelect.setText(mContext.getString(R.string.str_select));
                    } else if (dataItem.getPackageIsPaid().equalsIgnoreCase("Free")) {
                        // A free package shows select when a folder named by its id already exists
                        // on the device, and the free label otherwise.
                        if (GeneralHelper.isPackageDirectoryExist(mContext, dataItem.getId() + "")) {
                            tvSelect.setText(R.string.str_select);
                        } else {
                            tvSelect.setText(R.string.str_free);
                        }
                    } else {
                        // When the package has an Android in-app id, the label comes from the
                        // store price. Without one, it shows the server price behind a fixed
                        // dollar sign.
                        if (dataItem.getPackageAndriodInappId() != null && !dataItem.getPackageAndriodInappId().isEmpty()) {
                            List skusList = new ArrayList();
                            skusList.add(dataItem.getPackageAndriodInappId());
                            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                            params.setSkusList(skusList).setType(BillingClient.SkuType.INAPP);
                            billingClient.querySkuDetailsAsync(params.build(),
                                    new SkuDetailsResponseListener() {
                                        @Override
                                        public void onSkuDetailsResponse(BillingResult billingResult,
                                                                         List<SkuDetails> skuDetailsList) {
                                            // Only one id was queried, so the first item is the
                                            // package's SKU. An empty or null list leaves both
                                            // skuDetails and the label unchanged.
                                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                                skuDetails = skuDetailsList.get(0);
                                                // The listener is not guaranteed to run on the main
                                                // thread, so the view update is posted to the UI
                                                // thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The price comes in micros, and long division by
                                                        // 1,000,000 drops the fraction. For example,
                                                        // 4,990,000 micros shows as 4. The symbol is the
                                                        // currency code's symbol in the default locale.
                                                        tvSelect.setText(Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol() + " " + skuDetails.getPriceAmountMicros() / 1000000L);
                                                    }
                                                });
                                            }
                                        }
                                    });
                        } else {
                            tvSelect.setText("$" + dataItem.getPackagePrice());
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing service connection opened in onCreate.
        billingClient.endConnection();
    }

    /**
     * Only an OK response is handled. A cancelled flow or a billing error falls through with no
     * acknowledgement, no analytics and no transaction record.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Acknowledges the first purchase in the list by its token. The acknowledgement
                // listener below does nothing with the result.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.get(0).getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    }
                });
                // The Flurry event takes string values. Revenue and price use the same whole-unit
                // integer division as the button label, so 4,990,000 micros is logged as "4".
                Map<String, String> eventValue = new HashMap<String, String>();
                eventValue.put("af_revenue", "" + (skuDetails.getPriceAmountMicros() / 1000000));
                eventValue.put("af_price", "" + (skuDetails.getPriceAmountMicros() / 1000000));
                eventValue.put("af_content_type", dataItem.getPackageName());
                eventValue.put("af_content_id", dataItem.getPackageAndriodInappId());
                eventValue.put("af_currency", Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol());
                FlurryAgent.logEvent("purchase_package", eventValue);


                // The AppsFlyer event carries the same figures, but as long values in an Object
                // map, and uses AppsFlyer's parameter names.
                Map<String, Object> eventValue2 = new HashMap<String, Object>();
                eventValue2.put(AFInAppEventParameterName.REVENUE, skuDetails.getPriceAmountMicros() / 1000000);
                eventValue2.put(AFInAppEventParameterName.PRICE, skuDetails.getPriceAmountMicros() / 1000000);
                eventValue2.put(AFInAppEventParameterName.CONTENT_TYPE, dataItem.getPackageName());
                eventValue2.put(AFInAppEventParameterName.CONTENT_ID, dataItem.getPackageAndriodInappId());
                eventValue2.put(AFInAppEventParameterName.CURRENCY, Currency.getInstance(skuDetails.getPriceCurrencyCode()).getSymbol());
                AppsFlyerLib.getInstance().logEvent(PackageDetailActivity.this, AFInAppEventType.PURCHASE, eventValue2);


                // Records the sale on the server. A successful response then fetches and downloads
                // the package.
                AddTransactionHistory();
            }
        }
    };

    /**
     * ButterKnife routes taps on the select and back views here.
     */
    @OnClick({R.id.tv_Select, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_Select:
                // Returns without feedback when there is no connection, so nothing below runs
                // offline.
                if (!isConnectedToInternet()) {
                    return;
                }
                // Free or already-bought packages go down the select or download path. Every other
                // package goes to the purchase flow.
                if (dataItem.getPackageIsPaid().equalsIgnoreCase("Free") || dataItem.getPurchasedStatus().equalsIgnoreCase("Yes")) {
                    // The package needs no fetch when it is downloaded and its stored version is
                    // not older than dataItem's version id. A missing package or an older version
                    // leads to getPackageData further down.
                    if (new TABLE_PACKAGES(mContext).IsPackageDownloaded(dataItem.getId()) && !new TABLE_PACKAGES(mContext).IsPackageOldVersion(dataItem.getId(), dataItem.getPackage_version_id())) {
                        // The key CHAT_PACKAGE plus the user id holds the id of the package last
                        // chatted with this user. It is cast to int below to compare it with this
                        // package's id.
                        if (Hawk.contains(ConstantValues.CHAT_PACKAGE + userdataItem.getId())) {
                            if ((int) Hawk.get(ConstantValues.CHAT_PACKAGE + userdataItem.getId()) == dataItem.getId()) {
                                // The key CHAT_CH_KEY plus the package id plus the user id holds
                                // the chosen character, where 1 means ch_1 and any other value
                                // means ch_2. When that key exists, the user is asked before the
                                // activity returns.
                                if (Hawk.contains(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId())) {
                                    // Loads this package's cells using the stored character value.
                                    // Only the first cell is read, for the character names in the
                                    // message.
                                    ArrayList<CELLS> cellsArrayList = new TABLE_CELLS(mContext).getByPackageIDandCH(dataItem.getId(), Hawk.get(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId()));
                                    // Language codes "1" to "4" pick the en, fr, kr or ja name
                                    // fields. Any other code leaves msgToShow empty. For code "4"
                                    // the two format arguments are passed in the opposite order,
                                    // character name first.
                                    String language = Hawk.get(ConstantValues.LANGUAGE);
                                    String msgToShow = "";
                                    if ((int) Hawk.get(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId()) == 1) {
                                        if (language.equalsIgnoreCase("1")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_1_en());
                                        } else if (language.equalsIgnoreCase("2")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_1_fr());
                                        } else if (language.equalsIgnoreCase("3")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_1_kr());
                                        } else if (language.equalsIgnoreCase("4")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), cellsArrayList.get(0).getCh_1_ja(), userdataItem.getName());
                                        }
                                    } else {
                                        if (language.equalsIgnoreCase("1")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_2_en());
                                        } else if (language.equalsIgnoreCase("2")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_2_fr());
                                        } else if (language.equalsIgnoreCase("3")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), userdataItem.getName(), cellsArrayList.get(0).getCh_2_kr());
                                        } else if (language.equalsIgnoreCase("4")) {
                                            msgToShow = String.format(getString(R.string.str_you_chatted_with), cellsArrayList.get(0).getCh_2_ja(), userdataItem.getName());
                                        }
                                    }
                                    // The dialog shows the chat message together with a question
                                    // about changing the name.
                                    String msgToShow_changeName = getString(R.string.str_do_you_want_to_change_name);
                                    YesBackDialog yesBackDialog = new YesBackDialog(this, msgToShow, msgToShow_changeName);
                                    yesBackDialog.setOnClickListener(new YesBackDialog.onClickListener() {
                                        @Override
                                        public void onYes() {
                                            // Yes swaps the stored character between 1 and 2
                                            // before returning the package id, so a stored 1
                                            // becomes 2 and anything else becomes 1. No returns
                                            // the same result and leaves the stored choice
                                            // unchanged.
                                            if ((int) Hawk.get(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId()) == 1) {
                                                Hawk.put(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId(), 2);
                                            } else {
                                                Hawk.put(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId(), 1);
                                            }
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                        }

                                        @Override
                                        public void onNo() {
                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                                            setResult(Activity.RESULT_OK, returnIntent);
                                            finish();
                                        }
                                    });
                                    yesBackDialog.show();
                                } else {
                                    // There is no stored character for this package and user, so
                                    // the package id is returned at once.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }
                            } else {
                                // The last chat with this user was a different package, so any
                                // character stored for this package and user is removed before
                                // returning.
                                if (Hawk.contains(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId())) {
                                    Hawk.delete(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId());
                                }
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }
                        } else {
                            // No chat package is recorded for this user, so the same stored
                            // character is cleared before returning.
                            if (Hawk.contains(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId())) {
                                Hawk.delete(ConstantValues.CHAT_CH_KEY + dataItem.getId() + userdataItem.getId());
                            }
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        }
                    } else {
                        if (!isConnectedToInternet()) {
                            return;
                        }
                        // The package is missing or outdated, so it is fetched, stored and
                        // downloaded before the activity finishes.
                        getPackageData();
                    }
                } else {
                    // The package is paid and not bought, so the billing flow is needed.
                    ValidatePurchase();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Queries owned in-app purchases and then launches the billing flow with skuDetails. When a
     * purchase matching this package is found, it is consumed first and the flow starts only after
     * the consume returns OK. The purchase result arrives in purchasesUpdatedListener, not here.
     */
    void ValidatePurchase() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                Purchase purchase = null;
                // Only the first SKU of each purchase is compared with the package's in-app id,
                // ignoring letter case. The loop stops at the first match.
                for (Purchase i : list) {
                    Log.e(TAG, "onQueryPurchasesResponse: " + i.getSkus().toString());
                    if (i.getSkus() != null && i.getSkus().size() > 0 && i.getSkus().get(0).equalsIgnoreCase(dataItem.getPackageAndriodInappId())) {
                        purchase = i;
                        break;
                    }
                }
                if (purchase != null) {
                    // consume the earlier purchase of this package before buying it again
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    ConsumeResponseListener listener = new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(BillingResult billingResult, String s) {

                            // The flow is launched only when the consume returns OK. Any other
                            // code ends the tap silently.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                // The response code of the launch is read and dropped. The outcome
                                // of the flow arrives in purchasesUpdatedListener.
                                billingClient.launchBillingFlow(PackageDetailActivity.this, billingFlowParams).getResponseCode();
                            }
                        }
                    };
                    billingClient.consumeAsync(consumeParams, listener);
                } else {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();
                    // No earlier purchase of this SKU is owned, so the flow starts directly with
                    // the stored skuDetails.
                    billingClient.launchBillingFlow(PackageDetailActivity.this, billingFlowParams).getResponseCode();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_INAPP_PRODUCT records a transaction. Every other result is
        // passed to super and nothing else happens.
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantValues.REQUEST_INAPP_PRODUCT) {
                Log.e(TAG, "in-app purchased: ");
                AddTransactionHistory();
            }
        }
    }

    /**
     * Posts the package id, dataItem's server price and a status of "Success". A successful HTTP
     * response chains into getPackageData, which reuses the same progress dialog. A network
     * failure dismisses it.
     */
    void AddTransactionHistory() {
        mProgressDialog.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("package_id", dataItem.getId() + "");
        hashMap.put("transaction_amount", "" + dataItem.getPackagePrice());
        hashMap.put("transaction_status", "Success");

        RetrofitBuilder.getInstance().getRetrofit(mContext).addTransactionHistory(hashMap).enqueue(new Callback<AddTransactionResponse>() {
            @Override
            public void onResponse(Call<AddTransactionResponse> call, Response<AddTransactionResponse> response) {
                if (response.isSuccessful()) {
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
     * Requests the full package content by series id and package id. A good response goes to
     * insertdata, which takes over the progress dialog. Any other outcome dismisses it.
     */
    void getPackageData() {
        mProgressDialog.show();
        HashMap<String, String> param_activity_name = new HashMap<>();
        param_activity_name.put("series_id", dataItem.getSeriesId() + "");
        param_activity_name.put("package_id", dataItem.getId() + "");

        RetrofitBuilder.getInstance().getRetrofit(PackageDetailActivity.this).getPackageData(param_activity_name).enqueue(new Callback<PackageDataResponse>() {
            @Override
            public void onResponse(Call<PackageDataResponse> call, Response<PackageDataResponse> response) {
                // Both the HTTP status and the success flag in the body must hold before any data
                // is written.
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
     * Writes the fetched category, series, package, cells and bubble positions to SQLite and
     * collects every remote file path along the way. It then switches to the percent dialog and
     * starts downloadFiles with that list.
     */
    void insertdata(PackageDataResponse body) {
        // Read before the package row below is rewritten with the server's version id. It only
        // chooses between the "updating" and "downloading" texts.
        Boolean isUpdate = new TABLE_PACKAGES(mContext).IsPackageOldVersion(dataItem.getId(), dataItem.getPackage_version_id());
        // Holds each file to download: six series bubble assets, the font path and one picture per
        // cell. A package with 10 cells therefore queues 17 paths.
        ArrayList<String> strings = new ArrayList<>();
        CATEGORY category = new CATEGORY();
        category.setCategory_id(body.getPackagedata().getCategoryId());
        category.setCategory_name(body.getPackagedata().getCategoryName());
        // The category is always stored as active, whatever state the server has for it.
        category.setCategory_status(CATEGORY.CATEGORY_STATUS.ACTIVE.toInt());
        new TABLE_CATERGORY(this).insert(category);
        SERIES series = new SERIES();
        series.setSeries_status(body.getSeriesData().getSeriesStatus());
        series.setSeries_volumes_number(body.getSeriesData().getSeriesVolumesNumber());
        series.setSeries_release_year(body.getSeriesData().getSeriesReleaseYear());
        series.setSeries_copyright(body.getSeriesData().getSeriesCopyright());
        series.setSeries_icon(body.getSeriesData().getSeriesIcon());
        series.setSeries_name(body.getSeriesData().getSeriesName());
        series.setSeries_name_en(body.getSeriesData().getSeriesNameEn());
        series.setSeries_name_fr(body.getSeriesData().getSeriesNameFr());
        series.setSeries_name_kr(body.getSeriesData().getSeriesNameKr());
        series.setSeries_name_ja(body.getSeriesData().getSeriesNameJp());
        series.setSeries_id(body.getSeriesData().getId());
        series.setBubble_top(body.getSeriesData().getBubbleTop());
        series.setBubble_right(body.getSeriesData().getBubbleRight());
        series.setBubble_left(body.getSeriesData().getBubbleLeft());
        series.setBubble_bottom(body.getSeriesData().getBubbleBottom());
        series.setIos_tail(body.getSeriesData().getIosTail());
        series.setIos_bubble(body.getSeriesData().getIosBubble());
        series.setSeries_author_name(body.getSeriesData().getSeriesAuthorName());
        // A failed series insert is only logged, and the package and cells are still written.
        if (!new TABLE_SERIES(this).insert(series)) {
            Log.e(TAG, "insertdata: series no inserted......");
        }
        strings.add(body.getSeriesData().getBubbleTop());
        strings.add(body.getSeriesData().getBubbleRight());
        strings.add(body.getSeriesData().getBubbleLeft());
        strings.add(body.getSeriesData().getBubbleBottom());
        strings.add(body.getSeriesData().getIosTail());
        strings.add(body.getSeriesData().getIosBubble());
        PACKAGES packages = new PACKAGES();
        packages.setPackage_id(body.getPackagedata().getId());
        packages.setPackage_ios_inapp_id(body.getPackagedata().getPackageIosInappId());
        // The row is first stored as bought and not downloaded. downloadFiles inserts it again
        // with the downloaded status once every file has arrived.
        packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.BOUGHT.toInt());
        packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.NOTDownloaded.toInt());
        // The price is turned into text and then parsed, which accepts any numeric type from the
        // response. A value that is not numeric throws NumberFormatException and stops the insert.
        packages.setPackage_price(Double.parseDouble("" + body.getPackagedata().getPackagePrice()));
        packages.setPackage_no_of_cell(body.getPackagedata().getPackageNoOfCell());
        packages.setPackage_scene_desc(body.getPackagedata().getPackageSceneDesc());
        packages.setPackage_name(body.getPackagedata().getPackageName());
        packages.setPackage_name_en(body.getPackagedata().getPackageNameEn());
        packages.setPackage_name_fr(body.getPackagedata().getPackageNameFr());
        packages.setPackage_name_kr(body.getPackagedata().getPackageNameKr());
        packages.setPackage_name_ja(body.getPackagedata().getPackageNameJa());
        packages.setPackage_banner(body.getPackagedata().getPackageBanner());
        packages.setCategory_id(body.getPackagedata().getCategoryId());
        packages.setSeries_id(body.getPackagedata().getSeriesId());
        packages.setPackage_album_no(body.getPackagedata().getPackageAlbumNo());
        packages.setPackage_album_title(body.getPackagedata().getPackageAlbumTitle());
        packages.setPackage_is_paid(body.getPackagedata().getPackageIsPaid());
        packages.setPackage_andriod_inapp_id(body.getPackagedata().getPackageAndriodInappId());
        packages.setFont_min_size(body.getPackagedata().getFontMinSize());
        packages.setFont_max_size(body.getPackagedata().getFontMaxSize());
        packages.setFont_path(body.getPackagedata().getFontPath());
        packages.setPackage_version_id(body.getPackagedata().getPackage_version_id());
        packages.setPackage_beta_version_id(body.getPackagedata().getPackage_beta_version_id());
        strings.add(body.getPackagedata().getFontPath());
        new TABLE_PACKAGES(this).insert(packages);
        TABLE_CELLS table_cells = new TABLE_CELLS(this);
        List<CelldataItem> celllist = body.getCelldata();
        TABLE_CELLS_POSITIONS table_cells_positions = new TABLE_CELLS_POSITIONS(this);
        // For each cell, its picture is queued for download and its row inserted, and then its
        // bubble positions are written.
        for (int i = 0; i < celllist.size(); i++) {
            CELLS cells = new CELLS();

            strings.add(celllist.get(i).getCellPic());
            cells.setNo_of_character(celllist.get(i).getNoOfCharacter());
            cells.setPackage_id(celllist.get(i).getPackageId());
            cells.setSeries_id(celllist.get(i).getSeriesId());
            cells.setCell_width(celllist.get(i).getCellWidth());
            cells.setCell_status(celllist.get(i).getCellStatus());
            cells.setCell_pic(celllist.get(i).getCellPic());
            cells.setCh_1(celllist.get(i).getCh1());
            cells.setCh_1_en(celllist.get(i).getCh1En());
            cells.setCh_1_fr(celllist.get(i).getCh1Fr());
            cells.setCh_1_kr(celllist.get(i).getCh1Kr());
            cells.setCh_1_ja(celllist.get(i).getCh1Ja());
            cells.setCh_2(celllist.get(i).getCh2());
            cells.setCh_2_en(celllist.get(i).getCh2En());
            cells.setCh_2_fr(celllist.get(i).getCh2Fr());
            cells.setCh_2_kr(celllist.get(i).getCh2Kr());
            cells.setCh_2_ja(celllist.get(i).getCh2Ja());
            cells.setCell_height(celllist.get(i).getCellHeight());
            cells.setCell_id(celllist.get(i).getId());
            cells.setPanel_id(celllist.get(i).getPanelId());
            cells.setPanel(celllist.get(i).getPanels());
            cells.setCell_version_id(celllist.get(i).getCell_version_id());
            cells.setIs_beta(celllist.get(i).getIs_beta());

            table_cells.insert(cells);

            // A cell with null or empty bubble data gets no position rows.
            if (celllist.get(i).getBubleData() != null && !celllist.get(i).getBubleData().isEmpty()) {
                for (int j = 0; j < celllist.get(i).getBubleData().size(); j++) {
                    BubleDataItem bubleDataItem = celllist.get(i).getBubleData().get(j);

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
                    // Tail positions come as strings and are parsed only when they are present and
                    // non-empty, so a missing value leaves the field unset. A non-numeric string
                    // throws NumberFormatException.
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

        Object[] objects = strings.toArray();
        // toArray returns Object[], so the array is copied into a String[] for loadMultiple. The
        // length stays the same, for example 17 for 10 cells.
        String[] str_array = Arrays.copyOf(objects, objects.length, String[].class);
        // The plain progress dialog is closed and the percent dialog is shown, starting at 0 of
        // the total file count.
        mProgressDialog.dismiss();
        mProgressDialog.dismiss();
        mPercentProgressDialog.show();
        mPercentProgressDialog.setCircularProgress(0, str_array.length);
        mPercentProgressDialog.setText(getString(isUpdate ? R.string.str_updating_toon : R.string.str_downloading_toon));
        downloadFiles(body, str_array, isUpdate);
    }

    /**
     * Downloads every path into an internal folder named by the package id and the first cell's
     * version id, so celldata must hold at least one cell. When the last file finishes, the
     * package row is rewritten and the package id is returned to the caller. ConnectException and
     * IndexOutOfBoundsException restart the whole list, and other errors at full progress remove
     * the package.
     */
    void downloadFiles(PackageDataResponse body, String[] str_array, Boolean isUpdate) {
        FileLoader.multiFileDownload(this)
                .fromDirectory(body.getPackagedata().getId() + "/" + body.getCelldata().get(0).getCell_version_id(),
                        FileLoader.DIR_INTERNAL)
                .progressListener(new MultiFileDownloadListener() {
                    @Override
                    public void onProgress(File downloadedFile, int progress, final int totalFiles) {
                        Log.e(TAG, "onProgress: " + progress + " total files::" + totalFiles + " " + downloadedFile.getAbsolutePath());
                        // The dialog only moves forward, so a callback with a lower count than the
                        // one already shown does not move it back.
                        if (mPercentProgressDialog.getCurrent_progress() < progress) {

                            mPercentProgressDialog.setCircularProgress(progress, totalFiles);
                            mPercentProgressDialog.setText(getString(isUpdate ? R.string.str_updating_toon : R.string.str_downloading_toon));
                        }
                        // Completion is reached when the count equals the total. For example, 17
                        // of 17 closes the dialog and stores the package.
                        if (progress == totalFiles) {
                            mPercentProgressDialog.dismiss();
                            Log.e(TAG, "onProgress: Done");
                            PACKAGES packages = new PACKAGES();
                            packages.setPackage_id(body.getPackagedata().getId());
                            packages.setPackage_ios_inapp_id(body.getPackagedata().getPackageIosInappId());
                            packages.setIs_purchase_status(PACKAGES.PURCHASE_STATUS.NOTBOUGHT.toInt());
                            // The row is inserted again with the downloaded status, and its other
                            // fields repeat what insertdata wrote from the same response.
                            packages.setDownload_status(PACKAGES.DOWNLOAD_STATUS.Downloaded.toInt());
                            packages.setPackage_price(Double.parseDouble("" + body.getPackagedata().getPackagePrice()));
                            packages.setPackage_no_of_cell(body.getPackagedata().getPackageNoOfCell());
                            packages.setPackage_scene_desc(body.getPackagedata().getPackageSceneDesc());
                            packages.setPackage_name(body.getPackagedata().getPackageName());
                            packages.setPackage_name_en(body.getPackagedata().getPackageNameEn());
                            packages.setPackage_name_fr(body.getPackagedata().getPackageNameFr());
                            packages.setPackage_name_kr(body.getPackagedata().getPackageNameKr());
                            packages.setPackage_name_ja(body.getPackagedata().getPackageNameJa());
                            packages.setPackage_banner(body.getPackagedata().getPackageBanner());
                            packages.setCategory_id(body.getPackagedata().getCategoryId());
                            packages.setSeries_id(body.getPackagedata().getSeriesId());
                            packages.setPackage_album_no(body.getPackagedata().getPackageAlbumNo());
                            packages.setPackage_album_title(body.getPackagedata().getPackageAlbumTitle());
                            packages.setPackage_is_paid(body.getPackagedata().getPackageIsPaid());
                            packages.setPackage_andriod_inapp_id(body.getPackagedata().getPackageAndriodInappId());
                            packages.setFont_min_size(body.getPackagedata().getFontMinSize());
                            packages.setFont_max_size(body.getPackagedata().getFontMaxSize());
                            packages.setFont_path(body.getPackagedata().getFontPath());
                            packages.setPackage_version_id(body.getPackagedata().getPackage_version_id());
                            packages.setPackage_beta_version_id(body.getPackagedata().getPackage_beta_version_id());
                            new TABLE_PACKAGES(mContext).insert(packages);
                            tvSelect.setText(mContext.getString(R.string.str_select));
                            // Updates the label and the in-memory item to reflect the finished
                            // package just before the activity closes.
                            dataItem.setPurchasedStatus("Yes");
                            // Returns the package id with RESULT_OK, as the immediate-return paths
                            // in onViewClicked do.
                            Intent intent = new Intent();
                            intent.putExtra(ConstantValues.PACKAGE_ID, dataItem.getId() + "");
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                        }

                    }

                    @Override
                    public void onError(Exception e, int progress) {
                        super.onError(e, progress);
                        e.printStackTrace();
                        Log.e(TAG, "onError: " + e.getClass().getName());
                        // Errors are handled only while the percent dialog is still showing and
                        // the reported progress equals the number of queued paths. Otherwise they
                        // are only logged.
                        if (mPercentProgressDialog.isShowing()) {
                            if (progress == str_array.length) {
                                // The class name is compared as text. A ConnectException or an
                                // IndexOutOfBoundsException restarts downloadFiles with the same
                                // list, body and update flag.
                                if (e.getClass().getName().equalsIgnoreCase("java.net.ConnectException") || e.getClass().getName().equalsIgnoreCase("java.lang.IndexOutOfBoundsException")) {
                                    downloadFiles(body, str_array, isUpdate);
                                } else {
                                    // Any other error removes the package row, then the folder
                                    // named by the package id under the app's files directory, so
                                    // the next tap fetches everything again.
                                    new TABLE_PACKAGES(mContext).deletePackage("" + dataItem.getId());
                                    try {
                                        // Delete errors are printed and ignored, so the dialog is
                                        // still dismissed and the alert still shown.
                                        AppUtils.deleteRecursive(new File(App.mContext.getFilesDir() + "/" + dataItem.getId()));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    mPercentProgressDialog.dismiss();
                                    // The alert is posted to the UI thread because this error
                                    // callback may arrive on another thread.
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
                })
                .loadMultiple(str_array);
    }
}
