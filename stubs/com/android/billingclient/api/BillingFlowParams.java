/* Part of the billing library stand-in; see BillingClient.java. */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    /**
     * The SKU type is stored but never read in this stub, while the library's BillingFlowParams
     * returns it from getSkuType.
     */
    private String sku;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static class Builder {

        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        /** Replaces no older purchase here: the stand-in sells no subscriptions. */
        public Builder setOldSkus(ArrayList<String> oldSkus) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
