/*
 * Runs the settings screen, wiring rows for about, update check, cache clearing and logout to one
 * click handler. On every resume it recomputes the cache folder size and shows the logout row only
 * when a user with a valid id is signed in. The update listener, the cache task and the size
 * handler are built once per activity instance as field initialisers, each given the activity. The
 * clear-cache row asks for confirmation in a dialog before its listener acts.
 */
package com.garnelio.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.DecimalUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

import java.io.File;

@SuppressLint("HandlerLeak")
public class SettingActivity extends SwipeBaseActivity implements
        View.OnClickListener {


    private TextView titleText;

    private RelativeLayout aboutLayout, checkUpdateLayout, clearCacheLayout;
    private LinearLayout exitLayout;
    TextView versionText;
    TextView cacheSizeText;
    UmengUpdateListener updateListener = new SettingUpdateListener(this);
    Runnable updateTask = new CacheClearTask(this);
    Handler handler = new CacheSizeHandler(this);

    private ImageView backButton;
    private Button spareButton;
    private TextView spareText;

    public static void launch(Activity act) {
        act.startActivity(new Intent(act, SettingActivity.class));
        act.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backbtn);
        titleText = (TextView) findViewById(R.id.backtitle);
        aboutLayout = (RelativeLayout) findViewById(R.id.aboutuslayout);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.checkupdatelayout);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.clearcachelayout);
        exitLayout = (LinearLayout) findViewById(R.id.exitlayout);
        cacheSizeText = (TextView) findViewById(R.id.cache_size_text);
        versionText = (TextView) findViewById(R.id.version_tv);
        // The version comes from the application-wide field, not from a package lookup.
        versionText.setText("当前版本" + App.versionName);

        backButton.setOnClickListener(SettingActivity.this);
        titleText.setOnClickListener(SettingActivity.this);
        aboutLayout.setOnClickListener(SettingActivity.this);
        checkUpdateLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
    }

    /**
     * The logout row needs both a non-null user and an id other than -1; if either is missing, the
     * row is hidden.
     */
    private void refreshCacheInfo() {
        if (UserSession.getInstance().getUser() != null
                && UserSession.getInstance().getUserId() != -1)
            exitLayout.setVisibility(View.VISIBLE);
        else
            exitLayout.setVisibility(View.GONE);
        // cache folder size in megabytes
        double size = ImageFileUtils
                .getFolderSize(new File(Environment
                        .getExternalStorageDirectory() + "/.garnelio/")) / 1000d / 1000d;
        // The raw folder size is divided by 1000 twice, so 2,500,000 becomes 2.5 before formatting
        // and gets an M suffix.
        cacheSizeText.setText(DecimalUtils.format(size) + "M");
    }

    @Override
    protected void onResume() {
        // Analytics resume is reported before the super call, and the refresh runs after it, so
        // both rows are current each time the screen returns.
        MobclickAgent.onResume(this);
        super.onResume();
        refreshCacheInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
            case R.id.backtitle:
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                break;
            case R.id.aboutuslayout:
                AboutActivity.launch(this);
                break;
            case R.id.checkupdatelayout:
                logOperation("SettingActivity", "OnClickListener",
                        "checkupdatelayout", "更新");
                // Starts a forced update check and registers this screen's listener for its
                // result.
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.setUpdateListener(updateListener);
                break;
            case R.id.clearcachelayout:
                // Clearing waits for confirmation. The negative button has no listener and only
                // dismisses the dialog; the positive button hands off to the clear-cache listener.
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setMessage("你确定要清除本地缓存！");
                b.setTitle("提示");
                b.setNegativeButton("稍后", null);
                b.setPositiveButton("清除",
                        new ClearCacheDialogListener(this));
                b.create().show();
                break;
            case R.id.exitlayout:
                // Logout clears the session and hides the row at once, without waiting for the
                // next resume.
                UserSession.getInstance().clearUser();
                exitLayout.setVisibility(View.GONE);
                ToastUtil.showToast("已退出登录");
                break;
            default:
                break;
        }
    }
}
