/*
 * On click, logs the product at the activity's current tab index, then opens the list screen with
 * that tab's name and the first piece of the product name split on '|'.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.tools.util.StringUtils;

class ProCategoryOpenListener implements View.OnClickListener {
	final CodeClassActivity.FenleiGridAdapter owner;

	ProCategoryOpenListener(CodeClassActivity.FenleiGridAdapter fenleigridadapter) {
		owner = fenleigridadapter;
	}

	@Override
	public void onClick(View v) {
		// Reads by currentIndex at click time, so homeProducts and tagNames must both hold an
		// entry at that index.
		HomePageProEntity entity = owner.activity.homeProducts.get(owner.activity.currentIndex);
		CodeClassActivity.instance.logOperation("CodeClassActivity", "onItemClick", entity.getRecObject(), entity.getName());
		String[] args = StringUtils.split(entity.getName(), "|");
		CodeClassListActivity.start(MainActivity.instance, owner.activity.tagNames.get(owner.activity.currentIndex), args[0]);
	}
}
