/*
 * Shows a thank-you dialog after a purchase. The product type picks one of three images and the
 * title text, the share button sends a ShareIntent, and the items row plays a small bump
 * animation. onCreate stores a weak reference to the context and inflates the layout, and
 * setProduct then fills in and wires the views. So setProduct must be called once the dialog has
 * been created, for example after show.
 */
package app.purchase.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;

import app.purchase.text.PurchaseText;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import java.lang.ref.WeakReference;

public class PurchaseSuccessDialog extends AppCompatDialog {

    /**
     * Stays empty until setProduct; any value other than "cookie" or "coffee" is shown as the
     * lots-of-coffee product.
     */
    private String productType = "";
    private WeakReference<Context> contextRef;

    public PurchaseSuccessDialog(Context context) {
        super(context);
    }

    /**
     * Listeners are only attached here, from setProduct, so the buttons do nothing until a product
     * is set.
     */
    private void bindClicks() {
        findViewById(R.id.btnShare).setOnClickListener(view -> shareProduct());
        findViewById(R.id.btnClose).setOnClickListener(view -> dismiss());
        findViewById(R.id.liLaBoughtItems).setOnClickListener(view ->
                ViewAnimations.playMiniBump(contextRef.get(), view));
    }

    /**
     * Each branch leaves exactly one of the three images visible; for example "tea" takes the else
     * branch and shows the lots-of-coffee image.
     */
    private void showProductImage() {
        if (productType.equals("cookie")) {
            showCookieImage();
        } else if (productType.equals("coffee")) {
            showCoffeeImage();
        } else {
            showLotsOfCoffeeImage();
        }
    }

    private void showSupportedText() {
        TextView tvSupportedByMe = findViewById(R.id.tvSupportedByMe);
        tvSupportedByMe.setText(PurchaseText.getTitle(contextRef.get(), productType));
    }

    private void showCoffeeImage() {
        findViewById(R.id.ivCookie).setVisibility(View.GONE);
        findViewById(R.id.ivCoffee).setVisibility(View.VISIBLE);
        findViewById(R.id.ivLotsOfCoffee).setVisibility(View.GONE);
    }

    private void showCookieImage() {
        findViewById(R.id.ivCookie).setVisibility(View.VISIBLE);
        findViewById(R.id.ivCoffee).setVisibility(View.GONE);
        findViewById(R.id.ivLotsOfCoffee).setVisibility(View.GONE);
    }

    private void showLotsOfCoffeeImage() {
        findViewById(R.id.ivCookie).setVisibility(View.GONE);
        findViewById(R.id.ivCoffee).setVisibility(View.GONE);
        findViewById(R.id.ivLotsOfCoffee).setVisibility(View.VISIBLE);
    }

    private void shareProduct() {
        ShareIntent shareIntent = new ShareIntent(contextRef.get(), productType);
        contextRef.get().startActivity(shareIntent);
    }

    /**
     * Reads views and contextRef that onCreate sets up. productType must not be null, because the
     * branches call equals on it.
     */
    public void setProduct(String productType) {
        this.productType = productType;
        showProductImage();
        showSupportedText();
        bindClicks();
        ViewAnimations.playMiniBump(contextRef.get(),
                findViewById(R.id.liLaBoughtItems));
    }

    @Override
    protected void onCreate(Bundle savedInstanceStorage) {
        contextRef = new WeakReference<>(getContext());
        super.onCreate(savedInstanceStorage);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_purchase_successful);
    }
}
