/*
 * Handles sign-in. Account login validates the fields, then sends the account with the hashed,
 * upper-cased password to the server. The QQ and Weibo buttons use the Frontia authorization
 * object, which is fetched on each resume. Both register links open the registration screen, hide
 * the keyboard and finish this screen. loadUserInfo fetches a third-party profile behind a wait
 * dialog, and showLoginNotification posts a custom-layout notification that opens a chat screen
 * when tapped.
 */
package com.garnelio.setting;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("DefaultLocale")
public class UserLoginActivity extends SwipeBaseActivity implements
        View.OnClickListener {
    private Button regButton, loginButton;
    private EditText accountInput, pwdInput;
    /**
     * Read from the launching intent in onCreate; it is null when the intent carries no such
     * extra.
     */
    String flag = "";
    int counter = 0;
    double amount;
    SharedPreferences prefs = null;
    private FrontiaAuthorization authorization;

    public static void launch(Context act) {
        act.startActivity(new Intent(act, UserLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_activty);
        flag = getIntent().getStringExtra("flag");
        findViewById(R.id.backBt).setOnClickListener(this);
        findViewById(R.id.reg_but).setOnClickListener(this);
        findViewById(R.id.login_but).setOnClickListener(this);
        findViewById(R.id.register_textview).setOnClickListener(this);
        findViewById(R.id.forget_password).setOnClickListener(this);
        findViewById(R.id.qqlogin).setOnClickListener(this);
        findViewById(R.id.sinalogin).setOnClickListener(this);
        accountInput = (EditText) findViewById(R.id.userNameEd);
        pwdInput = (EditText) findViewById(R.id.pwdEd);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        // The authorization object is fetched again on each resume, so the third-party sign-in
        // buttons rely on onResume having run at least once.
        authorization = Frontia.getAuthorization();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Analytics pause is reported in onStop, pairing with the resume call in onResume.
        MobclickAgent.onPause(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBt:
                InputMethodManager p = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // getCurrentFocus() must return a view here. The keyboard is hidden before
                // finishing so it is not left open over the previous screen.
                p.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.sinalogin:
                authorizeSina();
                break;
            case R.id.qqlogin:
                authorizeQq();
                break;
            case R.id.register_textview:
                // Both register entries open registration and finish this screen, so pressing back
                // in registration does not return to login.
                UserRegisterActivity.launch(this);
                InputMethodManager k = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                k.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.reg_but:
                UserRegisterActivity.launch(this);
                InputMethodManager i = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                i.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                finish();

                break;
            case R.id.login_but:

                // Sends nothing unless validation passes. The password is hashed and upper-cased
                // first, so only that form leaves this method.
                if (validateInput()) {
                    WaitDialog.show(this);
                    ApiClient
                            .getInstance()
                            .login(accountInput.getText().toString(),
                                    AppUtils.hash(pwdInput.getText().toString())
                                            .toUpperCase(),
                                    new UserLoginCallBack(this));
                }

                break;
            case R.id.forget_password:

                ToastUtil.showToast("请在08~18点拨打客服服务热线!");
                break;
        }
    }

    /**
     * Issues the coin request with a callback bound to this activity, then returns the amount
     * field as it stands at that moment; on a fresh activity it starts at 0.0.
     */
    public double fetchAmount(int ID) {
        ApiClient.getInstance().getUserCoin(ID,
                new LoveCoinCallBack(UserLoginActivity.this));
        return amount;
    }

    /**
     * Checks run in order: empty account, empty password, then a length outside 6 to 16, and only
     * the first failing rule shows a toast. A 5-character password fails, 6 and 16 pass, and 17
     * fails. The local flag shadows the field of the same name and leaves that field unchanged.
     */
    public boolean validateInput() {
        boolean flag = false;
        if (accountInput.getText().toString().equals("")) {
            ToastUtil.showToast("请输入账户！");
        } else if (pwdInput.getText().toString().equals("")) {
            ToastUtil.showToast("请输入密码！");
        } else if (pwdInput.getText().toString().length() < 6
                || pwdInput.getText().toString().length() > 16) {
            ToastUtil.showToast("请输入6到16位的密码！");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Weibo and QQ sign-in each pass their media type name to authorize with their own listener;
     * authorization stays null until onResume has run.
     */
    private void authorizeSina() {
        authorization.authorize(this, FrontiaAuthorization.MediaType.SINAWEIBO
                .toString(), new SinaAuthListener(this));
    }

    private void authorizeQq() {
        authorization.authorize(this,
                FrontiaAuthorization.MediaType.QZONE.toString(),
                new UserLoginQzoneAuthListener(this));
    }

    @SuppressWarnings("deprecation")
    void loadUserInfo(String mediaType) {
        WaitDialog.show(this);
        authorization.getUserInfo(mediaType, new UserInfoListener(UserLoginActivity.this));
    }

    // 显示登录成功的通知
    public void showLoginNotification() {
        // 获取NotificationManager实例
        NotificationManager notifyManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The second argument to setSmallIcon is the icon level used with a level-list drawable.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this);
        mBuilder.setSmallIcon(R.drawable.ic_logo, 5);
        Notification mNotification = mBuilder.build();
        // 设置通知 消息图标
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.jpush_custom);
        contentView.setImageViewResource(R.id.icon,
                R.drawable.ic_logo);
        // 设置通知标题
        contentView.setTextViewText(R.id.title, "保护爱");
        // 设置通知内容
        contentView.setTextViewText(R.id.text, "恭喜您，登陆成功！快去领取爱心币吧");
        // The custom layout replaces the standard content view, and the icon, title and text are
        // set on ids inside that layout.
        mNotification.contentView = contentView;

        Intent intent = new Intent();
        // The target activity is named by a string, so renaming that class is not caught at
        // compile time.
        intent.setComponent(new ComponentName(App.packageName,
                "com.garnelio.letter.LetterChatActivity"));
        intent.putExtra("Consignee", "-10000");
        intent.putExtra("letterNum", "1");
        intent.putExtra("avatar_url", ApiClient.serverUrl + "userhead/110.jpg");
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later call reuse this pending intent and
        // replace its extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = pi;

        // 点击后自动清除
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // DEFAULT_ALL turns on the default sound, vibration and lights.
        mNotification.defaults = Notification.DEFAULT_ALL;
        // 发送该通知
        int notificationId = 0x01;
        // The id is fixed, so each new login notification replaces the previous one instead of
        // stacking.
        notifyManger.notify(notificationId, mNotification);
    }
}
