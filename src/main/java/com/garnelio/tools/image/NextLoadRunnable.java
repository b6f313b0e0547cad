/*
 * Continues the ImageLoadTask queue by loading its entry at index 0. When the queue is empty it
 * clears queueRunning so a later enqueue restarts it.
 */
package com.garnelio.tools.image;

class NextLoadRunnable implements Runnable {

	final LoadQueueCallback owner;
	
	NextLoadRunnable(LoadQueueCallback lqc){
		owner=lqc;
	}
	
	@Override
	public void run() {
		if(ImageLoadTask.queue.size()>0){
			ImageLoadTask.loadImage(ImageLoadTask.queue.get(0), ImageLoadTask.queueCallback, ImageLoadTask.appContext);
		}else{
			ImageLoadTask.queueRunning=false;
		}
	}

}
