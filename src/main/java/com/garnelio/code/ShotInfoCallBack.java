/*
 * Parses the prize reply after a shake, copies the first Content entry into ShotEventActivity
 * fields, then sends message 0 to resultHandler. The entry's Type is stored in wrapHeight and
 * chooses what is read. Type 18 parses an embedded coupon detail, types 19 and 24 take RecObject
 * and Image, and -1 takes RecObject only. JSON errors and network failures call showError on the
 * shot dialog when one exists.
 */
package com.garnelio.code;

import com.garnelio.code.detail.CodeDetailEndtity;
import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: ShotInfoCallBack
 * @Description: 奖品信息
 * 
 */
class ShotInfoCallBack extends AjaxCallBack
{
    final ShotEventActivity activity;

    ShotInfoCallBack(ShotEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        parseShotInfo((String) o);
    }

    /**
     * 
     * @param result
     *            接口返回的json字符串
     */
    public void parseShotInfo(String result)
    {
        super.onSuccess(result);
        // A null or empty reply returns silently, with no error shown and no message to
        // resultHandler.
        if (result == null || result.equals("")) return;
        try
        {
            JSONObject object = new JSONObject(result);
            JSONArray arr = object.getJSONArray("Content");
            // Only the first Content entry is read. An empty array throws, which ends in
            // showError below.
            JSONObject contentObj = arr.getJSONObject(0);
            // wrapHeight is set before the branches, so ShotDismissListener sees the new type even
            // when later parsing throws.
            activity.wrapHeight = contentObj.getInt("Type");
            String content;
            Gson gson = new Gson();
            if (activity.wrapHeight == 18)
            {
                // For type 18, RecObject is itself a JSON string with its own Content array, whose
                // first element is parsed as the CodeDetailEndtity.
                JSONObject couponJsonObject = new JSONObject(contentObj.getString("RecObject"));
                content = couponJsonObject.getJSONArray("Content").getString(0);
                activity.codeDetail = gson.fromJson(content, CodeDetailEndtity.class);
                // The four tip fields take the main image, sale price, old price and title. The
                // prices become strings by concatenation with an empty string.
                activity.tipOne = activity.codeDetail.getMainImg();
                activity.tipTwo = activity.codeDetail.getSalePrice() + "";
                activity.tipFour = activity.codeDetail.getOldPrice() + "";
                activity.tipThree = activity.codeDetail.getTitle();
            }
            else if (activity.wrapHeight == 19)
            {
                activity.shakeHistory = contentObj.getString("RecObject");
                activity.tipOne = contentObj.getString("Image");
            }
            else if (activity.wrapHeight == 24)
            {
                activity.shakeHistory = contentObj.getString("RecObject");
                activity.tipOne = contentObj.getString("Image");
            }
            else if (activity.wrapHeight == -1)
            {
                // Type -1 leaves tipOne as it was from an earlier result.
                activity.shakeHistory = contentObj.getString("RecObject");
            }
            else
            {
                // Types -2 and -3 change no fields and skip showError. Every other unlisted type
                // reports no result.
                if ((activity.wrapHeight != -2) && (activity.wrapHeight != -3))
                {
                    if (activity.shotDialog != null)
                    {
                        activity.shotDialog.showError();
                    }
                }
            }
            // This is sent for every parsed type, including types that already called showError.
            // A JSONException skips it.
            activity.resultHandler.sendEmptyMessage(0);
        }catch(JSONException e){
            if (activity.shotDialog != null)
            {
                activity.shotDialog.showError();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg)
    {
        super.onFailure(t, strMsg);
        if (activity.shotDialog != null)
        {
            activity.shotDialog.showError();
        }
    }
}
