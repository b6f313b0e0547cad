/*
 * Parses one forum list response for ForumMainActivity and drives its pull-to-refresh view. A good
 * response fills forumEntities, starts SaveForumInfoTask on the same list, refreshes the adapter,
 * ends the refresh indicators and then schedules loadForumList. An empty or malformed body ends
 * the indicators and shows a toast. A network failure swaps the list for a retry panel.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.weight.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Loads one page of the forum list into the activity, clearing it on page 1 and appending on later
 * pages.
 */
class ForumMainListCallback extends AjaxCallBack {
    /**
     * The activity holds pageNum, forumEntities, adapter, the pull-to-refresh view and the retry
     * panel used here.
     */
    final ForumMainActivity activity;

    ForumMainListCallback(ForumMainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onSuccess(Object t) {
        handleForumList((String) t);
    }

    public void handleForumList(String t) {
        // The base AjaxCallBack's onSuccess runs first, before any parsing.
        super.onSuccess(t);
        if (t != null && !t.equals("")) {
            Gson gson = new Gson();
            ResultEntity result;
            try {
                // Any exception from Gson counts as malformed. Every error path ends both header
                // and footer refreshing, so neither indicator keeps spinning.
                result = gson.fromJson(t, ResultEntity.class);
            } catch (Exception e) {
                LoadingDialog.dismiss();
                this.activity.pullToRefresh.onHeaderRefreshComplete();
                this.activity.pullToRefresh.onFooterRefreshComplete();
                ToastUtil.showToast("获取数据失败！");
                return;
            }
            // The content string is parsed a second time, as a list of ForumEntity.
            List<ForumEntity> list = (List) gson.fromJson(result.getContent(), new ForumMainListTypeToken(this).getType());
            if (list != null) {
                // Page 1 is a fresh load, so old entries are removed before the new ones are
                // added.
                if (this.activity.pageNum == 1) {
                    this.activity.forumEntities.clear();
                }
                // The task is given the same list that is then appended to forumEntities.
                this.activity.new SaveForumInfoTask().execute(list);
                this.activity.forumEntities.addAll(list);
                this.activity.adapter.notifyDataSetChanged();
                // If the refresh began less than 800 ms ago, finishing is delayed 500 ms;
                // otherwise the dialog and both indicators end now.
                if (System.currentTimeMillis() - this.activity.lastRefreshTime < 800) {
                    this.activity.pullToRefresh.postDelayed(new RefreshDoneRunnable(this), 500);
                } else {
                    LoadingDialog.dismiss();
                    this.activity.pullToRefresh.onHeaderRefreshComplete();
                    this.activity.pullToRefresh.onFooterRefreshComplete();
                }
                // loadForumList runs 200 ms later, after the list and indicators are updated.
                this.activity.pullToRefresh.postDelayed(new ForumLoadRunnable(this), 200);
            } else {
                // A null content list sends a new request instead of showing an error.
                this.activity.requestForumData();
            }
        } else {
            LoadingDialog.dismiss();
            this.activity.pullToRefresh.onHeaderRefreshComplete();
            this.activity.pullToRefresh.onFooterRefreshComplete();
            ToastUtil.showToast("获取数据失败！");
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // The base class handles the failure before the indicators are stopped.
        super.onFailure(t, strMsg);
        this.activity.pullToRefresh.onHeaderRefreshComplete();
        this.activity.pullToRefresh.onFooterRefreshComplete();
        // 8 is View.GONE and 0 is View.VISIBLE: the list is hidden and the network panel with its
        // retry button is shown.
        this.activity.pullToRefresh.setVisibility(8);
        this.activity.netRequestLayout.setVisibility(0);
        // A new RetryClickListener is attached on each failure and replaces any earlier one.
        this.activity.reloadButton.setOnClickListener(new RetryClickListener(this));
    }
}
