/*
 * A TextItemAdapter over String items that LoveCoinPayPopup uses for its list of pay options.
 */
package com.garnelio.usercenter;

import android.content.Context;

public class LoveCoinPayOptionAdapter extends TextItemAdapter<String> {

	public LoveCoinPayOptionAdapter(Context context) {
		super(context);
	}
	   
}
