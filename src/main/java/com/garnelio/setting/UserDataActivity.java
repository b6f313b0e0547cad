/*
 * Shows the signed-in user's account, nickname and sex. These are re-read from the user session on
 * every resume, so changes made elsewhere appear on return. Tapping the sex row opens a two-choice
 * dialog whose listener receives the activity. updateSex shows a wait dialog and sends the chosen
 * value to the server, with a callback that also receives that value.
 */
package com.garnelio.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.UserSession;
import com.garnelio.weight.WaitDialog;

public class UserDataActivity extends BaseActivity implements View.OnClickListener {

	private TextView accountText;
	private TextView nickNameText;
	private TextView sexText;
	private LinearLayout sexLayout;

	public static void launch(Activity act) {
		act.startActivity(new Intent(act, UserDataActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_data_activty);
		findViewById(R.id.backBt).setOnClickListener(this);
		accountText = (TextView) findViewById(R.id.accentTv);
		nickNameText = (TextView) findViewById(R.id.nickNameTv);
		sexText = (TextView) findViewById(R.id.sexTv);
		sexLayout = (LinearLayout) findViewById(R.id.sexChangeLL);
		sexLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requires a signed-in user, because the result of getUser() is dereferenced without a
		// null check.
		accountText.setText(UserSession.getInstance().getUser().getAccount());
		nickNameText
				.setText(UserSession.getInstance().getUser().getUserNick());
		updateSexView();
	}

	/**
	 * A value of 0 shows the girl icon and label, 1 shows the boy icon and label, and any other
	 * value shows the unset icon. Bounds are set to the drawable's minimum size because
	 * setCompoundDrawables draws nothing for a drawable without bounds.
	 */
	public void updateSexView() {
		if (UserSession.getInstance().getUser().getSex() == 0) {
			sexText.setText("女");
			Drawable boysDrawable = getResources().getDrawable(
					R.drawable.icon_avatar_sex_girl);
			boysDrawable.setBounds(0, 0, boysDrawable.getMinimumWidth(),
					boysDrawable.getMinimumHeight());
			sexText.setCompoundDrawables(boysDrawable, null, null, null);
		} else if (UserSession.getInstance().getUser().getSex() == 1) {
			sexText.setText("男");
			Drawable boysDrawable = getResources().getDrawable(
					R.drawable.icon_avatar_sex_boy);
			boysDrawable.setBounds(0, 0, boysDrawable.getMinimumWidth(),
					boysDrawable.getMinimumHeight());
			sexText.setCompoundDrawables(boysDrawable, null, null, null);
		} else {
			sexText.setText("未设置");
			Drawable boysDrawable = getResources().getDrawable(
					R.drawable.icon_avatar_no_sex);
			boysDrawable.setBounds(0, 0, boysDrawable.getMinimumWidth(),
					boysDrawable.getMinimumHeight());
			sexText.setCompoundDrawables(boysDrawable, null, null, null);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			finish();
			break;
		case R.id.sexChangeLL:
			showSexDialog();
			break;
		}
	}

	private void showSexDialog() {
		// The labels are listed in this order, and the checked index -1 means no item starts
		// selected.
		String[] sex = { "男", "女" };
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.icon);
		dialog.setTitle("性别选择");
		dialog.setSingleChoiceItems(sex, -1, new SexDialogListener(this));
		dialog.create().show();
	}

	public void updateSex(int sex) {
		// Shows a blocking wait dialog, then sends the request; the callback receives both the
		// activity and the chosen value.
		WaitDialog.show(this);
		ApiClient.getInstance().getUserInfoBySex(sex,
				new SexUpdateCallBack(this, sex));
	}

}
