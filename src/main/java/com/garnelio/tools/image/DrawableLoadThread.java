package com.garnelio.tools.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * One thread per load request; while the loader is paused it blocks on the loader's lock.
 */
class DrawableLoadThread extends Thread {
	final DrawableLoader outer;
	private final String url;
	private final Handler handler;

	private final int position;

	DrawableLoadThread(DrawableLoader dl,String url, Handler handler, int pos) {
		this.outer=dl;
		this.url = url;
		this.handler = handler;
		this.position = pos;
	}

	@Override
	public void run() {
		// wait here in case we are paused
		if (!outer.active) {
			// This is a single wait, not a loop. One notifyAll or interrupt lets the thread
			// continue, and the active checks below decide whether it loads.
			synchronized (outer.lock) {
				try {
					outer.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// make sure we even need it
		if (outer.active) {
			if (outer.loadAll) {
				Drawable d = DrawableLoader.fetchDrawable(url);
				// save it to our cache
				outer.cache.put(url, new SoftReference<Drawable>(d));

				Message message = handler.obtainMessage(0, d);
				handler.sendMessage(message);
				return;
			}
		}

		// make sure we even need it
		if (outer.active) {
			// should we really load this url?
			if (position <= outer.maxIndex && position >= outer.minIndex) {
				// Both ends of the visible range are inclusive.
				Drawable d = DrawableLoader.fetchDrawable(url);
				// save it to our cache
				outer.cache.put(url, new SoftReference<Drawable>(d));

				Message message = handler.obtainMessage(0, d);
				handler.sendMessage(message);
			}
		}
	}
}
