/*
 * Parses a paged detail-list response into ForumDetailActivity. The body is a ResultEntity JSON
 * whose content string holds a list of entries, read with the ForumEntityListToken type. The
 * activity's page field decides whether the list is replaced or extended, and an empty body shows
 * a toast.
 */
package com.garnelio.forum;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Adds a page of detail entries to the activity list, replacing its contents on page 1.
 */
class ForumDetailBarPageCallback extends AjaxCallBack {
    /**
     * The activity owns page, forumList and detailPager, all of which are read or changed here.
     */
    final ForumDetailActivity activity;

    ForumDetailBarPageCallback(ForumDetailActivity forumDetailActivity) {
        this.activity = forumDetailActivity;
    }

    @Override
    public void onSuccess(Object t) {
        // Delegates to handleDetailList, which also runs the base class's onSuccess.
        handleDetailList((String) t);
    }

    public void handleDetailList(String t) {
        super.onSuccess(t);
        if (t != null && !t.equals("")) {
            Gson gson = new Gson();
            ResultEntity result;
            try {
                result = gson.fromJson(t, ResultEntity.class);
            } catch (Exception e) {
                // A malformed envelope ends quietly, without the toast shown for an empty body.
                return;
            }
            List list = (List) gson.fromJson(result.getContent(), new ForumEntityListToken(this).getType());
            // A null list leaves forumList untouched and schedules no refresh.
            if (list != null) {
                if (this.activity.page == 1) {
                    this.activity.forumList.clear();
                    this.activity.forumList.addAll(list);
                } else {
                    // The listener is told only for pages after the first, before the entries are
                    // appended.
                    if (ForumDetailActivity.forumListListener != null) {
                        ForumDetailActivity.forumListListener.onForumsLoaded(list);
                    }
                    this.activity.forumList.addAll(list);
                }
                // The adapter refresh is posted to run 100 ms later, not run inline.
                this.activity.detailPager.postDelayed(new AdapterRefreshRunnable(this), 100);
            }
        } else {
            ToastUtil.showToast("获取数据失败！");
        }
    }
}
