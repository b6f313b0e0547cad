/*
 * Routes a click to the callback activity's handleModelClick, passing the activity itself and the
 * model ID, rec ID, type, rec object and name of the entity captured here.
 */
package com.garnelio.main;

import android.view.View;

import com.garnelio.code.HomePageProEntity;

class HomeObjectClickListener implements View.OnClickListener {
	final HomePageProductCallback parent;
	private final HomePageProEntity bean;

	HomeObjectClickListener(HomePageProductCallback _parent, HomePageProEntity bean) {
		this.parent = _parent;
		this.bean = bean;

	}

	@Override
	public void onClick(View v) {
		 parent.activity.handleModelClick(parent.activity,
				bean.getModelID(), bean.getRecId(),
				bean.getType(), bean.getRecObject(),
				bean.getName());
	}
}
