/*
 * Sells donation products and shows badges for those already bought. loadPurchases, run on each
 * resume and on retry, draws badges from stored counts, then creates a BillingManager with a
 * PurchaseCallback when online, or shows the offline view. Once connected, the callback queries
 * "inapp" details for the donation ids; a good reply shows the store and binds each price and buy
 * button, while anything else shows the offline view. Loaded purchases are recorded by token and
 * handed to consumeIfNew, and a successful consume shows a success dialog, records the product in
 * Purchases and redraws the badges. onPause disconnects the manager.
 */
package com.elnevex.droid.commander.main.purchase.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.elnevex.droid.commander.R;
import com.elnevex.droid.commander.global.utils.views.FlowLayout;
import com.elnevex.droid.commander.global.utils.views.ViewAnimations;

import common.library.core.helpers.utils.NetworkUtils;
import app.prefs.Purchases;
import app.billing.BillingManager;
import app.billing.DonationProducts;
import app.purchase.dialog.PurchaseSuccessDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseActivity extends AppCompatActivity {
	
	/**
	 * An inner class, so each callback reaches the activity's billingManager and views.
	 */
	private class PurchaseCallback
			implements BillingManager.BillingListener {
		
		@Override
		public void onConnected() {
			
			final List<String> products =
					DonationProducts
							.getProductIds();
			
			// Uses the billingManager field, assigned in loadPurchases right after this callback
			// is constructed.
			PurchaseActivity.this.billingManager.
					querySkuDetails(
							"inapp",
							products,
							this::onProductDetails);
		}
		
		private void onProductDetails(
				final int responseCode,
				final List<SkuDetails> skuDetailsList) {
			
			// Code 0 is the billing library's OK response; a null or empty list falls to the
			// offline view as well.
			if(responseCode == 0 &&
					skuDetailsList != null &&
					skuDetailsList.size() > 0) {
				
				showStore();
				bindProducts(skuDetailsList);
			}
			else {
				showOffline();
			}
		}
		
		@Override
		public void onPurchasesLoaded(
				final List<Purchase> purchases) {
			
			// Purchases are recorded and sent for consuming before the badges are redrawn.
			handlePurchases(purchases);
			showBoughtBadges();
		}
		
		@Override
		public void onPurchaseConsumed(
				final String purchaseToken,
				final int responseCode) {
			
			// The token and code are passed on in swapped order to match onConsumeResult.
			onConsumeResult(responseCode, purchaseToken);
		}
	}


	private Context context;
	/**
	 * The product id of each purchase handed over for consuming, by its purchase token.
	 */
	private final Map<String, String> purchasedSkus = new HashMap<>();
	private BillingManager billingManager;
	private PurchaseCallback purchaseCallback;
	
	private void showBoughtBadges() {
		
		final int cookieCount =
				Purchases.getCookieCount(this.context);
		
		final int coffeeCount =
				Purchases.getCoffeeCount(this.context);
		
		final int lotsOfCoffeeCount =
				Purchases.getLotsOfCoffeeCount(this.context);
		
		// When all three counts are zero the layout is left unchanged.
		if(coffeeCount > 0 ||
				cookieCount > 0 ||
				lotsOfCoffeeCount > 0) {
			
			FlowLayout flowLayout =
					findViewById(R.id.flowBoughtAlready);
			
			// Clearing first keeps repeated calls from stacking badges; for example 2 cookies and
			// 1 coffee always give 3 icons, cookies first.
			flowLayout.removeAllViews();
			flowLayout.setOnClickListener(
					v -> ViewAnimations.playMiniBump(PurchaseActivity.this.context, v));
			
			addBadges(cookieCount, flowLayout, R.drawable.ico_blue_cookie);
			addBadges(coffeeCount, flowLayout, R.drawable.ico_blue_coffee);
			addBadges(lotsOfCoffeeCount, flowLayout, R.drawable.ico_blue_coffeepot);
		}
	}
	
	private void loadPurchases() {
		
		showBoughtBadges();
		
		if(NetworkUtils.isOnline(this.context)) {
			// Each call builds a new callback and manager and replaces the fields.
			this.purchaseCallback =
					new PurchaseCallback();
			
			this.billingManager =
					new BillingManager(
							this,
							this.purchaseCallback);
		}
		else {
			showOffline();
		}
	}
	
	private void showOffline() {
		// showOffline and showStore set the same three views to opposite visibilities.
		findViewById(R.id.scrollbarPurchases)
				.setVisibility(View.GONE);
		findViewById(R.id.tvOffline)
				.setVisibility(View.VISIBLE);
		
		findViewById(R.id.btnRetry)
				.setVisibility(View.VISIBLE);
	}
	
	private void showStore() {
		findViewById(R.id.scrollbarPurchases)
				.setVisibility(View.VISIBLE);
		findViewById(R.id.tvOffline)
				.setVisibility(View.GONE);
		
		findViewById(R.id.btnRetry)
				.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase);
		this.context =
				this;
		
		// Retry reruns the whole load, badges included.
		findViewById(R.id.btnRetry)
				.setOnClickListener(
						v -> {
							PurchaseActivity.this.loadPurchases();
						});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The manager is null until a load happened while online.
		if(this.billingManager != null) {
			this.billingManager.disconnect();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadPurchases();
	}
	
	private void onConsumeResult(final int resultCode, final String purchaseToken) {
		
		// Any other code is ignored: no dialog, no record, no redraw.
		if (resultCode == 0) {
			
			// Looks up the product id stored by handlePurchases; a token not in the map gives
			// null.
			final String sku = this.purchasedSkus.get(purchaseToken);
			showDialog(sku);
			
			Purchases.purchase(this.context, sku);
			showBoughtBadges();
		}
	}
	
	private void handlePurchases(final List<Purchase> purchases) {
		
		for(final Purchase purchase : purchases) {
			// The map is filled before the consume request, so onConsumeResult can find the id by
			// its token.
			this.purchasedSkus.put(purchase.getPurchaseToken(), purchase.getSku());
			this.billingManager.consumeIfNew(purchase.getPurchaseToken());
		}
	}
	
	private void addBadges(final int count, final FlowLayout flowLayout, final int resourceId) {
		
		// A count of zero or less adds no icons.
		for (int i = 0; i < count; i++) {
			
			final ImageView imgBadge =
					new ImageView(this.context);
			
			imgBadge.setImageResource(resourceId);
			flowLayout.addView(imgBadge);
		}
	}
	
	private void bindProduct(final SkuDetails detail) {
		
		final TextView tvPrice;
		final Button btnBuy;
		
		// Any product id other than "cookie" or "coffee" binds to the lots-of-coffee views.
		if (detail.getSku().equals("cookie")) {
			tvPrice = findViewById(R.id.tvPriceCookie);
			btnBuy = findViewById(R.id.btnBuyCookie);
			
		} else if (detail.getSku().equals("coffee")) {
			tvPrice = findViewById(R.id.tvPriceCoffee);
			btnBuy = findViewById(R.id.btnBuyCoffee);
			
		} else {
			tvPrice = findViewById(R.id.tvPriceLotsCoffee);
			btnBuy = findViewById(R.id.btnBuyLotsCoffee);
		}
		
		bindPriceView(tvPrice, btnBuy, detail);
	}
	
	private void bindPriceView(
			final TextView priceText,
			final Button selectButton,
			final SkuDetails product) {
		priceText.setText(product.getPrice());
		
		final String productId =
				product.getSku();
		
		final String productType =
				product.getType();
		
		// The id and type are captured now, but the billingManager field is read at click time.
		selectButton.setOnClickListener(
				(view) -> PurchaseActivity.this.billingManager.purchase(
						productId,
						productType));
	}
	
	private void bindProducts(
			final List<SkuDetails> skuDetailsList) {
		for(final SkuDetails product : skuDetailsList) {
			bindProduct(product);
		}
	}
	
	public void showDialog(final String product) {
		// No dialog is shown while the activity is finishing; the product is set after show.
		if (!isFinishing()) {
			final PurchaseSuccessDialog dialog = new PurchaseSuccessDialog(this);
			dialog.show();
			dialog.setProduct(product);
		}
	}
}
