/*
 * Drives a passcode screen whose behaviour depends on an integer mode passed in the launch intent.
 * Mode 0 sets up a new code, while modes 1 and 2 load the stored password and split it on dashes.
 * Setup shows only the first of four single-digit fields and attaches a watcher object to each
 * field. setupConfirmStep later flips to a second row of four fields with their own watchers, and
 * saveNewPassword stores the four digits joined by dashes. The click handler offers a separate
 * path: it hashes the typed text and, depending on confirmMode and mode, opens the main screen,
 * clears the password or saves a new one.
 */
package com.garnelio.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;

public class PasswordActivity extends SwipeBaseActivity implements View.OnClickListener {

    /**
     * The first row of four digit fields takes the code; the second row takes the repeat in the
     * confirm step.
     */
    EditText pwdInput1, pwdInput2, pwdInput3, pwdInput4, confirmInput1, confirmInput2, confirmInput3, confirmInput4;
    /**
     * mode holds the launch type, and digitOne to digitFour hold the four digits that
     * saveNewPassword writes; each starts at -1.
     */
    int mode = -1, spareSlotA = -1, spareSlotB = -1, spareSlotC = -1, spareSlotD = -1, digitOne = -1, digitTwo = -1, digitThree = -1,
            digitFour = -1;
    /**
     * Hash of the first entry in the click-driven flow; an empty string means no first entry has
     * been made yet.
     */
    String firstPassword = "";
    ViewFlipper flipper;
    private TextView titleText, descText;
    private EditText inputField;
    private InputMethodManager inputMethodManager;
    String[] passwordParts;
    /**
     * When true, OK checks the typed code against the stored password instead of running the
     * enter-twice setup.
     */
    public boolean confirmMode = false;
    private String savedPassword;

