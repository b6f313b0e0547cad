/*
 * Builds and at once shows an alert asking the user to call the support hotline between the stated
 * hours; only the dial button's listener receives the caller's context.
 */
package com.garnelio.weight;

import android.app.AlertDialog;
import android.content.Context;

import com.garnelio.main.R;

public class HotlineDialog{
	
    public static void showHotlineDialog(Context context){
    	AlertDialog.Builder builder=new AlertDialog.Builder(context);
    	builder.setIcon(R.drawable.icon);
    	builder.setTitle("是否拨打客服热线");
    	builder.setMessage("请在9:00-18:00之间拨打客服服务热线");
    	builder.setPositiveButton("稍后", new NoOpClickListener());
    	builder.setNegativeButton("拨打 ",new DialClickListener(context));
    	builder.create().show();
    }
    
}
