/*
 * Handles a load-more response for the user's posts. It stores the page counters on
 * UserForumActivity and appends the parsed posts to the adapter. An empty first page only shows a
 * toast, and the list views stay as they are.
 */
package com.garnelio.usercenter;

import com.garnelio.forum.ForumEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 回调类：加载更多发贴
class MoreForumsCallback extends AjaxCallBack {
    final UserForumActivity activity;

    MoreForumsCallback(UserForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleMoreForums((String) object);
    }

    public void handleMoreForums(String str) {
        super.onSuccess(str);
        Logger.debug("获取更多帖子格式:" + str);
        // The footer refresh ends before parsing, so for an empty body this is the only effect.
        activity.pullToRefresh.onFooterRefreshComplete();
        if (str != null && !str.equals("")) {
            try {
                Gson gson = new Gson();
                ResultEntity re = gson.fromJson(str, ResultEntity.class);
                activity.page = re.getCurrentPage();
                activity.maxPage = re.getPageTotal();

                List<ForumEntity> forums = gson.fromJson(re.getContent(),
                        new MoreForumsTypeToken(this).getType());
                // Page 1 with an empty list is the only case treated as having no posts.
                if (activity.page == 1 && forums.size() == 0) {
                    ToastUtil.showToast("你还没有发帖纪录");
                } else {
                    activity.adapter.addForums(forums);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A parse failure shows the same no-posts toast as an empty first page.
                ToastUtil.showToast("你还没有发帖纪录");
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
