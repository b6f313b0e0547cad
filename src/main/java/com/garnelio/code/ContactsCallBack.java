/*
 * Parses a contact list reply for CheckLotteryProgressActivity. It appends each entry's RealName
 * and Mobile to the activity's names and phones lists, then posts message 1 to the activity's
 * handler.
 */
package com.garnelio.code;

import android.os.Message;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.garnelio.tools.util.ToastUtil;

/**
 * 
 * @ClassName: ContactsCallBack
 * @description 获取联系人callBack
 * 
 */
class ContactsCallBack extends AjaxCallBack
{
    final CheckLotteryProgressActivity activity;

    ContactsCallBack(CheckLotteryProgressActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        parseContacts((String) o);
    }

    /**
     * 
     * @param result
     *            接口返回的json字符串
     */
    public void parseContacts(String result)
    {
        super.onSuccess(result);
        try
        {
            JSONObject object = new JSONObject(result);
            JSONArray contents = object.getJSONArray("Content");
            // An empty Content array adds nothing and sends no message.
            if (null != contents && contents.length() > 0)
            {
                // Names and phones are appended in step, so index i in both lists refers to the
                // same contact. Entries are added to whatever the lists already hold.
                for (int i = 0; i < contents.length(); i++)
                {
                    JSONObject contact = contents.getJSONObject(i);
                    // A missing RealName or Mobile throws mid-loop, leaving the lists partly
                    // filled and sending no message.
                    activity.names.add(contact.getString("RealName"));
                    activity.phones.add(contact.getString("Mobile"));
                }
                Message m = Message.obtain(activity.handler, 1, null);
                activity.handler.sendMessage(m);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("数据出错啦~");
    }
}
