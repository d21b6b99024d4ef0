/*
 * Chooses localized strings for a product type. "cookie" and "coffee" get their own title and
 * share text, and any other value falls through to the lots-of-coffee strings. productType must
 * not be null, since it is compared with equals.
 */
package app.purchase.text;

import android.content.Context;

import com.elnevex.droid.commander.R;

public class PurchaseText {

    public static String getTitle(Context context, String productType) {
        if (productType.equals("cookie")) {
            return context.getString(R.string.cookie);
        } else if (productType.equals("coffee")) {
            return context.getString(R.string.coffee);
        }
        return context.getString(R.string.lots_coffee);
    }

    public static String getShareText(Context context, String productType) {
        if (productType.equals("cookie")) {
            // Each share text gets a fixed suffix of escaped characters after a space.
            return context.getString(R.string.share_bought_cookie) + " \ud83c\udf6a";
        } else if (productType.equals("coffee")) {
            return context.getString(R.string.share_bought_coffee) + " \u2615";
        }
        return context.getString(R.string.share_bought_lots_coffee) +
                " \u2615\u2615\u2615\u2615\u2615\u2615\u2615\u2615\u2615";
    }

}
