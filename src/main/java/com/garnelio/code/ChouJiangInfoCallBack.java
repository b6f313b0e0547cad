/*
 * Parses the activity details reply. On code Success, msg is deserialised with Gson into a
 * ChouJiangEntity stored on the activity, and the first Content element in the entity's item list
 * becomes the activity's detail. Message 1 then goes to the activity's handler, which
 * ChouJiangHandler uses to set the join button and bind data. Any other code shows msg as a toast,
 * and a network failure shows a fixed toast.
 */
package com.garnelio.code;

import android.os.Message;

import com.garnelio.code.detail.CodeDetailEndtity;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChouJiangInfoCallBack extends AjaxCallBack
{
    final ChouJiangActivity activity;

    ChouJiangInfoCallBack(ChouJiangActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        parseChouJiangInfo((String) o);
    }

    public void parseChouJiangInfo(String result)
    {
        super.onSuccess(result);
        // The wait dialog closes before parsing, so it goes away whether parsing succeeds or
        // throws.
        WaitDialog.dismiss();
        try
        {
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            // 成功
            if (code.equals("Success"))
            {
                Gson gson = new Gson();
                ChouJiangEntity entity = gson.fromJson(object.getString("msg"),ChouJiangEntity.class);
                // entity is assigned even when Gson returns null, which replaces any earlier value
                // with null.
                activity.entity = entity;
                if (entity != null)
                {
                    JSONArray array = new JSONObject(entity.getItemList()).getJSONArray("Content");
                    // optString does not throw for an empty Content array, unlike getString.
                    String content = array.optString(0);
                    CodeDetailEndtity detail = gson.fromJson(content,CodeDetailEndtity.class);
                    activity.detail = detail;
                }
                // This is sent after a "Success" that carries an entity. A JSONException
                // skips it.
                if (entity != null)
                {
                    Message msg = Message.obtain(activity.handler, 1);
                    activity.handler.sendMessage(msg);
                }
            }
            else
            {
                ToastUtil.showToast(object.getString("msg"));
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
        WaitDialog.dismiss();
        ToastUtil.showToast("网络获取失败");
    }
}
