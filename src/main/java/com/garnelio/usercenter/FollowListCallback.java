/*
 * Handles the first-page (header refresh) response for the follow list. It stores the page
 * counters on the UserMyGzActivity, then replaces the adapter's users with the parsed list. An
 * empty body or a parse exception hides the list and shows the empty layout.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.User;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 回调类：更新关注列表
class FollowListCallback extends AjaxCallBack {
    final UserMyGzActivity activity;

    FollowListCallback(UserMyGzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleFollows((String) object);
    }

    public void handleFollows(String str) {
        super.onSuccess(str);
        Logger.debug("获取帖子格式:" + str);
        // The header refresh ends first, so it stops on every success path whatever the body
        // holds.
        activity.pullToRefresh.onHeaderRefreshComplete();
        if (str != null && !str.equals("")) {
            try {
                Gson gson = new Gson();
                ResultEntity re = gson.fromJson(str, ResultEntity.class);
                // The activity's page and maxPage are overwritten with the server's values before
                // the content is checked.
                activity.page = re.getCurrentPage();
                activity.maxPage = re.getPageTotal();
                // With a page total of 0 the adapter is left as it was and the list stays visible.
                if (activity.maxPage > 0) {
                    List<User> users = gson.fromJson(re.getContent(),
                            new FollowListTypeToken(this).getType());
                    // Clearing before adding makes this a full replace, unlike MoreFollowCallback,
                    // which appends.
                    activity.adapter.clearUsers();
                    activity.adapter.addUsers(users);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.pullToRefresh.onHeaderRefreshComplete();
                }
            } catch (Exception e) {
                activity.pullToRefresh.onHeaderRefreshComplete();
                activity.listView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("加载失败请检查网络!");
        activity.pullToRefresh.onHeaderRefreshComplete();
    }
}
