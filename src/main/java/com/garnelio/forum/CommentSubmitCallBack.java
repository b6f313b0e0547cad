/*
 * Handles the server's answer to a comment submitted from ForumDetailActivity. onSuccess passes
 * the raw response text to handleSubmitResponse, which closes the shared WaitDialog and parses the
 * JSON. A "Success" code confirms the reply and hides the keyboard; any other code shows the
 * server's msg text. onFailure closes the dialog and shows a network error toast.
 */
package com.garnelio.forum;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitCallBack extends AjaxCallBack {

    final ForumDetailActivity activity;

    CommentSubmitCallBack(ForumDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response){
        // The cast requires the HTTP layer to deliver the body as a String; any other type throws
        // ClassCastException here.
        handleSubmitResponse((String) response);
    }
    public void handleSubmitResponse(String response){
        super.onSuccess(response);
        Logger.debug("回复评论*****==:" + response);
        WaitDialog.dismiss();
        try {
            JSONObject r = new JSONObject(response);
            // Only a code of exactly "Success" counts; a missing code key throws JSONException and
            // goes to the catch, so no toast appears.
            if(r.getString("code").equals("Success")){
                ToastUtil.showToast("回复成功！");
                // Passing the reply box's window token closes the soft keyboard; flag 0 asks for
                // no special hide behaviour.
                activity.inputMethodManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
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
