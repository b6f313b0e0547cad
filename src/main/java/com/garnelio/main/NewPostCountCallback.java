/*
 * Handles the reply to a new-post count request and sets the visibility of the activity's
 * newForumPoint badge. The count is kept statically in MainActivity.currentForumPage. It is
 * compared with two values in the "date" preferences: newpostTime, which is written only when
 * absent, and curdayclickednewcount. The badge follows one of three branches: first run, stored
 * time earlier than now, or stored time not earlier.
 */
package com.garnelio.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.text.ParseException;
import java.util.Date;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class NewPostCountCallback extends AjaxCallBack {
    final MainActivity activity;

    NewPostCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        onNewPostCountResult((String) t);
    }

    public void onNewPostCountResult(String msg) {
        super.onSuccess(msg);
        try {
            // The count arrives as a string in "msg", and a non-numeric value throws
            // NumberFormatException, which is caught alongside JSONException. The count is stored
            // statically before any preference work.
            MainActivity.currentForumPage = Integer.parseInt(new JSONObject(msg).getString("msg"));
            SharedPreferences localTime = this.activity.getSharedPreferences("date", Context.MODE_PRIVATE);
            String time = localTime.getString("newpostTime", "");
            String newTime = this.activity.dateFormat.format(new Date());
            // No stored time: record now, and show the badge exactly when the count is non-zero.
            // For example, 4 shows it and 0 hides it.
            if (time.equals("")) {
                SharedPreferences.Editor editor = localTime.edit();
                editor.putString("newpostTime", newTime);
                editor.commit();
                if (MainActivity.currentForumPage != 0) {
                    this.activity.newForumPoint.setVisibility(View.VISIBLE);
                } else {
                    this.activity.newForumPoint.setVisibility(View.INVISIBLE);
                }
                return;
            }
            try {
                // A strictly earlier stored time resets curdayclickednewcount to 0, and the badge
                // then follows whether the count is non-zero. How coarse "earlier" is depends on
                // the dateFormat pattern.
                if (this.activity.dateFormat.parse(time).before(this.activity.dateFormat.parse(newTime))) {
                    SharedPreferences.Editor editor2 = localTime.edit();
                    editor2.putInt("curdayclickednewcount", 0);
                    editor2.commit();
                    if (MainActivity.currentForumPage != 0) {
                        this.activity.newForumPoint.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.newForumPoint.setVisibility(View.INVISIBLE);
                    }
                } else {
                    int curDayCount = localTime.getInt("curdayclickednewcount", 0);
                    // Example: stored 3 with count 5 shows the badge, and stored 5 with count 5
                    // hides it. Stored 7 with count 2 shows it and lowers the stored value to 2.
                    if (curDayCount == MainActivity.currentForumPage) {
                        this.activity.newForumPoint.setVisibility(View.INVISIBLE);
                    } else if (curDayCount < MainActivity.currentForumPage) {
                        this.activity.newForumPoint.setVisibility(View.VISIBLE);
                    } else if (curDayCount > MainActivity.currentForumPage) {
                        this.activity.newForumPoint.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor3 = localTime.edit();
                        editor3.putInt("curdayclickednewcount", MainActivity.currentForumPage);
                        editor3.commit();
                    }
                }
            } catch (ParseException e) {
                // An unparsable stored time leaves the badge as it was.
                e.printStackTrace();
            }
        } catch (JSONException e2) {
            // Bad JSON, a missing "msg" key or a non-numeric count leaves the badge, the
            // preferences and currentForumPage unchanged.
            e2.printStackTrace();
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }
}
