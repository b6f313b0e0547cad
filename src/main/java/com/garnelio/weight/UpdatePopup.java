/*
 * Process-wide singleton that shows a full-screen popup from the update_pop layout, dropped down
 * from a given view. The popup is built on the first show call and reused afterwards, so later
 * calls ignore their context argument and show the view inflated the first time.
 */
package com.garnelio.weight;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garnelio.main.R;

public class UpdatePopup {

    PopupWindow popupWindow=null;
    /**
     * The single instance is created eagerly at class load and exposed through the public field
     * instance.
     */
    private static UpdatePopup sharedInstance=new UpdatePopup();
    public static UpdatePopup instance=sharedInstance;
    private TextView textView;

    private UpdatePopup(){

    }

    public void show(Context context, View parentView,int yy) {

        //检查升级的弹层
        if(popupWindow==null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.update_pop, null);
             textView= (TextView) contentView.findViewById(R.id.tv);

            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, false);


            // Together with outside-touchable and focusable, a non-null background lets a touch
            // outside the popup or the back key dismiss it, which older platform versions
            // required.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

        }
        popupWindow.showAsDropDown(parentView);
    }
}
