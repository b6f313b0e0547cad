/*
 * Handles the preferential-list response for CodeClassActivity. onSuccess casts the result to a
 * String and passes it to showPreferential. That method calls the base onSuccess, logs the text
 * and closes the WaitDialog. On a "Success" code it turns the JSON list in "msg" into text saved
 * with SettingStore.setPreferential.
 */
package com.garnelio.code;

import com.garnelio.code.preferential.PreferentialEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.WaitDialog;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CodeClassPreferentialCallBack extends AjaxCallBack
{
    final CodeClassActivity activity;

    CodeClassPreferentialCallBack(CodeClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        // A non-String result makes this cast throw ClassCastException before anything else runs.
        showPreferential((String) o);
    }

    public void showPreferential(String result)
    {
        super.onSuccess(result);
        Logger.debug("获取优惠" + result);
        List<PreferentialEntity> preferentials = null;
        // The wait dialog is closed before parsing, so it goes away even if the JSON is bad.
        WaitDialog.dismiss();
        try
        {
            JSONObject obj = new JSONObject(result);
            // A body that is not JSON, or has no "code", throws JSONException. It is printed
            // below, and the stored text stays as it was.
            String code = obj.getString("code");
            // Only a "Success" code stores text. Otherwise the stored preferential text is left as
            // it was.
            if (code.equals("Success"))
            {
                String msg = obj.getString("msg");
                preferentials = new Gson().fromJson(msg, new PreferentialListToken(this).getType());
                String preResult = "";
                for (PreferentialEntity entity : preferentials)
                {
                    // Each entry gives one line, with name and content split by a space. For
                    // example, A/x and B/y give "A x\nB y\n", and an empty list stores "".
                    preResult += entity.getPreName() + " " + entity.getContent() + "\n";
                }
                SettingStore.setPreferential(preResult);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
    }
}
