/*
 * Builds an ACTION_SEND plain-text intent for sharing a purchase. The subject is the product title
 * from PurchaseText, and the text puts the product's share line between blank lines, followed by a
 * store link and a tag line.
 */
package app.purchase.dialog;

import android.content.Context;
import android.content.Intent;

import app.purchase.text.PurchaseText;

public class ShareIntent
        extends Intent {

    public ShareIntent(Context context, String productType) {
        String subject = PurchaseText.getTitle(context, productType);
        String shareText = PurchaseText.getShareText(context, productType);
        setAction(Intent.ACTION_SEND);
        setType("text/plain");
        putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        putExtra(android.content.Intent.EXTRA_TEXT,
                "\n" + shareText + "\n\n" +
                "https://play.google.com/store/apps/details?id=com" +
                ".example.filemanager\n@ExampleVendor #ExampleApp\n");
    }

}
