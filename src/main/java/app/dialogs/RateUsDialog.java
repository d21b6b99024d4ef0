/*
 * Shows a dialog with a transparent, animated window and three actions: open a feedback page, rate
 * the app, or open the purchase screen. The constructor already shows the dialog, and open() calls
 * show() once more on the new instance.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatDialog;

import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.main.purchase.activity.PurchaseActivity;

import app.config.AppFileUtils;

public class RateUsDialog extends AppCompatDialog {

    private Context context;

    public RateUsDialog(Context context) {
        super(context);

        // The content view must be set before the findViewById calls below, which look up the
        // buttons in this layout.
        setContentView(R.layout.dialog_rate_us);
        show();

        this.context = context;

        // Both background calls make the window background transparent, so only the layout's own
        // drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.btnFeedback).setOnClickListener(button -> AppFileUtils.openUrl(context, "https://portal.productboard.com/YOUR_PORTAL_ID"));

        findViewById(R.id.btnRateUs).setOnClickListener(view -> AppFileUtils.rateApp(context));

        // Starts the purchase screen from the same context the dialog was created with.
        findViewById(R.id.btnCoffee).setOnClickListener(button -> context.startActivity(new Intent(context, PurchaseActivity.class)));
    }

    public static void open(final Context context) {
        new RateUsDialog(context).show();
    }
}
