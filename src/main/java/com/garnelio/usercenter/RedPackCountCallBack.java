/*
 * Counts the red packets with status 1 in the server response and stores the count under the
 * redpackage setting. It then shows or hides the count badge on the user-center screen and the dot
 * on the main activity. An empty body shows a toast, and any exception during parsing or view
 * updates is swallowed.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.main.MainActivity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class RedPackCountCallBack extends AjaxCallBack<Object>{
	final UserCenterMainActivity activity;
	RedPackCountCallBack(UserCenterMainActivity activity){
		super();
		this.activity = activity;
	}
	@Override
	public void onSuccess(Object t) {
		handleRedPackCount((String) t);
	}
	public void handleRedPackCount(String strResult) {
		super.onSuccess(strResult);
		if(strResult!=null&&!strResult.equals("")){
			Gson gson = new Gson();
			try {
				ResultEntity result = gson.fromJson(strResult, ResultEntity.class);//转实体失败时规避						
				List<RedPackEntity> redPacks = gson.fromJson(
						result.getContent(), new RedPackCountTypeToken(this).getType());
				if (redPacks != null) {
					int count = 0;
					for(RedPackEntity r:redPacks){
						// Only status 1 is counted; statuses [1, 0, 1] give a count of 2.
						if(r.getStutas() == 1){
							count+=1;
						}
					}
					// The count is stored before any view changes, so the setting is updated even
					// if a later view call throws.
					SettingStore.putSettingQuick("redpackage", count+"");
					if(count == 0){
						// INVISIBLE hides the badge but keeps its layout space.
						activity.redpackBg.setVisibility(View.INVISIBLE);
						activity.redpackNumber.setVisibility(View.INVISIBLE);
						MainActivity.instance.newLetterPoint.setVisibility(View.INVISIBLE);
						
					}else{
						activity.redpackNumber.setText(count+"");
						activity.redpackNumber.setVisibility(View.VISIBLE);
						activity.redpackBg.setVisibility(View.VISIBLE);
						MainActivity.instance.newLetterPoint.setVisibility(View.VISIBLE);
					}
				}else{
					// A null list hides the badge but leaves the main activity dot and the stored
					// count as they were.
					activity.redpackBg.setVisibility(View.INVISIBLE);
					activity.redpackNumber.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				
			}
			
		}else{						
			ToastUtil.showToast("红包领取失败了，重新打开再试试！");
		}
	}
	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
	}
}
