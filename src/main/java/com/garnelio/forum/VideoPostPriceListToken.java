/*
 * Gson type token that carries the generic type List<VideoPostPrice>; the activity field is only
 * stored.
 */
package com.garnelio.forum;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class VideoPostPriceListToken extends TypeToken<List<VideoPostPrice>>{
	final VideoDetailActivity activity;
	VideoPostPriceListToken(VideoDetailActivity activity) {
		this.activity = activity;
	}
}
