/*
 * Standalone sign-up screen. validateInput checks the nickname, account and password fields, then
 * the nickname, account and encoded, upper-cased password go to ApiClient.register with a
 * UserRegisterCallBack. showRegisterNotification posts a notification that opens
 * LetterChatActivity when tapped. The back button opens UserLoginActivity, hides the keyboard and
 * finishes this screen. MobclickAgent is told about resume in onResume and about pause in onStop.
 */
package com.garnelio.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.garnelio.letter.LetterChatActivity;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("DefaultLocale")
public class UserRegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText nickNameEdit;
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button regButton;

    /**
     * Starts this screen with the default transition, unlike UserLoginRegisterActivity.launch,
     * which uses a slide-in animation.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, UserRegisterActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activty);
        findViewById(R.id.backBt).setOnClickListener(this);
        findViewById(R.id.regBt).setOnClickListener(this);
        nickNameEdit = (EditText) findViewById(R.id.nickNameEt);
        accountEdit = (EditText) findViewById(R.id.accentEt);
        passwordEdit = (EditText) findViewById(R.id.passwordEt);
    }

    @Override
    protected void onResume() {
        // MobclickAgent.onResume is paired with the MobclickAgent.onPause call in onStop below.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        MobclickAgent.onPause(this);
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBt:
                // The login screen is started first. The keyboard is hidden while the focused view
                // still exists, then this screen finishes, leaving the user on the login screen.
                UserLoginActivity.launch(this);
                ((InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(UserRegisterActivity.this
                                        .getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.regBt:
                if (validateInput()) {
                    WaitDialog.show(this);
                    // The password is encoded and upper-cased the same way as in
                    // UserLoginRegisterActivity, so both sign-up screens send the same form.
                    ApiClient.getInstance().register(
                            nickNameEdit.getText().toString(),
                            accountEdit.getText().toString(),
                            AppUtils.encode(passwordEdit.getText().toString()).toUpperCase(),
                            new UserRegisterCallBack(this));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Builds the same custom-layout notification as
     * UserLoginRegisterActivity.showLoginNotification, but with a registration text, and targets
     * LetterChatActivity by class through the application context.
     */
    public void showRegisterNotification() {
        // 创建Notification到状态栏
        NotificationManager manager = (NotificationManager) (getSystemService(Context.NOTIFICATION_SERVICE));
        // 新建通知
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_logo, 5).build();
        // 占位布局
        RemoteViews rv = new RemoteViews(getPackageName(),
                R.layout.jpush_custom);
        // 图片的显示
        rv.setImageViewResource(R.id.icon, R.drawable.ic_logo);
        // 消息标题
        rv.setTextViewText(R.id.title, "保护爱");
        // 内容文本
        rv.setTextViewText(R.id.text, "恭喜您，注册成功！");
        notification.contentView = rv;

        Intent intent = new Intent(getApplicationContext(), LetterChatActivity.class);
        intent.putExtra("Consignee", "-10000");
        intent.putExtra("letterNum", "1");
        intent.putExtra("avatar_url", ApiClient.serverUrl + "userhead/110.jpg");

        // With FLAG_CANCEL_CURRENT set, an existing matching pending intent is cancelled and a new
        // one is created with the current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_CANCEL_CURRENT);
        notification.contentIntent = pendingIntent;

        // 点击自行消除通知栏
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notification.defaults = Notification.DEFAULT_ALL;
        // Id 1 is shared with the login notification, so a later post of either one replaces the
        // earlier notification.
        manager.notify(1, notification);
    }

    /**
     * 校验输入
     */

    public boolean validateInput() {
        // Checks run in order: nickname, account and password must each be non-empty, then the
        // password must be 6 to 16 characters long inclusive. The first failure shows its toast
        // and returns false.
        boolean validate = false;
        if (nickNameEdit.getText().toString().equals("")) {
            ToastUtil.showToast("请填写昵称！");
        } else if (accountEdit.getText().toString().equals("")) {
            ToastUtil.showToast("请填写账户！");
        } else if (passwordEdit.getText().toString().equals("")) {
            ToastUtil.showToast("请填写密码！");
        } else {
            // The length is checked only after the empty check. An empty password gets the "fill
            // in" toast, "abcdefg" (7) passes, and a 17-character password gets the range toast.
            int pwdLength = passwordEdit.getText().toString().length();
            if (pwdLength < 6 || pwdLength > 16) {
                ToastUtil.showToast("请输入6到16位的密码！");
            } else {
                validate = true;
            }
        }
        return validate;
    }
}
