/*
 * Handles a load-more response for the posts list on UserMyMsgActivity. It updates the page
 * counters and appends the parsed posts through addItems. An empty first page shows a toast, hides
 * the list and shows the empty layout; an empty later page appends nothing.
 */
package com.garnelio.usercenter;

import android.view.View;

import com.garnelio.forum.ForumEntity;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

// 回调类：加载更多帖子
class MoreMsgCallback extends AjaxCallBack {
    final UserMyMsgActivity activity;

    MoreMsgCallback(UserMyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        handleMoreMsgs((String) object);
    }

    public void handleMoreMsgs(String str) {
        super.onSuccess(str);
        Logger.debug("获取更多帖子格式:" + str);
        // The footer refresh ends first, so it stops on every outcome, including an empty body.
        activity.pullToRefresh.onFooterRefreshComplete();
        if (str != null && !str.equals("")) {
            try {
                Gson gson = new Gson();
                ResultEntity re = gson.fromJson(str, ResultEntity.class);
                activity.page = re.getCurrentPage();
                activity.maxPage = re.getPageTotal();

                List<ForumEntity> forums = gson.fromJson(re.getContent(),
                        new MoreMsgTypeToken(this).getType());
                // Unlike MoreForumsCallback, the empty case here also swaps the list for the empty
                // layout.
                if (activity.page == 1 && forums.size() == 0) {
                    ToastUtil.showToast("你还没有发帖纪录");
                    activity.listView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.adapter.addItems(forums);
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any parse exception is reported as there being no more posts.
                ToastUtil.showToast("没有更多贴子了");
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
