/*
 * Applies service contact and configuration details from a JSON reply. Every key is read first and
 * the phone number is reformatted; then the values are saved through SettingStore, and the version
 * value is also kept in MainActivity.channel. If the image named by choujiangImg has no local copy
 * in the app's files directory, the activity's ImageDownloadTask is started for it.
 */
package com.garnelio.main;

import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceInfoCallback extends AjaxCallBack {
    final MainActivity activity;

    ServiceInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        onServiceInfoResult((String) t);
    }

    public void onServiceInfoResult(String msg) {
        super.onSuccess(msg);
        Logger.debug("服务信息在线更新 ：" + msg);
        try {
            // Any missing key throws JSONException at its getString, before any putSettingQuick
            // call, so then nothing is saved.
            JSONObject json = new JSONObject(msg);
            String _qq = json.getString("QQ");
            String _qunID = json.getString("QQGroup");
            String _mail = json.getString("Email");
            String tel = json.getString("Tel");
            // Splits the number as 3-4-rest, so "01234567890" becomes "012-3456-7890". A Tel
            // shorter than 7 characters throws StringIndexOutOfBoundsException, which the
            // JSONException catch does not handle.
            String _tel = new StringBuilder(String.valueOf(tel.substring(0, 3))).append("-").append(tel.substring(3, 7)).append("-").append(tel.substring(7, tel.length())).toString();
            String _serverIP = json.getString("ServerIP");
            String _sCoin = json.getString("Coin");
            // Set before the remaining keys are read, so the static channel can change even when a
            // later key is missing and nothing is saved.
            MainActivity.channel = json.getString("QingcunVersion");
            String choujiangImg = json.getString("choujiangImg");
            String choujiangContent = json.getString("choujianContent");
            SettingStore.putSettingQuick("qq", _qq);
            SettingStore.putSettingQuick("QQGroup", _qunID);
            SettingStore.putSettingQuick("Email", _mail);
            SettingStore.putSettingQuick("Tel", _tel);
            SettingStore.putSettingQuick("ServerIP", _serverIP);
            SettingStore.putSettingQuick("Coin", _sCoin);
            SettingStore.putSettingQuick("QingcunVersion", MainActivity.channel);
            SettingStore.putSettingQuick("choujiangImg", choujiangImg);
            SettingStore.putSettingQuick("choujiangContent", choujiangContent);
            // The expected file is named from AppUtils.urlToFileName(choujiangImg) plus ".jp" in
            // getFilesDir(); the download runs only when that file is absent.
            if (!new File(this.activity.getFilesDir() + "/" + AppUtils.urlToFileName(choujiangImg) + ".jp").exists()) {
                this.activity.new ImageDownloadTask().execute(new String[]{choujiangImg});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
