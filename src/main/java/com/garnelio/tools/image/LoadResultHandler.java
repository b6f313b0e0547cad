/*
 * Delivers a finished load on the thread whose Looper created this handler, pairing the Drawable
 * in message.obj with the URL fixed at construction.
 */
package com.garnelio.tools.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class LoadResultHandler extends Handler {
	final ImageLoader owner;
	private final String imageUrl;
	private final ImageLoader.OnImageLoadedListener listener;

	LoadResultHandler(ImageLoader loader, ImageLoader.OnImageLoadedListener m, String s) {
		super();
		owner = loader;
		listener = m;
		imageUrl = s;
	}

	@Override
	public void handleMessage(Message message) {
		listener.onImageLoaded((Drawable) message.obj, imageUrl);
	}
}
