/*
 * Ties one product entity to a click that records it through the operation log, then passes its
 * five fields to handleAction on the adapter's activity.
 */
package com.garnelio.code;

import android.view.View;

import com.garnelio.tools.util.StringUtils;

class ProEntityStatClickListener implements View.OnClickListener {
	private final HomePageProEntity entity;
	final CodeClassActivity.FenleiGridAdapter owner;

	ProEntityStatClickListener(CodeClassActivity.FenleiGridAdapter fenleigridadapter, HomePageProEntity pro) {
		owner = fenleigridadapter;
		entity = pro;
	}

	@Override
	public void onClick(View v) {
		// Uses the static CodeClassActivity.instance for the log, so that instance has to be set
		// before any click is handled.
		CodeClassActivity.instance.logOperation("CodeClassActivity", "onItemClick", entity.getRecObject(), entity.getName());
		@SuppressWarnings("unused")
		String[] args = StringUtils.split(entity.getName(), "|");
		owner.activity.handleAction(owner.activity, entity.getModelID(), entity.getRecId(), entity.getType(), entity.getRecObject(), entity.getName());
	}
}
