// Stand-in for the Google Play Billing library (see BillingClient): a product's price in the store.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Currency;

public class SkuDetails {
    private final String sku;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /**
     * Formats the micros in the default locale, where the real method returns the store's
     * preformatted price.
     */
    public String getOriginalPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(priceCurrencyCode));
        return format.format(priceAmountMicros / 1000000.0);
    }
}
