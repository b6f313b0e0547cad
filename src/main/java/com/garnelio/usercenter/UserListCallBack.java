/*
 * Parses the user-list reply into GzTaActivity.users and refreshes the activity's adapter. The
 * body is unwrapped into a ResultEntity, then its content into a list of User.
 */
package com.garnelio.usercenter;

import com.garnelio.tools.net.entity.ResultEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 获取用户列表的回调方法
 */
class UserListCallBack extends AjaxCallBack {
	final GzTaActivity activity;

	UserListCallBack(GzTaActivity gzTaActivity) {
		super();
		activity = gzTaActivity;
	}

	@Override
	public void onSuccess(Object obj) {
		parseUsers((String) obj);

	}

	public void parseUsers(String json) {
		super.onSuccess(json);
		Gson gson = new Gson();
		ResultEntity ret = gson.fromJson(json, com.garnelio.tools.net.entity.ResultEntity.class);
		if (ret == null) {
			return;
		}
		activity.users = (List) gson.fromJson(ret.getContent(), (new UserListTypeToken(this)).getType());
		// The list is replaced even when the new one is null or empty, but the adapter is notified
		// only when it has entries.
		if (activity.users != null && activity.users.size() > 0) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
