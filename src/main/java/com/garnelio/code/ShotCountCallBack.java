/*
 * When code is Success, reads the remaining shake count from msg, clamps it at zero and locks
 * shaking when none remain. It then saves the count as shottime in the activity's settings and
 * shows it in the tip text. Network failures and other codes change nothing.
 */
package com.garnelio.code;

import android.content.SharedPreferences;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: ShotCountCallBack
 * @Description: 剩余次数callBack
 * 
 */
class ShotCountCallBack extends AjaxCallBack
{
    final ShotEventActivity activity;

    ShotCountCallBack(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        parseShotCount((String) o);
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
    }

    /**
     * 
     * @param result
     *            接口返回json字符串
     */
    public void parseShotCount(String result)
    {
        int surplusTime;
        super.onSuccess(result);
        try
        {
            JSONObject object = new JSONObject(result);
            String code = object.getString("code");
            if (null != code && code.equals("Success"))
            {
                // getInt also accepts a numeric string; a non-number throws and leaves the old
                // count in place.
                surplusTime = object.getInt("msg");
                // A count of zero or less is stored and shown as 0; for example, -2 becomes 0 and
                // sets isLocked to true.
                if (surplusTime <= 0)
                {
                    surplusTime = 0;
                    activity.isLocked = true;
                }
                else
                {
                    activity.isLocked = false;
                }
                SharedPreferences.Editor editor = activity.settings.edit();
                editor.putInt("shottime", surplusTime);
                // commit writes synchronously, so the value is saved before the tip updates.
                editor.commit();
                activity.shotTipText.setText("今天剩余次数:" + surplusTime);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
}
