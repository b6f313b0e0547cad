/*
 * Shows a pull-to-refresh list of red packets, one row per entry in redPacks. onCreate builds the
 * views and asks ApiClient for page pageIndex of pageSize entries for the id from
 * SettingStore.getTemporaryUserId(). RedPackListCallBack receives the reply, and
 * RedPackScrollListener watches scrolling for later pages. Both are given this activity, and they
 * can reach redPacks, pageIndex, hasMore and the footer views because those fields are
 * package-private. A header pull resets pageIndex to 1 and repeats the same request.
 */
package com.garnelio.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.main.web.WebActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.weight.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RedPackActivity extends SwipeBaseActivity
implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener{

	private LinearLayout backLayout;
	private ListView redPackList;
	
	PullToRefreshView pullRefresh;
	
	List<RedPackEntity> redPacks;
	RedPackAdapter adapter;
	
	/**
	 * Page number sent with each request. It starts at 1 and a header refresh sets it back to 1;
	 * nothing in this class advances it.
	 */
	int pageIndex=1;
	private int pageSize=10;
	/**
	 * Starts true and is set false by getView when it builds the row at the last index of
	 * redPacks.
	 */
	boolean hasMore=true;
	
	View footerView;
	LinearLayout footLoadingLayout;
	TextView footLoadingText;
	
	private TextView instructionText;
	
	/**
	 * Static entry point that starts this activity from the caller and slides it in from the
	 * right. The back handler in onClick plays the matching slide-out.
	 */
	public static void launch(Activity activity){
		activity.startActivity(new Intent(activity,RedPackActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in,0);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redpack_layout);
		initViews();
		loadRedPacks();
	}

	private void initViews() {
		redPacks=new ArrayList<RedPackEntity>();
		backLayout=(LinearLayout) findViewById(R.id.backlayout);
		instructionText=(TextView) findViewById(R.id.redinstruction);
		pullRefresh=(PullToRefreshView) findViewById(R.id.redpull);
		redPackList=(ListView) findViewById(R.id.redListView);
		backLayout.setOnClickListener(this);
		instructionText.setOnClickListener(this);
		pullRefresh.setOnHeaderRefreshListener(this);
		// Footer pull is switched off; RedPackScrollListener loads the next pages.
		pullRefresh.setFooterRefresh(false);
		// The footer is inflated with no parent and set INVISIBLE rather than GONE, so it keeps
		// its space at the end of the list while showing nothing.
		footerView=LayoutInflater.from(this).inflate(R.layout.footrefreshview, null);
		footLoadingLayout=(LinearLayout) footerView.findViewById(R.id.footloadinglayout);
		footLoadingText=(TextView) footerView.findViewById(R.id.footloadtv);
		footerView.setVisibility(View.INVISIBLE);
		// The footer is added before setAdapter because ListView on older Android versions rejects
		// addFooterView once an adapter is set.
		redPackList.addFooterView(footerView);
		adapter=new RedPackAdapter();
		redPackList.setAdapter(adapter);
		redPackList.setOnScrollListener(new RedPackScrollListener(this));
		
	}

	/**
	 * Requests a single page. The user id is turned into a String and the constant 1 is passed
	 * through unchanged; the reply goes to RedPackListCallBack together with this activity.
	 */
	final void loadRedPacks(){
		ApiClient.getInstance().getUserRedPackageInfo(new RedPackListCallBack(this), 
				new StringBuilder(String.valueOf(SettingStore.getTemporaryUserId())).toString(), 1, pageIndex, pageSize);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes with a slide-out to the right, the reverse of the slide-in used by launch.
		case R.id.backlayout:
			this.finish();
			this.overridePendingTransition(0,R.anim.slide_right_out);
			break;
		// Logs the tap, then opens the rules page under ApiClient.uploadUrl in WebActivity with
		// bars and a title.
		case R.id.redinstruction:
			logOperation("RedPackActivity", "OnClickListener", "hb_instruction", "红包说明");
			WebActivity.startWithBars(this, ApiClient.uploadUrl + "RedPackageRule.html", "使用说明", 0, 0);
			break;
		default:
			break;
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Returns to the first page before reloading. hasMore is not reset here.
		pageIndex=1;
		loadRedPacks();
	}
	
	/**
	 * Adapter backed directly by redPacks. The count, the items and the ids all come from that
	 * list, and each id is simply the row position.
	 */
	class RedPackAdapter extends BaseAdapter {
		final RedPackActivity activity = RedPackActivity.this;

		@Override
		public int getCount() {
			return redPacks.size();
		}

