/*
 * When a red packet's use button is clicked, logs the click and opens the RedPackage.aspx page
 * under the API upload base address in a web screen with top bars.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.net.ApiClient;

class RedPackUseClickListener implements View.OnClickListener {
	final RedPackActivity.RedPackAdapter owner;
	RedPackUseClickListener(RedPackActivity.RedPackAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View view) {
		owner.activity.logOperation("RedPackActivity", "OnClickListener", "hb_use", "红包使用");
		WebActivity.startWithBars(owner.activity, ApiClient.uploadUrl
				+ "RedPackage.aspx",
				"我的红包", 0, 0);
	}
}
