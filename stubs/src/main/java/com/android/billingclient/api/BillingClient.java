// Stand-in for the Google Play Billing library (no store can be had here): it connects at once,
// knows the store's products from products.properties beside it and answers unpaid: no purchases,
// and a billing flow ends without one. Only a test's call to approveNextPurchase lets the next
// billing flow buy its product, which purchase queries then list until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    /**
     * These are static, so every client in the process shares one owned list and one approval
     * flag.
     */
    private static final List<Purchase> purchases = new ArrayList<>();
    private static boolean nextPurchaseApproved;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with a null listener and without enablePendingPurchases, where the real build
         * throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** For tests only: the next billing flow ends in a purchase of its product. */
    public static synchronized void approveNextPurchase() {
        nextPurchaseApproved = true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        Properties products = new Properties();
        try (InputStream in = BillingClient.class.getResourceAsStream("products.properties")) {
            products.load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String product = products.getProperty(sku);
            if (product != null) {
                String[] priceAndCurrency = product.trim().split("\\s+");
                details.add(new SkuDetails(sku, new BigDecimal(priceAndCurrency[0]).movePointRight(6).longValue(), priceAndCurrency[1]));
            }
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(purchases);
        }
        purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned);
    }

    /**
     * Calls the listener on the caller's thread before returning. The real library shows the
     * store's purchase screen and reports the result later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase bought = null;
        synchronized (BillingClient.class) {
            if (nextPurchaseApproved) {
                nextPurchaseApproved = false;
                bought = new Purchase(params.skuDetails.getSku(), UUID.randomUUID().toString());
                purchases.add(bought);
            }
        }
        if (bought == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(bought));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Answers OK for any token and records nothing; only consumeAsync removes a purchase.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener acknowledgeListener) {
        acknowledgeListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        synchronized (BillingClient.class) {
            purchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        }
        consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }
}
