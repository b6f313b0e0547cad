/*
 * Runs on the handler's thread after a clear finishes. It re-measures the app folder, shows the
 * new size, closes the wait dialog and reports completion.
 */
package com.garnelio.setting;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.DecimalUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import java.io.File;

class CacheSizeHandler extends Handler {
	final SettingActivity activity;

	CacheSizeHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Bytes are divided by 1000 twice to get decimal megabytes, so 2,500,000 bytes shows as
		// 2.5 before formatting.
		double size = ImageFileUtils.getFolderSize(new File(Environment.getExternalStorageDirectory() + "/.garnelio/")) / 1000.0 / 1000.0;
		activity.cacheSizeText.setText(DecimalUtils.format(size) + "M");
		WaitDialog.dismiss();
		ToastUtil.showToast("清理完成！");
	}

}