		@Override
		public Object getItem(int position) {
			return redPacks.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Chooses a layout by status. Status 1 gives a usable row with a use button, status 2 a
		 * row marked used, and any other value an expired row; the last two strike through the
		 * amount. For example, status 3 takes the else branch and shows the expired text. Each
		 * call inflates a new view and does not consult convertView.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			RedPackEntity red=null;
			red=redPacks.get(position);
			View view;
			if(red.getStutas()==1){
				holder=new ViewHolder();
				view = LayoutInflater.from(RedPackActivity.this).inflate(R.layout.redpack_item, null);
				holder.validTime=(TextView) view.findViewById(R.id.validtime);
				holder.moneyText=(TextView) view.findViewById(R.id.hb_money);
				holder.descText=(TextView) view.findViewById(R.id.hb_desc);
				holder.useButton=(Button) view.findViewById(R.id.hb_use);
				holder.descText.setVisibility(View.GONE);
				String formatStartTime=formatStartDate(red.getReceiveTime());
				String formatEndTime=formatEndDate(red.getOverdueTime());
				holder.validTime.setText("有效时间:"+formatStartTime+"-"+formatEndTime);
				holder.moneyText.setText("￥"+red.getMoney());
				// Only usable rows get a click handler on the use button, and that handler
				// receives this adapter.
				holder.useButton.setOnClickListener(new RedPackUseClickListener(this));
			}else if(red.getStutas()==2){
				holder=new ViewHolder();
				view = LayoutInflater.from(RedPackActivity.this).inflate(R.layout.redpack_over_item, null);
				holder.validTime=(TextView) view.findViewById(R.id.validtime);
				holder.moneyText=(TextView) view.findViewById(R.id.hb_money);
				holder.descText=(TextView) view.findViewById(R.id.hb_desc);
				holder.useButton=(Button) view.findViewById(R.id.hb_use);
				view.setTag(holder);
				String formatStartTime=formatStartDate(red.getReceiveTime());
				String formatEndTime=formatEndDate(red.getOverdueTime());
				holder.validTime.setText("有效时间:"+formatStartTime+"-"+formatEndTime);
				holder.moneyText.setText("￥"+red.getMoney());
				// Paint.setFlags replaces every paint flag with strike-through alone, so any other
				// flags already on that paint are cleared.
				holder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
				holder.descText.setText("已使用");
				holder.useButton.setText("已使用");
			}else{
				holder=new ViewHolder();
				view = LayoutInflater.from(RedPackActivity.this).inflate(R.layout.redpack_over_item, null);
				holder.validTime=(TextView) view.findViewById(R.id.validtime);
				holder.moneyText=(TextView) view.findViewById(R.id.hb_money);
				holder.descText=(TextView) view.findViewById(R.id.hb_desc);
				holder.useButton=(Button) view.findViewById(R.id.hb_use);
				String formatStartTime=formatStartDate(red.getReceiveTime());
				String formatEndTime=formatEndDate(red.getOverdueTime());
				holder.validTime.setText("有效时间:"+formatStartTime+"-"+formatEndTime);
				holder.moneyText.setText("￥"+red.getMoney());
				holder.moneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
				holder.descText.setText("已失效");
				holder.useButton.setText("已失效");
			}
			// the last item has been shown
			if(redPacks.size()-1==position){
				hasMore=false;
			}
			return view;
		}
		
		/**
		 * Keeps the text before the first space and turns dashes into dots, so "YYYY-MM-DD
		 * hh:mm:ss" becomes "YYYY.MM.DD". An empty string returns "". The else branch runs only
		 * when the text is all spaces, and a null date throws NullPointerException.
		 */
		private String formatStartDate(String date){
			String formatDate=date;
			String[] tempDate=formatDate.split(" ");
			if(tempDate.length>0){
				formatDate=tempDate[0].replace("-", ".");
			}else{
				formatDate="";
			}
			return formatDate;
		}
		// date part only, without the leading year
		private String formatEndDate(String date){
			// Uses the same split as formatStartDate, then drops everything up to and including
			// the first dot: "YYYY-MM-DD" becomes "YYYY.MM.DD" and then "MM.DD". Text with no dot
			// is kept whole, because indexOf returns -1 and substring then starts at 0.
			String formatDate=date;
			String[] tempDate=formatDate.split(" ");
			if(tempDate.length>0){
				formatDate=tempDate[0].replace("-", ".");
				formatDate=formatDate.substring(formatDate.indexOf(".")+1, formatDate.length());
			}else{
				formatDate="";
			}
			return formatDate;
		}
		
		/**
		 * Holds the four views found in one row. A new holder is built on every getView call.
		 */
		class ViewHolder{
			TextView validTime;
			TextView moneyText;
			TextView descText;
			Button useButton;
		}
	}
}
