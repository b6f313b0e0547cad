/*
 * Receives a DrawableLoadThread's message, whose obj is the loaded drawable or null, on the thread
 * that created the handler. It passes that drawable with its URL to the callback, which must be
 * non-null.
 */
package com.garnelio.tools.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
	final DrawableLoader outer;
	private final DrawableLoader.DrawableCallback callback;

	private final String url;

	LoadHandler(DrawableLoader dl,DrawableLoader.DrawableCallback callback, String url) {
		this.outer=dl;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onDrawableLoaded((Drawable) message.obj, url);
	}
}