    /**
     * The type goes under the key "tpye", the same spelling onCreate reads back, so the two must
     * change together.
     */
    public static void launch(Activity act, int type) {
        Intent intent = new Intent(act, PasswordActivity.class);
        intent.putExtra("tpye", type);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_layout);
        // A missing extra defaults to 0, the set-up mode.
        mode = getIntent().getIntExtra("tpye", 0);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        setupMode();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, using the first digit
        // field's window token.
        inputMethodManager.hideSoftInputFromWindow(pwdInput1.getWindowToken(), 0);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        descText = (TextView) findViewById(R.id.desctv);
        flipper = (ViewFlipper) findViewById(R.id.viewflipper);
        pwdInput1 = (EditText) findViewById(R.id.pw_edit01);
        pwdInput2 = (EditText) findViewById(R.id.pw_edit02);
        pwdInput3 = (EditText) findViewById(R.id.pw_edit03);
        pwdInput4 = (EditText) findViewById(R.id.pw_edit04);
        confirmInput1 = (EditText) findViewById(R.id.pw_cfedit01);
        confirmInput2 = (EditText) findViewById(R.id.pw_cfedit02);
        confirmInput3 = (EditText) findViewById(R.id.pw_cfedit03);
        confirmInput4 = (EditText) findViewById(R.id.pw_cfedit04);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.backtitle).setOnClickListener(this);
    }

    /**
     * Modes 1 and 2 prepare identically here and differ only in what a correct code on OK leads
     * to; a stored "1-2-3-4" splits into four parts.
     */
    private void setupMode() {
        if (mode == 0) {
            titleText.setText("开启隐私保护");
        } else if (mode == 2) {
            savedPassword = SettingStore.getPassword();
            passwordParts = savedPassword.split("-");
            titleText.setText("输入密码");
            descText.setText("请输入密码");
        } else if (mode == 1) {
            savedPassword = SettingStore.getPassword();
            passwordParts = savedPassword.split("-");
            titleText.setText("输入密码");
            descText.setText("请输入密码");
        }
        // Only the first digit field starts focused and visible; the other three start hidden.
        pwdInput1.requestFocus();
        pwdInput1.setFocusable(true);
        pwdInput2.setVisibility(View.GONE);
        pwdInput3.setVisibility(View.GONE);
        pwdInput4.setVisibility(View.GONE);
        inputMethodManager.showSoftInputFromInputMethod(pwdInput1.getWindowToken(), 0);
        pwdInput1.addTextChangedListener(new PasswordTextWatcher(this));
        pwdInput2.addTextChangedListener(new PasswordFirstWatcher(this));
        pwdInput3.addTextChangedListener(new PasswordSecondWatcher(this));
        pwdInput4.addTextChangedListener(new PasswordThirdWatcher(this));
    }

    /**
     * Flips to the confirm row after 300 ms, focuses the first confirm field, hides the other
     * three and attaches the repeat watchers.
     */
    final void setupConfirmStep() {
        pwdInput4.postDelayed(new FlipperAnimationTask(this), 300);
        confirmInput1.requestFocus();
        confirmInput2.setVisibility(View.GONE);
        confirmInput3.setVisibility(View.GONE);
        confirmInput4.setVisibility(View.GONE);
        confirmInput1.addTextChangedListener(new PasswordRepeatWatcher(this));
        confirmInput2.addTextChangedListener(new PasswordRepeatSecondWatcher(this));
        confirmInput3.addTextChangedListener(new PasswordRepeatThirdWatcher(this));
        confirmInput4.addTextChangedListener(new PasswordRepeatFinalWatcher(this));
    }

    final void saveNewPassword() {
        ToastUtil.showToast("密码设置成功");
        // The stored format is the four digits joined by dashes, so digits 1, 2, 3, 4 become
        // "1-2-3-4", the form setupMode splits apart.
        SettingStore.setPassword(digitOne + "-" + digitTwo + "-" + digitThree + "-" + digitFour);
        // The finishing task runs 800 ms later on the confirm field's handler, after the success
        // toast has been shown.
        confirmInput4.postDelayed(new FinishPasswordTask(this), 800);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.backtitle:
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                break;
            default:
                // any other key appends its label to the input
                inputField.setText(inputField.getText().toString() + ((Button) v).getText());
                break;
            case R.id.PwdBtDel:
                // Deletes the last character only when one exists, so delete on empty input does
                // nothing.
                if (inputField.getText().toString().length() > 0)
                    inputField.setText(inputField.getText().toString().substring(0, inputField.getText().toString().length() - 1));
                break;
            case R.id.PwdBtok:
                if (!inputField.getText().toString().equals("")) {
                    // Every comparison and write on this path uses the hash of the typed text, not
                    // the text itself.
                    String pwdhide = AppUtils.hash(inputField.getText().toString());
                    if (confirmMode) {
                        // In confirm mode, a match in mode 1 opens the main screen; in any other
                        // mode a match writes twice and leaves the stored password empty.
                        if (SettingStore.getPassword().equals(pwdhide)) {
                            if (mode == 1) {
                                MainActivity.start(this);
                                finish();
                            } else {
                                SettingStore.setPassword(firstPassword);
                                ToastUtil.showToast("密码取消成功！");
                                SettingStore.setPassword("");
                                finish();
                            }
                        } else {
                            ToastUtil.showToast("密码输入错误！");
                        }
                    } else {
                        // The first OK records the hash and clears the field for a second entry.
                        // The second OK saves only if both hashes match; otherwise the first hash
                        // is kept and the user can retry.
                        if (firstPassword.equals("")) {
                            firstPassword = pwdhide;
                            inputField.setHint("再次输入密码");
                            inputField.setText("");
                        } else {
                            if (firstPassword.equals(pwdhide)) {
                                SettingStore.setPassword(firstPassword);
                                ToastUtil.showToast("密码设置成功！");
                                finish();
                            } else {
                                ToastUtil.showToast("两次输入的密码不一致！");
                            }
                        }
                    }
                } else {
                    // Empty input shows a prompt and skips hashing.
                    ToastUtil.showToast("请輸入密码后确认");
                }

                break;
        }

    }
}
