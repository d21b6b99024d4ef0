/*
 * Robolectric tests for the support purchase screen, run against a test store that
 * BillingClient.setTestStore fills with product details and owned purchases. product and owned
 * build SkuDetails and Purchase objects from small JSON strings. open sets up the activity and
 * idles the main looper, so the store answers posted there are handled before the asserts run. The
 * tests check the offline and retry views, the prices shown, how owned purchases are counted and
 * consumed, and the success dialog with its share action. The store is reset to empty before and
 * after every test, so contents set by one test never reach the next.
 */
package com.elnevex.droid.commander.main.purchase.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.elnevex.droid.commander.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.prefs.Purchases;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest
{
    private static SkuDetails product(String sku, String price) throws Exception
    {
        // Only productId, type inapp and price are given, which is enough for the price texts.
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"" + price + "\"}");
    }

    private static Purchase owned(String sku, String token) throws Exception
    {
        // The purchase token is what consumption acts on; the signature is left as an empty
        // string.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}", "");
    }

    private static List<SkuDetails> allProducts() throws Exception
    {
        return Arrays.asList(product("cookie", "1 EUR"), product("coffee", "3 EUR"), product("lots_coffee", "9 EUR"));
    }

    private static ActivityController<PurchaseActivity> open()
    {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        // Idling runs the store callbacks posted to the main looper, so the views reflect the
        // store's answer.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static boolean shown(PurchaseActivity activity, int id)
    {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String supportedText(Dialog dialog)
    {
        return ((TextView) dialog.findViewById(R.id.tvSupportedByMe)).getText().toString();
    }

    @Before
    @After
    public void unpaidStore()
    {
        BillingClient.setTestStore(Collections.<SkuDetails>emptyList(), Collections.<Purchase>emptyList());
    }

    @Test
    public void offlineOrNoProductsShowsRetryAndRetryAsksTheStoreAgain() throws Exception
    {
        PurchaseActivity activity = open().get();
        // An empty product list shows the same offline view and retry button as no network.
        assertTrue(shown(activity, R.id.tvOffline));
        assertTrue(shown(activity, R.id.btnRetry));
        assertTrue(!shown(activity, R.id.scrollbarPurchases));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the test can restore it later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BillingClient.setTestStore(allProducts(), Collections.<Purchase>emptyList());
        activity.findViewById(R.id.btnRetry).performClick();
        shadowOf(getMainLooper()).idle();
        // With no network, Retry does not ask the store, even though the store now has products.
        assertTrue("no network: the store is not asked", shown(activity, R.id.tvOffline));

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btnRetry).performClick();
        shadowOf(getMainLooper()).idle();
        // With the network back, Retry loads the products and hides the offline view.
        assertTrue(shown(activity, R.id.scrollbarPurchases));
        assertTrue(!shown(activity, R.id.tvOffline));
        assertTrue(!shown(activity, R.id.btnRetry));
    }

    @Test
    public void productsShowTheirPrices() throws Exception
    {
        BillingClient.setTestStore(allProducts(), Collections.<Purchase>emptyList());
        PurchaseActivity activity = open().get();

        assertEquals("1 EUR", ((TextView) activity.findViewById(R.id.tvPriceCookie)).getText().toString());
        assertEquals("3 EUR", ((TextView) activity.findViewById(R.id.tvPriceCoffee)).getText().toString());
        assertEquals("9 EUR", ((TextView) activity.findViewById(R.id.tvPriceLotsCoffee)).getText().toString());
    }

    @Test
    public void ownedPurchasesAreConsumedEachCountedAsItsOwnProduct() throws Exception
    {
        BillingClient.setTestStore(allProducts(), Arrays.asList(owned("cookie", "t1"), owned("coffee", "t2")));
        PurchaseActivity activity = open().get();

        // Each purchase is consumed and counted once under its own product; the one product not
        // owned stays at 0.
        assertEquals(1, Purchases.getCookieCount(activity));
        assertEquals(1, Purchases.getCoffeeCount(activity));
        assertEquals(0, Purchases.getLotsOfCoffeeCount(activity));
        // One view per owned purchase appears in the bought-already list.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flowBoughtAlready)).getChildCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With cookie and then coffee owned, the success dialog shows coffee: its text and image
        // are shown and the cookie image is hidden.
        assertEquals(activity.getString(R.string.coffee), supportedText(dialog));
        assertTrue(dialog.findViewById(R.id.ivCoffee).getVisibility() == View.VISIBLE);
        assertTrue(dialog.findViewById(R.id.ivCookie).getVisibility() == View.GONE);
        boolean logged = false;
        // Analytics events are read from the log under the FirebaseAnalytics tag, and any line
        // mentioning bought_cookie passes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            logged |= item.msg.contains("bought_cookie");
        assertTrue(logged);
    }

    @Test
    public void shareFromTheSuccessDialogSendsTheProductsShareText() throws Exception
    {
        BillingClient.setTestStore(allProducts(), Collections.singletonList(owned("cookie", "t1")));
        PurchaseActivity activity = open().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
        // The share intent is read from the application shadow, not from the activity's.
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(activity.getString(R.string.cookie), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the product name, and the body contains that product's share text.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_bought_cookie)));
    }
}
