/*
 * Counts donation purchases by product in the preferences file shared with Prefs. purchase logs
 * every SKU to analytics first, then adds one to the counter of "cookie", "coffee" or
 * "lots_coffee". Any other SKU is logged but changes no counter.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.AnalyticsHelper;

public class Purchases {
    /**
     * Reads the stored count and writes it back plus one, so 2 becomes 3; the first purchase
     * stores 1 because an absent key reads as 0.
     */
    private static void buyCoffee(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("bought_coffee", getCoffeeCount(context) + 1);
        editor.apply();
    }

    private static void buyCookie(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("bought_cookie", getCookieCount(context) + 1);
        editor.apply();
    }

    private static void buyLotsOfCoffee(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("bought_lots_of_coffee", getLotsOfCoffeeCount(context) + 1);
        editor.apply();
    }

    /**
     * The getters return 0 before any purchase. The buy methods are private, so purchase is the
     * only way to raise a count.
     */
    public static int getCoffeeCount(Context context) {
        return context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).getInt("bought_coffee", 0);
    }

    public static int getCookieCount(Context context) {
        return context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).getInt("bought_cookie", 0);
    }


    public static int getLotsOfCoffeeCount(Context context) {
        return context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE).getInt("bought_lots_of_coffee", 0);
    }


    public static void purchase(Context context, String sku) {
        AnalyticsHelper.logPurchase(context, sku);

        switch (sku) {
            case "cookie":
                buyCookie(context);
                break;
            case "coffee":
                buyCoffee(context);
                break;
            case "lots_coffee":
                buyLotsOfCoffee(context);
                break;
        }
    }
}
