/*
 * Loads one page of red packets into the red packet screen. Page 1 replaces the list and later
 * pages append to it, then the adapter is refreshed and the pull-to-refresh header is closed. The
 * footer with its text is shown, and its loading layout is hidden, when the body is empty, when
 * the envelope fails to parse, or when 10 or more packets are held.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

//红包列表
class RedPackListCallBack extends AjaxCallBack<Object>{
	final RedPackActivity activity;
	RedPackListCallBack(RedPackActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
	public void handleResponse(String strResult) {
		super.onSuccess(strResult);
		if (strResult != null && !strResult.equals("")) {
			Gson gson = new Gson();
			ResultEntity result;
			// If the envelope fails to parse, only the footer changes; the list and the refresh
			// header are left untouched.
			try {
				result = gson.fromJson(strResult, ResultEntity.class);// 转实体失败时规避
			} catch (Exception e) {
				activity.footerView.setVisibility(View.VISIBLE);// 隐藏加载图标
				activity.footLoadingText.setVisibility(View.VISIBLE);
				activity.footLoadingLayout.setVisibility(View.GONE);
				return;
			}
			try {
				List<RedPackEntity> redPacks = gson.fromJson(
						result.getContent(),
						new RedPackListTypeToken(this).getType());
				if (redPacks != null) {
					// With 10 packets held, page 1 leaves only the 10 new ones, while page 2
					// brings the total to 20.
					if (activity.pageIndex == 1) {
						activity.redPacks.clear();
						activity.redPacks.addAll(redPacks);
					} else {
						activity.redPacks.addAll(redPacks);
					}
					activity.adapter.notifyDataSetChanged();// 更新数据集合
				}
				// This runs even when the content decodes to null, but a throw while decoding
				// skips it.
				activity.pullRefresh.onHeaderRefreshComplete(); // 刷新完成

				// The threshold applies to the total held across pages, not to the size of this
				// page.
				if (activity.redPacks.size() >= 10) {
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footLoadingText.setVisibility(View.VISIBLE);
					activity.footLoadingLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {

			}

		} else {
			ToastUtil.showToast("红包领取失败了，重新打开再试试！");
			activity.footerView.setVisibility(View.VISIBLE);
			activity.footLoadingText.setVisibility(View.VISIBLE);
			activity.footLoadingLayout.setVisibility(View.GONE);

		}
	}
	
	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
