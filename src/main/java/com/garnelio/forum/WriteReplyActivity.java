/*
 * Lets the user write a reply to an existing comment, identified by the "rid" extra, and reuses
 * the comment-sending layout. Submission needs trimmed text of at least three characters. It then
 * opens a wait dialog and sends the untrimmed text through ApiClient.addReplyWithContent, with
 * ReplySubmitCallBack handling the result.
 */
package com.garnelio.forum;

import android.content.Context;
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

/**
 * 回复评论的二级回复
 *
 */
public class WriteReplyActivity extends BaseActivity implements View.OnClickListener{
	private EditText contentEditText;
	private int replyId;
	
	public static void start(Context context, int replyId) {
		Intent i = new Intent(context, WriteReplyActivity.class);
		i.putExtra("rid", replyId);
		context.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.forum_send_comment_activity);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.backBt).setOnClickListener(this);
		findViewById(R.id.subBt).setOnClickListener(this);
		contentEditText = (EditText) findViewById(R.id.content_et);
		
		// Read inside initViews; a missing extra gives 0, which would be sent as the reply id.
		replyId = getIntent().getIntExtra("rid", 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBt:
			finish();
			break;
		case R.id.subBt:
			if(contentEditText.getText().toString().trim().equals("")){
				ToastUtil.showToast("请填写评论内容！");
			}else if(contentEditText.getText().toString().trim().length()<3){
				// Two toasts with the same text appear: a centred one and the ToastUtil one.
				Toast toast = Toast.makeText(getApplicationContext(), "哎呦，您就多写几个字嘛", Toast.LENGTH_SHORT);  
				 toast.setGravity(Gravity.CENTER, 0, 0);       
				 toast.show(); 
				ToastUtil.showToast("哎呦，您就多写几个字嘛");
			}else{
				submitReply();
			} 
			break;

		default:
			break;
		}
	}
	
	public void submitReply() {
		WaitDialog.show(this);
		// The wait dialog opens before the request and is not closed in this class.
		ApiClient.getInstance().addReplyWithContent(replyId, contentEditText.getText().toString(), new ReplySubmitCallBack(this));
	}
}
