// Stand-in for the Dianle offer-wall SDK entry com.baohulove.DianleOfferLauncher (ads SDK, not
// served): would open the offer wall where users earn coins. No ads here: it shows nothing.
package com.baohulove;

import android.content.Context;

public class DianleOfferLauncher {

	public static void launch(Context context) {
	}

	public static void showOffers(Context context) {
	}
}
