/*
 * Binds one HomePageProEntity to a click that passes its model ID, rec ID, type, rec object and
 * name to the activity's handleAction, with no logging.
 */
package com.garnelio.code;

import android.view.View;

class ProEntityClickListener implements View.OnClickListener {
	private final HomePageProEntity entity;
	final CodeClassActivity.FenleiGridAdapter owner;

	ProEntityClickListener(CodeClassActivity.FenleiGridAdapter fenleigridadapter, HomePageProEntity pro) {
		owner = fenleigridadapter;
		entity = pro;
	}

	@Override
	public void onClick(View v) {
		owner.activity.handleAction(owner.activity, entity.getModelID(), entity.getRecId(), entity.getType(), entity.getRecObject(), entity.getName());
	}
}
