/*
 * Background loader started by ImageLoader.loadDrawable: it waits while the loader is paused,
 * loads through loadDrawableFromStorage, and posts a non-null drawable to the handler as message
 * 0.
 */
package com.garnelio.tools.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class LoadThread extends Thread {
	final ImageLoader owner;
	private final Handler handler;
	private final int position;
	private final String url;

	LoadThread(ImageLoader loader, String s, Handler h, int i) {
		super();
		owner = loader;
		url = s;
		handler = h;
		position = i;
	}

	@Override
	public void run() {
		if (!owner.running) {
			synchronized (owner.lock) {
				try {
					owner.lock.wait();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}

		// While unRange is true any position loads; once pause has cleared it, only positions from
		// minPostion to maxPostion inclusive load, so with range 3 to 8 position 9 is dropped
		// without a callback.
		if (owner.running && owner.unRange) {

			Drawable drawable = owner.loadDrawableFromStorage(url);

			if (drawable != null) {
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			}
		} else {

			if (owner.running && position <= owner.maxPostion && position >= owner.minPostion) {
				Drawable drawable = owner.loadDrawableFromStorage(url);
				if (drawable != null) {
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		}
	}
}
