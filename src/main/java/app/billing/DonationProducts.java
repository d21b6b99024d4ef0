/*
 * Supplies the three donation product ids as a fixed-size list backed by a private array.
 */
package app.billing;

import java.util.Arrays;
import java.util.List;

public final class DonationProducts {

	private final static String PRODUCT_IDS[] = {

			"cookie",
			"coffee",
			"lots_coffee",

	};

	public static final List<String> getProductIds() {
		return Arrays.asList(PRODUCT_IDS);
	}

}
