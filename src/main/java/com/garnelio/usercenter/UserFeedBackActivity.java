/*
 * Shows a feedback form with a styled hint line and sends the typed text to the server. Back arrow
 * and title both close the screen with a right slide. Submit sends the text through ApiClient with
 * a FeedbackCallBack tied to this activity, and pausing hides the soft keyboard.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;

public class UserFeedBackActivity extends SwipeBaseActivity implements
		View.OnClickListener {

	/**
	 * Slides in from the right; closing uses slide_right_out to mirror it.
	 */
	public static void start(Activity act) {
		act.startActivity(new Intent(act, UserFeedBackActivity.class));
		act.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	private TextView feedbackDesc;
	private TextView feedbackSub;
	EditText feedbackEdit;

	private InputMethodManager inputMethodManager;

	@Override
	protected void onCreate(Bundle bundle) {

		super.onCreate(bundle);
		setContentView(R.layout.feedbacklayout);

		feedbackDesc = (TextView) findViewById(R.id.feedbackdesc);
		feedbackSub = (TextView) findViewById(R.id.feedbacksub);
		feedbackEdit = (EditText) findViewById(R.id.feedbackedit);

		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.backtitle).setOnClickListener(this);
		feedbackSub.setOnClickListener(this);

		// The &quot; entities show as quote marks around the coloured name.
		Spanned coinSpanned = Html
				.fromHtml("如有更多问题,可关注微信公众号&quot;<font color='#f72789'>示例店铺</font>&quot;随时咨询。");
		feedbackDesc.setText(coinSpanned);
		// Kept so onPause can hide the keyboard without looking up the service again.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the edit field's window token, so the keyboard is hidden whenever the screen leaves
		// the foreground, including after a back tap.
		inputMethodManager.hideSoftInputFromWindow(
				feedbackEdit.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
		case R.id.backtitle:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.feedbacksub:
			// Only an exactly empty field is skipped; text made only of spaces is still sent. The
			// reply is handled by FeedbackCallBack.
			if (!feedbackEdit.getText().toString().equals("")) {
				ApiClient
						.getInstance()
						.feedback(
								new FeedbackCallBack(UserFeedBackActivity.this),
								feedbackEdit.getText().toString());
				
			} 
			break;
		default:
			break;
		}
	}

}
