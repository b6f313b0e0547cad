/*
 * Shows a long save-success toast, using the task's fragment as the toast's context.
 */
package com.garnelio.forum;

import android.widget.Toast;

class SaveSuccessToast  implements Runnable{
	final ForumDetailViewPagerFragment.SaveBitmapTask task;
	
	SaveSuccessToast(ForumDetailViewPagerFragment.SaveBitmapTask task){
		this.task=task;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.fragment, "保存成功！", Toast.LENGTH_LONG).show();
	}
}
