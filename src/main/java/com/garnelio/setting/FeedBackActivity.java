/*
 * Hosts a feedback screen whose back button finishes the activity. The send button is wired to the
 * same click handler, but that handler's switch has a case only for the back button.
 */
package com.garnelio.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	
	private Button sendButton,backButton;

	/**
	 * Starts the screen without any custom transition animation.
	 */
	public static void launch(Activity act) {
		act.startActivity(new Intent(act, FeedBackActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);	
		initViews();
		initPlaceholder();
	}   

	private void initViews() {		
		backButton = (Button) findViewById(R.id.backBt);
		sendButton = (Button) findViewById(R.id.umeng_fb_send);
		sendButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	
	}

	private void initPlaceholder() {		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			finish();
			break;
		}
	}
	



}
