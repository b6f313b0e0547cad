/*
 * Screen combining phone login, phone sign-up on a sliding panel, and Sina Weibo or QZone login
 * through Frontia. The form buttons validate input and send the account with the encoded,
 * upper-cased password to ApiClient. Sign-up replies go to RegisterCallBack, which shows a
 * notification and requests the red packet through RedPackCallBack, and that callback finishes the
 * screen. Social login runs authorize, then the provider listener, which sets loginType and calls
 * loadUserInfo, then UserInfoFetchListener. frontiaAuth is assigned only in onResume, and the
 * social buttons dereference it.
 */
package com.garnelio.setting;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class UserLoginRegisterActivity extends SwipeBaseActivity implements View.OnClickListener {
    LinearLayout registerTouchLayout, loginTouchLayout;
    /**
     * Holds the "flag" intent extra, which is null when the launching intent has none.
     */
    String loginFlag = "";
    /**
     * Provider chosen by the auth listeners: 1 for QZone, 2 for Sina Weibo, and 0 until a social
     * login succeeds.
     */
    int loginType = 0;
    TextView titleView;

    private Button loginBtn, registerBtn, openRegisterBtn, openLoginBtn;
    EditText loginPhoneEdit;
    private EditText loginSecretEdit;
    private EditText registerNickEdit;
    private EditText registerPhoneEdit;
    private EditText registerSecretEdit;
    InputMethodManager inputMethodManager;
    private ImageView backBtn;
    private TextView backTitleView;
    private LinearLayout sinaLoginLayout, qqLoginLayout;

    private SlidingUpPanelLayout slidingPanel;
    private RelativeLayout touchLayout;
    private TextView forgetPasswordView;

    /**
     * Starts this screen sliding in from the right; every path that closes it applies the matching
     * slide-right-out animation.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity,
                UserLoginRegisterActivity.class));
        // 界面动画
        activity.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register_activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loginFlag = getIntent().getStringExtra("flag");

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The authorization object is fetched again on every resume; authorizeSina, authorizeQzone
        // and loadUserInfo all call methods on it.
        frontiaAuth = Frontia.getAuthorization();

    };

    @Override
    protected void onPause() {
        super.onPause();
        // Any view's window token identifies the whole window, so the keyboard is hidden whichever
        // field has focus.
        inputMethodManager.hideSoftInputFromWindow(loginPhoneEdit.getWindowToken(), 0);// 隐藏
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the exit animation and reports the key as handled; all other
        // keys get the default handling.
        boolean onKeyDown = true;
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_out);
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    /**
     * Binds every view from the layout set in onCreate, then attaches listeners; initListeners
     * must run after this because it uses these fields.
     */
    private void initViews() {
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slidingUpPanelLayout);
        registerTouchLayout = (LinearLayout) findViewById(R.id.register_touchlayout);
        loginTouchLayout = (LinearLayout) findViewById(R.id.login_touchlayout);
        touchLayout = (RelativeLayout) findViewById(R.id.touchlayout);

        titleView = (TextView) findViewById(R.id.title);
        loginBtn = (Button) findViewById(R.id.loginbtn);
        registerBtn = (Button) findViewById(R.id.registerbtn);
        backBtn = (ImageView) findViewById(R.id.backbtn);
        backTitleView = (TextView) findViewById(R.id.backtitle);
        forgetPasswordView = (TextView) findViewById(R.id.forgetpassword);
        forgetPasswordView.setOnClickListener(this);

        openRegisterBtn = (Button) findViewById(R.id.openregisterlayout);
        openLoginBtn = (Button) findViewById(R.id.openloginlayout);
        loginPhoneEdit = (EditText) findViewById(R.id.login_phone_edit);
        loginSecretEdit = (EditText) findViewById(R.id.login_secret_edit);
        registerNickEdit = (EditText) findViewById(R.id.register_nick_edit);
        registerPhoneEdit = (EditText) findViewById(R.id.register_phone_edit);
        registerSecretEdit = (EditText) findViewById(R.id.register_secret_edit);
        sinaLoginLayout = (LinearLayout) findViewById(R.id.sinalogin);
        qqLoginLayout = (LinearLayout) findViewById(R.id.qqlogin);
        initListeners();
    }

    private void initListeners() {
        touchLayout.setOnTouchListener(new ActivityTouchBlocker(this));
        slidingPanel.setPanelSlideListener(new PanelStateListener(this));
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        backTitleView.setOnClickListener(this);
        openRegisterBtn.setOnClickListener(this);
        openLoginBtn.setOnClickListener(this);
        sinaLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sinalogin:
                authorizeSina();
                break;
            case R.id.qqlogin:
                authorizeQzone();
                break;
            case R.id.loginbtn:// 登录
                // No nick field is passed, so validation checks only that the account is filled in
                // and that the password is 6 to 16 characters long.
                if (validateInput(loginPhoneEdit, loginSecretEdit, null)) {
                    WaitDialog.show(this);
                    // The password goes through AppUtils.encode and is upper-cased before sending;
                    // the register branch below uses the same transformation.
                    ApiClient.getInstance().login(loginPhoneEdit.getText().toString(), AppUtils.encode(loginSecretEdit.getText().toString()).toUpperCase(),
                            new UserLoginRegisterCallback(this));
                }
                break;
            case R.id.forgetpassword:// 找回密码
                ToastUtil.showToast("请在08~18点拨打客服服务热线!");
                break;
            case R.id.openregisterlayout:
                // openregisterlayout expands the sliding panel and openloginlayout collapses it.
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case R.id.openloginlayout:
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case R.id.registerbtn:// 注册
                if (validateInput(registerPhoneEdit, registerSecretEdit, registerNickEdit)) {
                    WaitDialog.show(this);
                    ApiClient.getInstance().register(registerNickEdit.getText().toString(), registerPhoneEdit.getText().toString(),
                            AppUtils.encode(registerSecretEdit.getText().toString()).toUpperCase(),
                            new RegisterCallBack(this));
                }
                break;
            // The back arrow and the back title share one branch: hide the keyboard, then close
            // with the exit animation.
            case R.id.backbtn:// 返回
            case R.id.backtitle:
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);

                break;
            default:
                break;

        }
    }


    /**
     * 领取注册红包
     */
    public void loadRedPacket() {
        // Sends SettingStore's temporary user id as a string. RedPackCallBack stores the packet
        // count and finishes this screen.
        ApiClient.getInstance().getUserRedPackageInfo(
                new RedPackCallBack(this), SettingStore.getTemporaryUserId() + "", 1, 1, 10);
    }

    /**
     * Checks run in order: the account is non-empty, the nick is non-empty (only when a nick field
     * is passed), and the password is 6 to 16 characters long inclusive. The first failure shows
     * its toast and returns false. For example, the password "abc" has length 3, so the range
     * toast appears and the result is false, while "abcdef" passes.
     */
    public boolean validateInput(EditText accountEdit, EditText passwordEdit, EditText nickEdit) {
        boolean validate = false;
        if (accountEdit != null && accountEdit.getText().toString().equals("")) {
            ToastUtil.showToast("请输入账户！");
        } else if (nickEdit != null && nickEdit.getText().toString().equals("")) {
            ToastUtil.showToast("请输入昵称！");
        } else if ((passwordEdit != null && passwordEdit.getText().toString().length() < 6) || passwordEdit.getText().toString().length() > 16) {
            ToastUtil.showToast("请输入6到16位的密码！");
        } else {
            validate = true;
        }
        return validate;
    }


    /**
     * Last love-coin value written by CoinCountCallBack; it starts at 0.
     */
    double loveCoin = 0;

    /**
     * 获取用户爱心币个数
     */
    public double loadLoveCoin(int userId) {
        // Returns whatever loveCoin holds at call time; CoinCountCallBack overwrites the field
        // when the server reply arrives.
        ApiClient.getInstance().getUserCoin(userId, new CoinCountCallBack(this));
        return loveCoin;
    }


    SharedPreferences prefs = null;
    private FrontiaAuthorization frontiaAuth;


    // 新浪微博登录
    private void authorizeSina() {
        // The outcome goes to SinaWeiboAuthListener, which sets loginType to 2 and calls
        // loadUserInfo.
        frontiaAuth.authorize(this, FrontiaAuthorization.MediaType.SINAWEIBO
                .toString(), new SinaWeiboAuthListener(this));
    }

    // QQ登录
    private void authorizeQzone() {
        // The outcome goes to QzoneAuthListener, which sets loginType to 1 and calls loadUserInfo.
        frontiaAuth.authorize(this,
                FrontiaAuthorization.MediaType.QZONE.toString(),
                new QzoneAuthListener(this));
    }


    void loadUserInfo(String mediaType) {
        // The wait dialog is shown here; RegisterCallBack and the other reply handlers dismiss it
        // with WaitDialog.dismiss.
        WaitDialog.show(this);
        frontiaAuth.getUserInfo(mediaType, new UserInfoFetchListener(this));
    }

    /**
     * Posts a notification with a custom RemoteViews layout showing an icon, a title and a success
     * text; tapping it opens the letter chat screen with the Consignee, letterNum and avatar_url
     * extras.
     */
    public void showLoginNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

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
        rv.setTextViewText(R.id.text, "恭喜您，登陆成功！快去领取爱心币吧");
        notification.contentView = rv;

        Intent i = new Intent();
        // The target is named by App.packageName and a class-name string rather than by a class
        // reference.
        ComponentName cn = new ComponentName(App.packageName,
                "com.garnelio.letter.LetterChatActivity");
        i.setComponent(cn);
        i.putExtra("Consignee", "-10000");
        i.putExtra("letterNum", "1");
        i.putExtra("avatar_url", ApiClient.serverUrl + "userhead/110.jpg");
        // 发出通知后，点击跳转到的页面上
        notification.contentIntent = PendingIntent.getActivity(this, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL adds the default
        // sound, vibration and lights.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_ALL;
        // Notification id 1 is also used by UserRegisterActivity.showRegisterNotification, so
        // posting either one replaces the other.
        manager.notify(1, notification);

    }


}
