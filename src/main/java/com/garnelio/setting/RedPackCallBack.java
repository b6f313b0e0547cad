/*
 * Handles the reply to the sign-up red packet request made by
 * UserLoginRegisterActivity.loadRedPacket. The body is unwrapped as a ResultEntity, and its
 * content is parsed into a RedPackEntity list through RedPackTypeToken. The list size is stored
 * under the "redpackage" setting. Every path ends by finishing the activity with the
 * slide-right-out exit animation, including parse exceptions and network failure.
 */
package com.garnelio.setting;

import com.garnelio.main.R;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.usercenter.RedPackEntity;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RedPackCallBack extends AjaxCallBack{
	final UserLoginRegisterActivity activity;


	RedPackCallBack(
			UserLoginRegisterActivity loginRegisterActivity) {
		 activity= loginRegisterActivity;
	}



	@Override
	public void onSuccess(Object t) {
	  handleRedPackResult((String)t);
	}
	public void handleRedPackResult(String tt) {
		super.onSuccess(tt);
		if (tt == null || tt.equals("")) {
			ToastUtil.showToast("红包领取失败了，重新打开再试试！");
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);

		}
		Gson gson = new Gson();
		ResultEntity result = null;
		try {
			result = gson.fromJson(tt, ResultEntity.class);
		} catch (Exception e) {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);

		}

		try {
			// The content string is parsed a second time as a generic list; any exception here
			// still closes the screen in the catch below.
			List<RedPackEntity> list = gson.fromJson(result.getContent(),
					new RedPackTypeToken(this).getType());
			if (list != null)
				SettingStore.putSettingQuick("redpackage", list.size() + "");
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);

		} catch (Exception e) {
			activity.finish();
			activity.overridePendingTransition(0, R.anim.slide_right_out);

		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.slide_right_out);

	}

}
