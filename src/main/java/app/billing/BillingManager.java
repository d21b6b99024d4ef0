/*
 * Wraps a Play Billing client for one-time "inapp" products and reports results to a
 * BillingListener. Construction starts a connection. After a successful setup, the listener hears
 * onConnected and owned purchases are queried, the local list is cleared, and the query result is
 * passed through onPurchasesUpdated to onPurchasesLoaded. Each request goes through
 * runWhenConnected. It runs the request at once when the connected flag is set; otherwise it
 * starts a new connection and runs the request after an OK setup. A set of tokens limits
 * consumption to one request per token for each instance.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Holds the accumulated purchases reported to the listener; it is cleared only just before a
     * fresh query result is added.
     */
    private List<Purchase> purchases = new ArrayList<>();
    /**
     * Set on an OK setup and cleared on disconnect; it decides whether runWhenConnected must
     * connect first.
     */
    private boolean connected;
    private BillingClient billingClient;
    /**
     * Held weakly, so it does not keep the context from being collected; launching a purchase
     * casts it to Activity.
     */
    private WeakReference<Context> contextRef;
    /**
     * Holds purchase tokens already sent for consumption; consumeIfNew creates it lazily on first
     * use.
     */
    private Set<String> requestedSkus;

    private BillingListener listener;

    public BillingManager(final Context context, final BillingListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;

        BillingClient.Builder builder = BillingClient.newBuilder(contextRef.get());
        builder.setListener(this);

        this.billingClient = builder.build();

        // Start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        connectAndLoad();
    }

    private void consumePurchase(String purchaseToken) {

        // Adapts the client's consume callback to the listener, putting the token first and the
        // response code second.
        final ConsumeResponseListener listener0 = (responseCode, purchaseToken0) ->
                listener.onPurchaseConsumed(purchaseToken0, responseCode);

        runWhenConnected(() -> billingClient.consumeAsync(purchaseToken, listener0));
    }

    private void queryPurchases() {
        // The client returns the query result directly, and it is processed on the same thread.
        runWhenConnected(() -> onPurchasesQueried(billingClient.queryPurchases("inapp")));
    }

    private void connectAndLoad() {
        // Runs only after an OK setup, so a failed setup leaves the listener without onConnected
        // and no query made.
        startConnection(() -> {
            listener.onConnected();
            queryPurchases();
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> list) {
        // Non-OK codes are dropped without notifying the listener; on OK the new purchases are
        // appended and the whole accumulated list is reported.
        if (responseCode == BillingClient.BillingResponse.OK) {
            purchases.addAll(list);
            listener.onPurchasesLoaded(purchases);
        }
    }

    public void purchase(final String productId, final String skuType) {
        // Passes no old SKUs, so the flow buys the product outright rather than replacing another
        // one.
        launchPurchaseFlow(productId, null, skuType);
    }

    private void launchPurchaseFlow(String sku, ArrayList<String> oldSkus, String billingType) {
        runWhenConnected(() -> {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder()
                    .setSku(sku)
                    .setType(billingType)
                    .setOldSkus(oldSkus);
            BillingFlowParams flowParams = flowParamsBuilder.build();
            // The cast requires the weakly held context to be an Activity that is still reachable.
            billingClient.launchBillingFlow((Activity) contextRef.get(), flowParams);
        });
    }

    private void startConnection(final Runnable action) {
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int resultCode) {
                // Other result codes leave the action unrun and the connected flag unchanged.
                if (resultCode == BillingClient.BillingResponse.OK) {
                    connected = true;
                    if (action != null) action.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is reset; the next runWhenConnected call starts a new connection.
                connected = false;
            }
        });
    }

    // Ends the billing connection
    public void disconnect() {
        // The client is ended and dropped only when it reports ready; after that,
        // onPurchasesQueried returns early.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public void querySkuDetails(final String skuType, final List<String> stringList, final SkuDetailsResponseListener onSkuDetailsResponseListener) {
        runWhenConnected(() -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                    .setSkusList(stringList)
                    .setType(skuType);

            billingClient.querySkuDetailsAsync(params.build(), onSkuDetailsResponseListener);
        });
    }

    /**
     * A token is recorded before its consume request and stays recorded whatever the result, so
     * repeated calls with the same token send one request per instance.
     */
    public void consumeIfNew(final String purchaseToken) {

        if (requestedSkus == null) {
            requestedSkus = new HashSet<>();
        } else if (requestedSkus.contains(purchaseToken)) {
            return;
        }
        requestedSkus.add(purchaseToken);

        consumePurchase(purchaseToken);
    }

    private void onPurchasesQueried(Purchase.PurchasesResult purchasesResult) {
        // Stops when disconnect has already dropped the client.
        if (billingClient == null) return;

        if (purchasesResult.getResponseCode() == BillingClient.BillingResponse.OK) {
            // Clearing first makes the reported list equal the query result instead of appending
            // it to earlier entries.
            purchases.clear();
            onPurchasesUpdated(BillingClient.BillingResponse.OK, purchasesResult.getPurchasesList());
        }
    }

    /**
     * When not connected, the runnable becomes the setup action, so it runs only if that new
     * connection succeeds.
     */
    private void runWhenConnected(final Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    public interface BillingListener {

        void onConnected();

        void onPurchasesLoaded(List<Purchase> purchases);

        void onPurchaseConsumed(String purchaseToken, @BillingClient.BillingResponse int resultCode);

    }

}
