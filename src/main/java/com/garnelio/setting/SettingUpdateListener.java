/*
 * Receives the Umeng update check result for the settings screen and turns each status code into a
 * response. It may show the update dialog, or report the latest version and update the label. It
 * may also toast no wifi, a timeout or a download in progress. Other codes are ignored.
 */
package com.garnelio.setting;

import com.garnelio.main.App;
import com.garnelio.tools.util.ToastUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class SettingUpdateListener implements UmengUpdateListener {

	final SettingActivity activity;

	SettingUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			ToastUtil.showToast("已经是最新版本了");
			// The message and App.versionName are joined with no separator.
			activity.versionText.setText("已是最新版本" + App.versionName);
			break;
		case 2: // none wifi
			ToastUtil.showToast("没有wifi连接， 只在wifi下更新");
			break;
		case 3: // time out
			ToastUtil.showToast("超时");
			break;
		case 4:
			ToastUtil.showToast("正在下载更新...");
			break;
		default:
			break;
		}
	}

}
