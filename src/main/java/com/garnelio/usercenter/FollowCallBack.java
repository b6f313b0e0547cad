/*
 * Handles the server's reply to a follow request and updates the row that sent it. Both success
 * and network failure first dismiss the shared WaitDialog. A "Success" code adds userId to the
 * adapter's followed collection, then either reports that the user was already followed or
 * switches the row's icon, label and width to the followed state. Any other code shows the
 * server's msg as a toast.
 */
package com.garnelio.usercenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注按钮的点击回调
 */
class FollowCallBack extends AjaxCallBack {
	final GzTaActivity.FollowAdapter adapter;
	private final String userId;
	private final TextView iconView;
	private final TextView statusView;
	private final RelativeLayout layout;

	FollowCallBack(GzTaActivity.FollowAdapter followAdapter, String userId, TextView icon, TextView status, RelativeLayout relativeLayout) {
		super();
		adapter = followAdapter;
		this.userId = userId;
		iconView = icon;
		statusView = status;
		layout = relativeLayout;
	}

	@Override
	public void onSuccess(Object obj) {
		handleFollowResult((String) obj);
	}

	public void handleFollowResult(String json) {
		super.onSuccess(json);
		Logger.debug("关注＝＝" + json);
		WaitDialog.dismiss();
		try {
			JSONObject object = new JSONObject(json);
			if (object.getString("code").equals("Success")) {
				adapter.followed.add(userId);
				// If msg contains the word 关注, the follow is taken to exist already, so the row is
				// left as it is and only a toast is shown.
				if (object.getString("msg").indexOf("关注") >= 0) {
					ToastUtil.showToast("你已经关注过了!");
				} else {
					iconView.setBackgroundResource(R.drawable.attention_icon);
					statusView.setText("已关注");
					android.widget.RelativeLayout.LayoutParams p = (android.widget.RelativeLayout.LayoutParams) layout.getLayoutParams();
					p.width = DensityUtil.dpToPx(adapter.activity, 66F);
					layout.setLayoutParams(p);
					ToastUtil.showToast("关注成功！");
				}
			} else {
				ToastUtil.showToast(object.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ToastUtil.showToast("失败请检查网络！");
		WaitDialog.dismiss();
	}

}
