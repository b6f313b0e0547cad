/*
 * Shows an about screen. On creation it fills a version label from the package manager and three
 * contact labels from stored settings. Its back button closes the screen with a slide-out
 * animation. The static launcher opens it with the matching slide-in animation, so callers should
 * go through that method to keep the two transitions paired.
 */
package com.garnelio.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;

public class AboutActivity extends SwipeBaseActivity implements View.OnClickListener {

    private TextView versionText;
    private TextView emailText, qqGroupText, qqText;

    /**
     * Starts the screen from the given activity with the slide-in enter animation and no exit
     * animation for the caller.
     */
    public static void launch(Activity act) {
        act.startActivity(new Intent(act, AboutActivity.class));
        act.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_acitivty);
        findViewById(R.id.backBt).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version);

        try {
            // On the test channel a suffix is appended to the version name; any other channel
            // shows the bare version name.
            if (AppUtils.getChannel().equals("BHA_Test_Android")) {
                // The version is read for the fixed package "com.garnelio.main", not
                // getPackageName(); if that lookup throws, the version text keeps its layout
                // value.
                versionText.setText(getPackageManager().getPackageInfo(
                        "com.garnelio.main", 0).versionName + "(测试版)");
            } else {
                versionText.setText(getPackageManager().getPackageInfo(
                        "com.garnelio.main", 0).versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        emailText = (TextView) findViewById(R.id.contact_email_text);
        qqGroupText = (TextView) findViewById(R.id.contact_qqgroup_text);
        qqText = (TextView)findViewById(R.id.contact_qq_text);
        // Each contact label is overwritten only when its setting is non-empty, so an unset key
        // leaves the layout's default text in place.
        if (!SettingStore.getSettingOrEmpty("QQGroup").equals(
                "")) {
            qqGroupText.setText("QQ群:"
                    + SettingStore
                    .getSettingOrEmpty("QQGroup"));
        }
        if (!SettingStore.getSettingOrEmpty("Email").equals("")) {
            emailText.setText("EMAIL："
                    + SettingStore
                    .getSettingOrEmpty("Email"));
        }
        if (!SettingStore.getSettingOrEmpty("qq").equals("")){
            qqText.setText("QQ："+SettingStore.getSettingOrEmpty("qq"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the screen and plays the slide-out exit animation, mirroring the
            // slide-in that launch uses.
            case R.id.backBt:
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                break;
        }
    }

}
