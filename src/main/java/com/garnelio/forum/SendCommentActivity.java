/*
 * Lets the user write a comment on a post whose id arrives in the "id" extra, then submits it. The
 * text is trimmed only for checking. Empty text and text shorter than five characters are refused
 * with toasts. Otherwise a wait dialog opens and the untrimmed text goes through
 * ApiClient.addPostReply, with SendCommentCallBack handling the result.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

public class SendCommentActivity extends BaseActivity implements View.OnClickListener {

	private int targetId;
	private EditText contentEditText;
	
	public static void start(Activity context, int id) {
		Intent intent = new Intent(context, SendCommentActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.forum_send_comment_activity);
		initViews();
		readIntent();
	}
	
	private void initViews() {
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.subBt).setOnClickListener(this);
		contentEditText = (EditText) findViewById(R.id.content_et);
	}
	
	private void readIntent() {
		Intent intent = getIntent();
		// A missing extra gives 0, which would then be sent as the target id.
		targetId = intent.getIntExtra("id", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.subBt:
			if(contentEditText.getText().toString().trim().equals("")){
				ToastUtil.showToast("请填写评论内容！");
			}else if(contentEditText.getText().toString().trim().length()<5){
				// Shows a centred toast and also the ToastUtil toast with the same text, so two
				// messages appear.
				Toast toast = Toast.makeText(getApplicationContext(), "哎呦，您就多写几个字嘛", Toast.LENGTH_SHORT);  
				 toast.setGravity(Gravity.CENTER, 0, 0);       
				 toast.show(); 
				ToastUtil.showToast("哎呦，您就多写几个字嘛");
			}else{
				submitComment();
			} 
			break;
		case R.id.backBt:
			finish();
			break;
		default:
			break;
		}
	}

	public void submitComment() {
		// The dialog opens before the request and is not closed in this class.
		WaitDialog.show(this);
		ApiClient.getInstance().addPostReply(targetId, contentEditText.getText().toString(), new SendCommentCallBack(this));
	}

	
}
