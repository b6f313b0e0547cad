/*
 * Receives a count over HTTP. The response is parsed as a JSON object, and its "msg" string is
 * stored as an integer in the static MainActivity.currentForumPage. pageListener is then notified
 * with the day's clicked-new count from prefs2. A parse failure is printed and skips the
 * notification, and a network failure is only passed to the base class.
 */
package com.garnelio.forum;

import com.garnelio.main.MainActivity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class NewCountCallback extends AjaxCallBack {
    final ForumMainActivity activity;

    NewCountCallback(ForumMainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        handleNewCount((String) t);
    }

    public void handleNewCount(String t) {
        super.onSuccess(t);
        try {
            // A non-numeric "msg" throws NumberFormatException, which is caught alongside
            // JSONException.
            MainActivity.currentForumPage = Integer.parseInt(new JSONObject(t).getString("msg"));
            // The listener gets the stored local count, not the server value. For example, msg
            // "12" sets currentForumPage to 12, while the listener still receives
            // curdayclickednewcount.
            int curNewCount = this.activity.prefs2.getInt("curdayclickednewcount", 0);
            if (ForumMainActivity.pageListener != null) {
                ForumMainActivity.pageListener.onPageChanged(curNewCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
