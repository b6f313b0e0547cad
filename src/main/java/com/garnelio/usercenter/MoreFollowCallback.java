/*
 * Handles a load-more response for the follow list. It updates the activity's page counters and
 * appends the parsed users to the adapter. When the server reports page 1 with no users, the list
 * is hidden and the empty layout is shown.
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

// 回调接口：加载更多人
class MoreFollowCallback extends AjaxCallBack {
    final UserMyGzActivity activity;

    MoreFollowCallback(UserMyGzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleMoreFollows((String) object);
    }

    public void handleMoreFollows(String str) {
        super.onSuccess(str);
        Logger.debug("获取你还没有关注过帅哥美女:" + str);
        // The footer refresh ends first, so it stops even when the body is empty and nothing else
        // happens.
        activity.pullToRefresh.onFooterRefreshComplete();
        if (str != null && !str.equals("")) {
            try {
                Gson gson = new Gson();
                ResultEntity re = gson.fromJson(str, ResultEntity.class);
                activity.page = re.getCurrentPage();
                activity.maxPage = re.getPageTotal();

                List<User> users = gson.fromJson(re.getContent(),
                        new MoreFollowTypeToken(this).getType());
                // Only an empty first page counts as no data; an empty later page appends nothing.
                if (activity.page == 1 && users.size() == 0) {
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.adapter.addUsers(users);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A parse error, or a null list from missing content, lands here and is shown as
                // no more results.
                ToastUtil.showToast("没有更多了");
            }
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        activity.pullToRefresh.onFooterRefreshComplete();
        ToastUtil.showToast("加载失败请检查网络!");
    }

}
