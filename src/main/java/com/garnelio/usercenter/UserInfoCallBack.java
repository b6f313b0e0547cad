/*
 * Handles the user info response for the user-center screen. When the JSON code is Success, the
 * msg field is decoded into a user, and the image address is saved to settings and set as the head
 * image's tag. The head image is then loaded from the cached-path form of that address.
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

class UserInfoCallBack extends AjaxCallBack<Object>{
	final UserCenterActivity activity;
	UserInfoCallBack(UserCenterActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		handleUserInfo((String) t);
	}
	// 获取用户信息处理
	public void handleUserInfo(String info) {
		super.onSuccess(info);
		Logger.debug("取信息:" + info);
		try {
			JSONObject object = new JSONObject(info);
			if (object.getString("code").equals("Success")) {
				Gson gson = new Gson();
				User user = gson.fromJson(object.getString("msg"),
						User.class);
				SettingStore.putSettingQuick("userimg", user.getUserImg());
				// The tag holds the original address because the user's image field is replaced
				// with the cached path just below.
				activity.userHeadImage.setTag(user.getUserImg());
				user.setUserImg(ImageFileUtils.getCachedPath(
						user.getUserImg(), "/.garnelio/"));
				App.imageLoader.displayImage(user.getUserImg(),
						activity.userHeadImage, activity.displayOptions, activity.imageListener);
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
