/*
 * One shared popup for writing a letter. show builds or reuses the window and places it at the
 * bottom of the given parent view. The send button posts the text to the recipient id last passed
 * to show.
 */
package com.garnelio.letter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.WaitDialog;

public class LetterPopup implements View.OnClickListener {
    /**
     * Created eagerly and exposed through instance; the constructor is private, so every caller
     * shares this popup and its state.
     */
    private static LetterPopup sInstance = new LetterPopup();
 
    private Context context;
    PopupWindow popupWindow = null;
    private Button closeButton;
    private Button sendButton;
    EditText contentEdit;
    private int forumId;
 
    public static LetterPopup instance = sInstance;
 
    private LetterPopup() {
 
    }
 
	 public void show(Context context, View parentView, int forumId) {
	     boolean contextChanged = this.context != context;
	     this.context = context;
	     this.forumId = forumId;
	
	     // The window and buttons are rebuilt on the first show or when a different context is
	     // passed, since the views are inflated from that context; otherwise the earlier window is
	     // reused.
	     if (popupWindow == null || contextChanged) {
	         LayoutInflater inflater = LayoutInflater.from(context);
	         View layout = inflater.inflate(R.layout.forum_send_letter_layout, null);
	
	         popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
	         popupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
	         popupWindow.setOutsideTouchable(true); // 可以在外触摸
	         popupWindow.setFocusable(true);
	         
	         closeButton = (Button) layout.findViewById(R.id.btn_close_letter_popup);
	         sendButton = (Button) layout.findViewById(R.id.send_letter);
	         contentEdit = (EditText) layout.findViewById(R.id.forum_review_edit);
	         
	         sendButton.setOnClickListener(this);
	         closeButton.setOnClickListener(this);
	     }
	     popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	     
	     // Each show replaces the previous listener with a new one that clears the text box on
	     // close.
	     popupWindow.setOnDismissListener(new LetterDismissListener(this));
 }
 
 @Override
 public void onClick(View v) {
     switch (v.getId()) {
         case R.id.btn_close_letter_popup:
             popupWindow.dismiss();
             break;
         case R.id.send_letter:
         	// Blank or whitespace-only text only shows a toast; nothing is sent.
         	if(contentEdit.getText().toString().trim().equals("")){
        		ToastUtil.showToast("请输入内容");	
        		break;
        	}
        	sendLetter();
             break;
         default:
             break;
     }
 }
 
	public void sendLetter() {
		WaitDialog.show(context);
		// The id from show is sent as a string, e.g. 17 becomes "17".
		ApiClient.getInstance().sendLetter(forumId+"", contentEdit.getText().toString(), new SendLetterCallBack(this));
	}
}
