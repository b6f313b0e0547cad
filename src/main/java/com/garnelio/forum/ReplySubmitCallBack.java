/*
 * Handles the server's answer to a reply sent from WriteReplyActivity, closing the shared
 * WaitDialog first on both paths. A "Success" code shows a confirmation and finishes the activity,
 * and any other code shows the server's msg. A network failure shows an error toast.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ReplySubmitCallBack extends AjaxCallBack {
    final WriteReplyActivity activity;

    ReplySubmitCallBack(WriteReplyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response){
        handleSuccess((String) response);
    }
    public void handleSuccess(String response){
        super.onSuccess(response);
        Logger.debug("回复评论*****==:" + response);
        WaitDialog.dismiss();
        try {
            JSONObject r = new JSONObject(response);
            if(r.getString("code").equals("Success")){
                ToastUtil.showToast("回复成功！");
                // The activity is finished only on success, so a rejected reply leaves the screen
                // open.
                activity.finish();
            }else{
                ToastUtil.showToast(r.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Logger.debug("=====" + strMsg);
        WaitDialog.dismiss();
        ToastUtil.showToast("提交失败！请检查网络");
    }
}
