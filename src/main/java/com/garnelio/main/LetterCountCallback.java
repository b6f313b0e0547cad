package com.garnelio.main;

import android.view.View;
import android.widget.Toast;

import com.garnelio.letter.LetterListEntity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.user.UserSession;
import com.garnelio.usercenter.UserCenterMainActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sums unread letter counts, stores the sum in the session and shows the badge. Errors hide the
 * badge and zero the count.
 */
class LetterCountCallback extends AjaxCallBack {
    final MainActivity activity;
    private final SimpleDateFormat dateFormat;

    LetterCountCallback(MainActivity activity, SimpleDateFormat simpleDateFormat) {
        this.activity = activity;
        this.dateFormat = simpleDateFormat;
    }

    @Override
    public void onSuccess(Object t) {
        onLetterListResult((String) t);
    }

    public void onLetterListResult(String msg) {
        super.onSuccess(msg);
        try {
            JSONObject json = new JSONObject(msg);
            String stutas = json.getString("code");
            // Any code other than "Success" changes nothing.
            if (stutas.equals("Success")) {
                // The "msg" field holds the list as a JSON string. Only JSONException is caught; a
                // Gson parse error propagates.
                List<LetterListEntity> entities = (List) new Gson().fromJson(json.getString("msg"), new LetterListTypeToken(this).getType());
                // An empty list leaves the badge, stored count and request_time untouched.
                if (entities.size() != 0) {
                    int sum = 0;
                    for (LetterListEntity e : entities) {
                        // Non-positive counts are skipped, so 2, -1 and 3 sum to 5.
                        if (e.getLetterNum() > 0) {
                            sum += e.getLetterNum();
                        }
                    }
                    UserSession.getInstance().saveNewLetters(sum);
                    if (UserCenterMainActivity.instance != null) {
                        UserCenterMainActivity.instance.delayedRefresh();
                    }
                    // Shown whenever the list is non-empty, even if the sum is 0.
                    this.activity.newLetterPoint.setVisibility(View.VISIBLE);
                    // request_time is written only after a non-empty successful reply.
                    SettingStore.putSettingQuick("request_time", this.dateFormat.format(new Date()));
                }
            }
        } catch (JSONException e2) {
            this.activity.newLetterPoint.setVisibility(View.INVISIBLE);
            UserSession.getInstance().saveNewLetters(0);
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Toast.makeText(MainActivity.instance, "网络连接超时", Toast.LENGTH_SHORT).show();
        this.activity.newLetterPoint.setVisibility(View.INVISIBLE);
        UserSession.getInstance().saveNewLetters(0);
    }
}
