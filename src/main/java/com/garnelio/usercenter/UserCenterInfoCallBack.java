/*
 * Handles the user info response for the main user-center screen. When the JSON code is Success,
 * the msg field is decoded into a user, and the image address is saved to settings and kept as the
 * avatar's tag. The avatar is then loaded from the cached-path form of that address.
 */
package com.garnelio.usercenter;

import com.garnelio.main.App;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.User;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UserCenterInfoCallBack extends AjaxCallBack<Object>{
	final UserCenterMainActivity activity;
	UserCenterInfoCallBack(UserCenterMainActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		handleAvatarInfo((String) t);
	}
	// 获取用户信息处理
	public void handleAvatarInfo(String info) {
		super.onSuccess(info);
		Logger.debug("取信息:" + info);
		try {
			JSONObject object = new JSONObject(info);
			if (object.getString("code").equals("Success")) {
				Gson gson = new Gson();
				User user = gson.fromJson(object.getString("msg"),
						User.class);
				SettingStore.putSettingQuick("userimg", user.getUserImg());
				// The tag keeps the original address because the next step replaces the user's
				// image with its cached path.
				activity.userAvatar.setTag(user.getUserImg());
				user.setUserImg(ImageFileUtils.getCachedPath(
						user.getUserImg(), "/.garnelio/"));
				App.imageLoader.displayImage(user.getUserImg(),
						activity.userAvatar, activity.avatarOptions, activity.imageListener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}

}
