/*
 * Shows a grid of items in a pull-to-refresh container, with an auto-scrolling ViewFlow banner and
 * its CircleFlowIndicator. onCreate builds the views, sets up the banner and starts a header
 * refresh at once. Header and footer refreshes each post a task to run one second later. The back
 * key is handled here: depending on a time value in the date preferences, it either shows an exit
 * dialog or asks for a second press within two seconds before finishing.
 */
package com.garnelio.taobao;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnelio.main.BaseActivity;
import com.garnelio.main.R;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.PullToRefreshView;

public class TaobaoActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    PullToRefreshView pullRefresh = null;
    private GridView gridView;
    private GridAdapter gridAdapter = null;
    SharedPreferences prefs3 = null;
    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(TaobaoActivity.this);

    private Button menuButton;
    private ImageView searchIcon;
    private TextView newView;
    private TextView hotView;

    private ViewFlow viewFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taobao_main_activtiy);
        initViews();
        initBanner();
        // initViews must run first, so that pullRefresh exists and this activity is its header
        // listener; the refresh then reaches onHeaderRefresh.
        pullRefresh.startHeaderRefresh();


    }

    private void initViews() {

        // This is the same date preference file the login callbacks use; onKeyDown reads its time
        // entry from it.
        prefs3 = getSharedPreferences("date", Context.MODE_PRIVATE);
        menuButton = (Button) findViewById(R.id.menuBt);
        searchIcon = (ImageView) findViewById(R.id.searchIv);
        newView = (TextView) findViewById(R.id.newTv);
        hotView = (TextView) findViewById(R.id.hotTv);

        searchIcon.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        newView.setOnClickListener(this);
        hotView.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.gv);
        gridAdapter = new GridAdapter(TaobaoActivity.this, gridView);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        
		pullRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullRefresh.setOnHeaderRefreshListener(this);
		pullRefresh.setOnFooterRefreshListener(this);

    }

    private void initBanner() {
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        viewFlow.setAdapter(new FlowAdapter(this));
        viewFlow.setmSideBuffer(7);
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
        viewFlow.setFlowIndicator(indic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(3000);
        viewFlow.startAutoScroll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

           
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        
        // postDelayed on the refresh view runs HeaderRefreshTask on the UI thread after 1000 ms.
        pullRefresh.postDelayed(new HeaderRefreshTask(TaobaoActivity.this), 1000);
    }

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		
        pullRefresh.postDelayed(new FooterRefreshTask(TaobaoActivity.this), 1000);
		
	}
	
    /**
     * Starts at 0, so on the double-press path the first back press only shows the toast.
     */
    private long lastBackPressTime2 = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {	
			
			final Dialog dialog ;
			// time is compared as an integer with AppUtils.getCurrentDate(). Both must be numeric
			// strings, or Integer.valueOf throws NumberFormatException.
			String time = prefs3.getString("time", "");
			int lastnum ;
			
			// With no stored time, exit always goes through the dialog.
			if (time.equals("")) {
				dialog = new Dialog(TaobaoActivity.this, R.style.dialog);
				dialog.setContentView(R.layout.exit_dialog_page);

				ImageView colseView = (ImageView) dialog
						.findViewById(R.id.imgview_colse);
				Button yesBtn = (Button) dialog.findViewById(R.id.btn_yes);
				Button cancelBtn = (Button) dialog.findViewById(R.id.btn_no);
				
				colseView.setOnClickListener(new FirstExitCloseListener(TaobaoActivity.this, dialog));
				yesBtn.setOnClickListener(new FirstExitYesListener(TaobaoActivity.this));
				cancelBtn.setOnClickListener(new FirstExitNoListener(TaobaoActivity.this, dialog));
				// the layout's words are the tabs' dialog's, whose yes opens the games page
				yesBtn.setText("退出");
				cancelBtn.setText("取消");
				dialog.show();
			}
			else
			{
			    lastnum =  Integer.valueOf(time).intValue();
                int curtime = Integer.valueOf(AppUtils.getCurrentDate()).intValue();
				// While the current value is not past the stored one, exit needs a second back
				// press within 2000 ms. Example: a press at t shows the toast and records t. A
				// press at t + 1500 finishes, while one at t + 2500 shows the toast again.
				if (curtime<=lastnum)
				{
	                if (System.currentTimeMillis() - lastBackPressTime2 > 2000) {
                        ToastUtil.showToast("再按一次退出界面！");
                        lastBackPressTime2 = System.currentTimeMillis();
                    } else {
                        this.finish();
                    }
					
				}
				else
				{
					// Once the current value is past the stored one, the same exit dialog is shown
					// as when none is stored.
					dialog = new Dialog(TaobaoActivity.this, R.style.dialog);
					dialog.setContentView(R.layout.exit_dialog_page);

					ImageView colseView = (ImageView) dialog
							.findViewById(R.id.imgview_colse);
					Button yesBtn = (Button) dialog.findViewById(R.id.btn_yes);
					Button cancelBtn = (Button) dialog.findViewById(R.id.btn_no);
					
					colseView.setOnClickListener(new FirstExitCloseListener(TaobaoActivity.this, dialog));
					yesBtn.setOnClickListener(new FirstExitYesListener(TaobaoActivity.this));
					cancelBtn.setOnClickListener(new FirstExitNoListener(TaobaoActivity.this, dialog));
					// the layout's words are the tabs' dialog's, whose yes opens the games page
					yesBtn.setText("退出");
					cancelBtn.setText("取消");
					dialog.show();
				}
			}
			// Every back key-down is consumed here, so the default back behaviour never runs;
			// other keys go to the superclass.
			return true;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
