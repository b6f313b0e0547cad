/*
 * Receives JPush broadcasts, logs each one, and acts on two kinds. A tapped notification opens the
 * code search screen with the alert text. A custom message carrying a JSON payload is shown as a
 * hand-built notification. onReceive dispatches on the intent action, and handleCustomMessage
 * parses the payload and picks one of two builders by the sign of its type field. Both builders
 * read the context field that onReceive stores, so they assume onReceive already ran on this
 * instance.
 */
package com.garnelio.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.JPushInterface;

import com.garnelio.code.search.CodeSearchActivity;
import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	
	/**
	 * Set at the start of each onReceive; the notification builders take the package name and
	 * resources from this field, not from their own context argument.
	 */
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle;
		this.context = context;
		bundle = intent.getExtras();
		// Logging runs before the dispatch, so every action, handled or not, is recorded with all
		// of its extras.
		Logger.debugTagged(TAG,"onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		}else if(JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			Logger.debugTagged(TAG, "接收UnRegistration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
		}else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.debugTagged(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(context, bundle);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.debugTagged(TAG, "接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger.debugTagged(TAG, "接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.debugTagged(TAG, "用户点击打开了通知");
			String contenttext = bundle.getString(JPushInterface.EXTRA_ALERT);
			// The alert text of the tapped notification becomes the search query of
			// CodeSearchActivity.
			Intent intentToSearch = new Intent(context,CodeSearchActivity.class);
			intentToSearch.putExtra("searchContent", contenttext);
			// A receiver's context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
			// to start one from here.
			intentToSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentToSearch);
		}else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String extrasToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Expects a non-null bundle. The notification id is stored as an int, so it is read with
		// getInt; other keys go through getString, which yields null for any non-string value.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}		
		}
		return sb.toString();
	}
	
	private void handleCustomMessage(Context context, Bundle bundle) {
			String extra = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			Logger.debug("推送参数"+extra+"****"+bundle.getString(JPushInterface.EXTRA_EXTRA));
			JSONObject reader = null;
			try {
				// The message text must be a JSON object; a missing key or a non-numeric type
				// throws JSONException, which is only printed, so no notification appears.
				reader = new JSONObject(extra);
				// A negative type, e.g. -1, takes the route with a param object and uses url as an
				// activity class name; 0 or 3 takes the plain route. Argument order: the title
				// field goes in as content, type as advID, typename as title.
				if (reader.getInt("type")<0) {
					showNotificationWithParams(context, reader.getString("title"), reader.getInt("type"), reader.getString("typename"), reader.getString("serverip"), reader.getString("url"),reader.getJSONObject("param"));
				} else {
					showNotification(context, reader.getString("title"), reader.getInt("type"), reader.getString("typename"), reader.getString("serverip"), reader.getString("url"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
	
	
	public void showNotificationWithParams(Context context , String content , int advID , String title , String serverip , String className, JSONObject param){
     
    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(MyReceiver.this.context).setSmallIcon(R.drawable.ic_logo, 5).build();
        // A custom layout gives the look: the logo, a fixed title text, and the content argument
        // as body text.
        RemoteViews mRemoteViews = new RemoteViews(MyReceiver.this.context.getPackageName(), R.layout.jpush_custom);
        mRemoteViews.setImageViewResource(R.id.icon, R.drawable.ic_logo);
        mRemoteViews.setTextViewText(R.id.title, "保护爱");
        mRemoteViews.setTextViewText(R.id.text, content);
        notification.contentView = mRemoteViews;
        Intent intent = new Intent();
        // The url field of the payload serves here as an activity class name inside the app's own
        // package.
        intent.setComponent(new ComponentName(App.packageName , className));
        Logger.debug("param："+param);
        if (param != null) {
            for (int i = 0; i < param.length(); i++) {
            	try {
            		// For a class name containing VideoDetailActivity, only values that parse as
            		// ints are kept, all under the one key forumid, so the last numeric value
            		// reached wins; e.g. {"a":"x","b":"42"} yields forumid "42". Any other class
            		// gets every pair as a string extra under its own key.
            		if(className.contains("VideoDetailActivity")){
            			String vaule  = param.getString(param.names().getString(i));
            			try {
							Integer.parseInt(vaule);
							intent.putExtra("forumid",vaule);
            			} catch (NumberFormatException e) {
							e.printStackTrace();
						}
            		}else {
            			intent.putExtra(param.names().getString(i), param.getString(param.names().getString(i)));
					}
            	} catch (JSONException e) {
            		e.printStackTrace();
            	}
            }
		}
        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces
        // its extras with these.
        PendingIntent pending = PendingIntent.getActivity(context , 0 , intent , PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pending;
        notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击通知 , 将自动清理该通知
        notification.defaults =  Notification.DEFAULT_ALL ;
        // The fixed id 1 makes each new notification replace the one on screen rather than stack.
        notificationManager.notify(1 , notification);
    }
	
	public void showNotification(Context context , String content , int advID , String title , String serverip, String url){
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        BitmapFactory.decodeResource(this.context.getResources() ,R.drawable.ic_logo);
        Notification notification = new NotificationCompat.Builder(MyReceiver.this.context).setSmallIcon(R.drawable.ic_logo, 5).build();
        RemoteViews mRemoteViews = new RemoteViews(MyReceiver.this.context.getPackageName(), R.layout.jpush_custom);
        mRemoteViews.setImageViewResource(R.id.icon, R.drawable.ic_logo);
        mRemoteViews.setTextViewText(R.id.title, "保护爱");
        mRemoteViews.setTextViewText(R.id.text, content);
        notification.contentView = mRemoteViews;
        Intent intent = null;
        // An empty url sends the tap to CodeSearchActivity with the title as query plus advID as
        // text and serverip; any other url opens in WebActivity.
        if (url.equals("")) {
        	Logger.debug("serverip:1");
        	 intent = new Intent(context , CodeSearchActivity.class);
        	 intent.putExtra("searchContent", title);
        	 intent.putExtra("title", title);
        	 intent.putExtra("advID", advID+"");
        	 intent.putExtra("serverip", serverip);
		}else {
			Logger.debug("serverip:2");
			intent = new Intent(context , WebActivity.class);
        	 intent.putExtra("url", url);
        	 intent.putExtra("title", title);
		}
        PendingIntent pending = PendingIntent.getActivity(context , 0 , intent , PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pending;
        notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击通知 , 将自动清理该通知
        notification.defaults =  Notification.DEFAULT_ALL ;
        notificationManager.notify(1 , notification);
    }
}
