/*
 * Shows the letter conversation with one contact and sends new letters to that contact. start
 * passes the contact id and a tag in the intent and the avatar URL through a static field.
 * onCreate wires the views and then begins a header refresh, whose listener loads letters through
 * ApiClient. Both pull directions reload page 1, and replies go to callback classes that receive
 * this activity.
 */
package com.garnelio.letter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garnelio.main.MainActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.PullToRefreshView;
import com.garnelio.weight.WaitDialog;

public class LetterChatActivity extends SwipeBaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	ListView listView;
	public static void start(Activity activity, String consignee,String avatra,String leternum) {
		Intent intent = new Intent(activity, LetterChatActivity.class);
		intent.putExtra("Consignee", consignee);
		intent.putExtra("tag", "0");
		intent.putExtra("letterNum", leternum);
		// The avatar travels in a static field, not the intent, so it outlives this screen and is
		// still set on later launches.
		avatarUrl = avatra;
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	private InputMethodManager inputMethodManager;

	static String avatarUrl;
	String consigneeId; // 收信人id
	EditText contentEdit;
	String letterNum = "0";
	
	PullToRefreshView refreshView = null;
	LetterChatAdapter adapter = null;
	private String tag = "0";
	private Button writeButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_chat_activity);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Falls back to the intent's avatar_url extra only when no avatar was set through start.
		if (avatarUrl == null) {
			avatarUrl  = getIntent().getStringExtra("avatar_url");
		}
		initViews();
		// Runs after initViews because it needs refreshView, and sets consigneeId before starting
		// the refresh that loads letters for it.
		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard the text box may have opened.
		inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	private void initViews() {
		refreshView = (PullToRefreshView) findViewById(R.id.pull);
		listView = (ListView) findViewById(R.id.lv);
		writeButton = (Button) findViewById(R.id.letter_write_btn);
		contentEdit = (EditText) findViewById(R.id.letter_content_et);
		adapter = new LetterChatAdapter(this, avatarUrl);
		listView.setAdapter(adapter);
		findViewById(R.id.backlayout).setOnClickListener(this);
		listView.setOnScrollListener(new LetterScrollListener(this));
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		writeButton.setOnClickListener(this);
		tag = getIntent().getStringExtra("tag");
	}

	private void readIntentExtras() {
		consigneeId = getIntent().getStringExtra("Consignee");
		letterNum = getIntent().getStringExtra("letterNum");
		refreshView.startHeaderRefresh();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.letter_write_btn:
			// Blank or whitespace-only text only shows a toast; nothing is sent.
			if(contentEdit.getText().toString().trim().equals("")){
				ToastUtil.showToast("请输入内容");
				break;
			}
			// Scrolls to the end of the current entries before sending.
			listView.setSelection(adapter.entries.size());
			sendLetter();
			break;

		default:
			// Tag "1" opens MainActivity before closing, so leaving a chat opened that way lands
			// on the main screen; start always passes "0".
			if (tag!=null&&tag.equals("1")) {
				MainActivity.start(this);
			}
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		}
	}

	int page = 1;
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadLetters();
		// RefreshChatRunnable is posted to run 500 ms after the load request is sent.
		refreshView.postDelayed(new RefreshChatRunnable(this), 500);

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadLetters();
	}

	public void loadLetters() {
		ApiClient.getInstance().getLetter(consigneeId, 1, new LoadLetterListCallBack(this));
	}
	
	public void markRead() {
		ApiClient.getInstance().updateNewLetterStatus(consigneeId, new RequestTimeCallBack(this));
	}

	public void sendLetter() {
		WaitDialog.show(this);
		ApiClient.getInstance().sendLetter(consigneeId, contentEdit.getText().toString(), new SendChatMessageCallBack(this));
	}

}
