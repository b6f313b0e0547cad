/*
 * Handles the bar header response. It ends the loading dialog and both refresh indicators, shows
 * the list, then reads the JSON code and msg fields. On Failure the msg is toasted; otherwise msg
 * holds ForumEntity JSON that becomes barEntity, and if that parse gives an object, bindHeaderData
 * fills the header.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.LoadingDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ForumPostCallBack extends AjaxCallBack {
	final ForumListActivity activity;

	ForumPostCallBack(ForumListActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		handlePostResponse((String) result);
	}

	public void handlePostResponse(String response) {
		super.onSuccess(response);
		// An empty response dismisses the dialog, ends the refresh and shows a toast.
		if ((response == null) || (response.equals(""))) {
			LoadingDialog.dismiss();
			this.activity.refreshView.onHeaderRefreshComplete();
			this.activity.refreshView.onFooterRefreshComplete();
			ToastUtil.showToast("获取数据失败！");
			return;
		}
		Gson gson = new Gson();
		try {
			LoadingDialog.dismiss();
			this.activity.refreshView.onHeaderRefreshComplete();
			this.activity.refreshView.onFooterRefreshComplete();
			this.activity.listView.setVisibility(View.VISIBLE);
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.getString("code");
			// A missing code or msg key throws JSONException, which is only printed; any code
			// other than Failure is handled as success.
			if (code != null && code.equals("Failure")) {
				ToastUtil.showToast(jsonObject.getString("msg") + "");
				return;
			} else {
				String content = jsonObject.getString("msg");
				activity.barEntity = gson.fromJson(content,
						new ForumPostTypeToken(this).getType());
				if (activity.barEntity != null)
					activity.bindHeaderData();
			}

			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
