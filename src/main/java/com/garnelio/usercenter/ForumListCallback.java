/*
 * Handles the first-page response for the user's posts. It records the page counters on
 * UserForumActivity and, when the page total is above 0, replaces the adapter's posts with the
 * parsed list. An empty body or a parse failure only shows a toast and leaves the list as it is.
 */
package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 回调类：更新发布帖子列表
class ForumListCallback extends AjaxCallBack {
    final UserForumActivity activity;

    ForumListCallback(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleForums((String) object);
    }

    public void handleForums(String str) {
        super.onSuccess(str);
        Logger.debug("获取帖子格式:" + str);
        // The header refresh ends before parsing, so it stops on every success path.
        activity.pullToRefresh.onHeaderRefreshComplete();
        if (str != null && !str.equals("")) {
            try {
                Gson gson = new Gson();
                ResultEntity re = gson.fromJson(str, ResultEntity.class);
                activity.page = re.getCurrentPage();
                activity.maxPage = re.getPageTotal();
                if (activity.maxPage > 0) {
                    List<ForumEntity> forums = gson.fromJson(re.getContent(),
                            new ForumListTypeToken(this).getType());
                    // Clearing and then adding replaces the list, whereas MoreForumsCallback
                    // appends.
                    activity.adapter.clearForums();
                    activity.adapter.addForums(forums);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.pullToRefresh.onHeaderRefreshComplete();
                }
            } catch (Exception e) {
                // Any exception here, including one from a malformed body, is reported as having
                // no posts.
                ToastUtil.showToast("你还没有发帖纪录");
                activity.pullToRefresh.onHeaderRefreshComplete();
            }
        } else {
            ToastUtil.showToast("没有获取到该类帖子");
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        ToastUtil.showToast("加载失败请检查网络!");
        activity.pullToRefresh.onHeaderRefreshComplete();
    }

}
