// Stand-in for a second offer-wall SDK's entry com.care.love.os.Adsbcfght (ads SDK, obfuscated
// names, not served): yetffbot() would open its offer wall. No ads here: it shows nothing.
package com.care.love.os;

import android.content.Context;

public class Adsbcfght {

	private static final Adsbcfght instance = new Adsbcfght();

	public static Adsbcfght getInstance(Context context) {
		return instance;
	}

	public void yetffbot() {
	}
}
