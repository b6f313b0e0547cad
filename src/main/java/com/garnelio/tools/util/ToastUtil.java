/*
 * Shows a short toast of the given text through the application context from App.getInstance(), so
 * no Activity is needed.
 */
package com.garnelio.tools.util;

import android.widget.Toast;

import com.garnelio.main.App;

public class ToastUtil {

	/**
	 * toast显示提示信息
	 * 
	 * @param tipContent
	 *            提示内容
	 */
	public static void showToast(String tipContent) {
		Toast.makeText(App.getInstance(), tipContent, Toast.LENGTH_SHORT)
				.show();
	}
}
