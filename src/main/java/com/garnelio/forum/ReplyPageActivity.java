/*
 * Shows the conversation with one consignee in a pull-to-refresh list. start() puts the id in the
 * intent but puts the name in a static field, and initViews reads that field to build the
 * LetterChatAdapter, so start() has to run before the activity is created. Each header refresh
 * requests page 1 of the letters through PrivateMessageCallBack and posts a
 * ReplyPageRefreshRunnable.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garnelio.letter.LetterChatAdapter;
import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.PullToRefreshView;

public class ReplyPageActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	int consigneeId;
	/**
	 * Static, so every instance shares it and sees the name from the latest start() call.
	 */
	public static String consigneeName;
	private Button writeButton;
	private EditText contentEditText;
	
	ListView replyListView;
	PullToRefreshView refreshView = null;
	
	LetterChatAdapter adapter = null;
	int pageIndex = 1;

	public static void start(Activity context, int id, String name) {
		Intent i = new Intent(context, ReplyPageActivity.class);
		i.putExtra("Consignee", id);
		consigneeName = name;
		context.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_chat_activity);
		initViews();
		readIntentAndRefresh();
	}

	private void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		replyListView = (ListView) findViewById(R.id.lv);
		writeButton = (Button) findViewById(R.id.letter_write_btn);
		contentEditText = (EditText) findViewById(R.id.letter_content_et);
		// The adapter takes consigneeName at this point, so a name set after onCreate does not
		// reach it.
		adapter = new LetterChatAdapter(this, consigneeName);
		replyListView.setAdapter(adapter);
		findViewById(R.id.backBt).setOnClickListener(this);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		writeButton.setOnClickListener(this);
	}
	
	private void readIntentAndRefresh(){
		// A missing extra gives id 0. The id has to be read before the refresh starts because
		// loadReplies sends it.
		consigneeId=getIntent().getIntExtra("Consignee", 0);
		refreshView.startHeaderRefresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.letter_write_btn:
			// A blank or whitespace-only entry only shows a toast. Either way, the list then moves
			// to the position given by the entry count.
			if(contentEditText.getText().toString().trim().equals("")){
				ToastUtil.showToast("请输入内容");
			}
			replyListView.setSelection(adapter.entries.size());
			break;
		default:
			// Any other view registered here, which is the back button, closes the activity.
			finish();
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Loads the letters, as LetterChatActivity does; the runnable asks for the next refresh
		// 500 ms later.
		loadReplies();
		refreshView.postDelayed(new ReplyPageRefreshRunnable(this), 500);
	}
	
	public void loadReplies(){
		// Always requests page 1 and sends the id as a string; PrivateMessageCallBack receives
		// this activity to handle the result.
		ApiClient.getInstance().getLetter(consigneeId+"", 1, new PrivateMessageCallBack(this));
	}
}
