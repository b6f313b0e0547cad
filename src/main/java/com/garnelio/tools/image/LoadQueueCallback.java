/*
 * After each queued load, schedules a NextLoadRunnable on App.handler 100 ms later to continue the
 * queue.
 */
package com.garnelio.tools.image;

import android.graphics.Bitmap;

import com.garnelio.main.App;

class LoadQueueCallback implements ImageLoadTask.LoadListener {

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		App.handler.postDelayed(new NextLoadRunnable(this), 100);
	}

}
