// Stand-in for the Google Play Billing library (see BillingClient): told when a purchase is consumed.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
