/*
 * Adapts a list of game entries to ListView rows. Each row shows an icon loaded through
 * DrawableLoader, a name, description, size, download count, a star rating, a rank badge on the
 * first three positions, and one action button. getView stores the row position in the button's
 * tag and registers the adapter as its click listener. onClick reads the position back and either
 * launches the installed app, after an optional session check, or starts a download and redraws
 * the row as downloading. The installed-package list is read once at construction, and icon
 * loading can be paused and resumed for the visible range.
 */
package com.garnelio.girdgame;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.girdgame.download.DownloadManager;
import com.garnelio.user.UserSession;
import com.garnelio.weight.ConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GridGameAdapter extends BaseAdapter implements View.OnClickListener{
	
	private LayoutInflater inflater = null;
	/**
	 * Public backing list indexed by row position in getView and onClick; changes reach the rows
	 * only through notifyDataSetChanged.
	 */
	public List<GirdGameEndtity> games = null;
	private DrawableLoader imageLoader = null;
	/**
	 * Stays null after the second constructor until getView captures the parent;
	 * refreshVisibleImages does nothing while it is null.
	 */
	ListView listView;
	private Context context;
	/**
	 * Snapshot of installed packages taken once in the constructor; isInstalled passes it to
	 * AppUtils for every row.
	 */
	public List<String> installedPackages = null;
	/**
	 * Only ever set to 1, in onClick, and then copied into the clicked entry's isDown.
	 */
	private int downloadState= 0;
	
	public GridGameAdapter(Context context, ListView listView,int status){
		this.context = context;
		inflater = LayoutInflater.from(context);
		games = new ArrayList<GirdGameEndtity>();
		imageLoader = new DrawableLoader();
		this.listView = listView;
		installedPackages = AppUtils.getInstalledPackages(context);
	}
	
	/**
	 * Copies the given entries into a new list, so later changes to paramList do not reach the
	 * adapter; a null list leaves it empty.
	 */
	public GridGameAdapter(Context context, List<GirdGameEndtity> paramList,int status){
		this.context = context;
		inflater = LayoutInflater.from(context);
		games = new ArrayList<GirdGameEndtity>();
		addGames(paramList);
		imageLoader = new DrawableLoader();
		installedPackages = AppUtils.getInstalledPackages(context);
	}

	public int getCount() {
		return games.size();
	}

	/**
	 * Rows read games directly; getItem and getItemId carry no data.
	 */
	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return 0;
	}
	
	/**
	 * Appends rather than replaces, and ignores null; no change notification is sent.
	 */
	public void addGames(List<GirdGameEndtity> games){
		if(games != null){
			this.games.addAll(games);
		}
	}
	
	public void clearGames(){
		// Removing the list from itself empties it.
		games.removeAll(games);
	}
	
	/**
	 * Caches a row's child views so reused rows skip the findViewById lookups.
	 */
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView actionButton;
		TextView info;
        TextView sizeText;
        TextView downloadCount;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        ImageView sortBadge;
        LinearLayout bannerLayout;
	}
	
	/**
	 * Level n gives n/2 game_star_all images, then one game_star_ban when n is odd, then
	 * game_star_no for the rest. Example: 7 gives three all, a ban fourth and a no fifth; 10 gives
	 * five all. Levels outside 1 to 10 set nothing, so the five views keep their earlier images.
	 */
	public void setStarRating(ViewHolder viewholder,int position){
		if(games.get(position).getStarLevel()==1){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_ban);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==2){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==3){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_ban);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==4){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==5){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_ban);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==6){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_no);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==7){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_ban);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==8){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_no);
		}else if(games.get(position).getStarLevel()==9){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_ban);
		}else if(games.get(position).getStarLevel()==10){
			viewholder.star1.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star2.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star3.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star4.setBackgroundResource(R.drawable.game_star_all);
			viewholder.star5.setBackgroundResource(R.drawable.game_star_all);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder viewHolder;
		// Captured here when the second constructor left it null, so refreshVisibleImages has a
		// list to query.
		if(listView == null && parent instanceof ListView){
			listView = (ListView) parent;
		}
		// Any exception during binding is printed, and the possibly half-bound row is still
		// returned.
		try {
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.gridgame_item, null);
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.gridgame_app_icon);
				viewHolder.name = (TextView) convertView.findViewById(R.id.gridgame_app_name);
				viewHolder.actionButton = (TextView) convertView.findViewById(R.id.gridgame_app_bnt);
				viewHolder.info = (TextView) convertView.findViewById(R.id.gridgame_app_desc);
				viewHolder.sizeText = (TextView) convertView.findViewById(R.id.txt_game_apk_size);
				viewHolder.downloadCount = (TextView) convertView.findViewById(R.id.txt_game_downloadnum);
				viewHolder.star1 = (ImageView) convertView.findViewById(R.id.imgview_item_star01);
				viewHolder.star2 = (ImageView) convertView.findViewById(R.id.imgview_item_star02);
				viewHolder.star3 = (ImageView) convertView.findViewById(R.id.imgview_item_star03);
				viewHolder.star4 = (ImageView) convertView.findViewById(R.id.imgview_item_star04);
				viewHolder.star5 = (ImageView) convertView.findViewById(R.id.imgview_item_star05);
				viewHolder.bannerLayout = (LinearLayout) convertView.findViewById(R.id.code_banner_ll);
				viewHolder.sortBadge = (ImageView) convertView.findViewById(R.id.gridgame_app_sort);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.sortBadge.setVisibility(View.GONE);
			viewHolder.sortBadge.setVisibility(View.VISIBLE);
			// Badges go only on positions 0 to 2; every other row hides the badge, which also
			// resets reused rows.
			if(position == 0){
				viewHolder.sortBadge.setImageResource(R.drawable.game_sort_1);
			}else if(position == 1){
				viewHolder.sortBadge.setImageResource(R.drawable.game_sort_2);
			}else if(position == 2){
				viewHolder.sortBadge.setImageResource(R.drawable.game_sort_3);
			}else{
				viewHolder.sortBadge.setVisibility(View.GONE);
			}
			setStarRating(viewHolder,position);
			viewHolder.name.setText(games.get(position).getAppName());
            viewHolder.info.setText(games.get(position).getAppInfo());
            // The icon URL serves both as this view's tag and as the load key below.
            viewHolder.icon.setTag(games.get(position).getAppIcon());
            // Shows PacketSize / 1024 with two decimals: 5120 gives "5.00MB", while 512 gives
            // ".50MB" because the pattern has no required integer digit.
            Double d = (Double)(games.get(position).getPacketSize()/(double)1024);
            DecimalFormat df = new DecimalFormat("#.00");  
            viewHolder.sizeText.setText("大小："+df.format(d)+"MB");
            viewHolder.downloadCount.setText(games.get(position).getDownNums() + "次下载");
            // On a null return, app_center_bg2 is shown until the callback, if it fires, supplies
            // the icon.
            Drawable drawable = imageLoader.loadDrawable(games.get(position).getAppIcon(), position, new GameIconLoaderCallback(this));
            if(drawable == null){
            	viewHolder.icon.setImageResource(R.drawable.app_center_bg2);
            }else{
            	viewHolder.icon.setImageDrawable(drawable);
            }
            // The installed check comes first, so an installed app shows the start button even if
            // its entry is marked isDown. Only the downloading state disables the button.
            if(isInstalled(position)){  
            	viewHolder.actionButton.setText(" 启动 ");
            	viewHolder.actionButton.setBackgroundResource(R.drawable.game_start_bt);
            	viewHolder.actionButton.setTextColor(Color.rgb(255, 255, 255));
            	viewHolder.actionButton.setEnabled(true);
			} else if (games.get(position).getIsDown() == 1) {
				viewHolder.actionButton.setBackgroundResource(R.drawable.game_entrance_bt_press);
				viewHolder.actionButton.setText("下载中");
				viewHolder.actionButton.setTextColor(Color.rgb(130, 130, 130));
				viewHolder.actionButton.setEnabled(false);
            }else{
            	viewHolder.actionButton.setBackgroundResource(R.drawable.game_entrance_bt_xml);
            	viewHolder.actionButton.setText(" 下载 ");
            	viewHolder.actionButton.setTextColor(Color.rgb(130, 130, 130));
            	viewHolder.actionButton.setEnabled(true);
            }
            // onClick reads this position back to find the entry.
            viewHolder.actionButton.setTag(Integer.valueOf(position));
            viewHolder.actionButton.setOnClickListener(this);
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
		return convertView;
	}
	
	/**
	 * AppBaginfo is checked as the package name against the snapshot taken in the constructor.
	 */
	public boolean isInstalled(int position){
		return AppUtils.isAppInstalled(context, games.get(position).getAppBaginfo(), installedPackages);
	}
	
	/**
	 * Clamps the last visible position to the last entry index: with 8 entries and lastVisible 9,
	 * last becomes 7; with no entries it becomes -1. The range is set before resume so loading
	 * restarts for those rows.
	 */
	public void refreshVisibleImages(){
		if(listView == null){
			return;
		}
		int first = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();
		int last = lastVisible>=getCount()?getCount()-1:lastVisible;
		imageLoader.setVisibleRange(first,last);
		imageLoader.resume();
	}
	
	/**
	 * Pauses the loader; refreshVisibleImages resumes it.
	 */
	public void cancelImageLoads(){
		imageLoader.pause();
	}
	
	public static void openLoginActivity(Context paramContext){
		Intent localIntent = new Intent(paramContext, UserLoginRegisterActivity.class);
    	paramContext.startActivity(localIntent);
	}
	
	public static void reportGameAction(int state,int appId){ //1:下载, 2:启用
		// The outcome of the report is handled only by StringResponseCallback.
		ApiClient.getInstance().getGirdGameLog(state, appId, new StringResponseCallback());
	}

	@Override
	public void onClick(View view) {
		// The tag holds the row position set in getView.
		int position=(Integer) view.getTag();
		GirdGameEndtity paramAppInfo = games.get(position);
		// The launch report goes out before the session check and the launch, so it is sent even
		// when the user is sent to log in or the launch fails.
		if(isInstalled(position)){
			reportGameAction(2, paramAppInfo.getAppId());
			if(paramAppInfo.getIsLogin() == 1){
				// A session counts only with a user object, a user id other than -1 and a
				// non-empty info string; otherwise the login screen opens and nothing launches.
				if((UserSession.getInstance().getUser() != null) && (UserSession.getInstance().getUserId() != -1) && !"".equals(UserSession.getInstance().getUserInfoStr())){
					try
					{
						// Type 1 starts the explicit component AppBaginfo/AppStart; type 2 sends a
						// VIEW intent on AppUrl limited to that package. Both carry the user info
						// string as the Login extra, while other types launch the package with no
						// extra. Failures such as a missing activity show a toast instead of
						// propagating.
						if (paramAppInfo.getAppType() == 1){
							Intent localIntent3 = new Intent();
							ComponentName localComponentName = new ComponentName(paramAppInfo.getAppBaginfo(), paramAppInfo.getAppStart());
							localIntent3.setComponent(localComponentName);
							localIntent3.putExtra("Login", UserSession.getInstance().getUserInfoStr());
							localIntent3.setAction("android.intent.action.VIEW");
							context.startActivity(localIntent3);
						}else if(paramAppInfo.getAppType() == 2){
							Uri localUri = Uri.parse(paramAppInfo.getAppUrl());
							Intent localIntent2 = new Intent("android.intent.action.VIEW", localUri);
							localIntent2.setPackage(paramAppInfo.getAppBaginfo());
							localIntent2.putExtra("Login", UserSession.getInstance().getUserInfoStr());
							context.startActivity(localIntent2);
						}else
							AppUtils.launchApp(paramAppInfo.getAppBaginfo(),context);
					}catch(Exception e){
						ConfirmDialog.showToast("启动失败!");
						e.printStackTrace();
					}
				}else{
					Intent localIntent3 = new Intent(context, UserLoginRegisterActivity.class);
        			context.startActivity(localIntent3);
				}
			} else{
				// Same dispatch without the session extra; here the type-2 intent is not limited
				// to the app's package, so any handler of the URL may open it.
				try{
					if (paramAppInfo.getAppType() == 1){
						Intent localIntent3 = new Intent();
						ComponentName localComponentName = new ComponentName(paramAppInfo.getAppBaginfo(), paramAppInfo.getAppStart());
						localIntent3.setComponent(localComponentName);
						localIntent3.setAction("android.intent.action.VIEW");
						context.startActivity(localIntent3);
					}else if(paramAppInfo.getAppType() == 2){
						Uri localUri = Uri.parse(paramAppInfo.getAppUrl());
						Intent localIntent2 = new Intent("android.intent.action.VIEW", localUri);
						context.startActivity(localIntent2);
					}else
						AppUtils.launchApp(paramAppInfo.getAppBaginfo(),context);
				}catch(Exception e){
					ConfirmDialog.showToast("启动失败!");
					e.printStackTrace();
				}
			}			
		}else{
			// The click target is the row's TextView button. Marking the entry isDown and calling
			// notifyDataSetChanged re-binds the row in the disabled downloading state, so its
			// button stops taking clicks.
			TextView actionButton = (TextView) view;
			Logger.debug("下载中"+actionButton.getText());
			actionButton.setText("下载中");
			downloadState = 1;
			games.get(position).setIsDown(downloadState);
			notifyDataSetChanged();
			// The download report is sent before the download starts, whatever the download's
			// outcome; the download uses the entry's AppUrl, AppName and AppBaginfo.
			reportGameAction(1, paramAppInfo.getAppId());
			DownloadManager.sharedInstance.startDownload(context,games.get(position).getAppUrl(),games.get(position).getAppName(),games.get(position).getAppBaginfo());
		}
	}
	
}
