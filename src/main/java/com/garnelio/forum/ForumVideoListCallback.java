/*
 * Parses one page of the video board response into ForumVideoActivity's list view and adapter. The
 * outer ResultEntity carries a content string that is parsed again as a ForumEntity list. After
 * the adapter is updated, its page total drives the footer and the end-of-list toast.
 */
package com.garnelio.forum;

import android.view.View;

import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * The page number is fixed at construction, so each request needs its own callback. The page
 * decides whether results replace or extend the list.
 */
class ForumVideoListCallback extends AjaxCallBack {
    final ForumVideoActivity activity;
    /**
     * Used only in the debug log line, to tell requests apart.
     */
    private final int requestType;
    /**
     * The page this request asked for, compared with 1 and with the page total.
     */
    private final int page;

    ForumVideoListCallback(ForumVideoActivity activity, int requestType, int page) {
        this.activity = activity;
        this.requestType = requestType;
        this.page = page;
    }

    @Override
    public void onSuccess(Object t) {
        // The response is cast to String, so a non-String result throws here.
        handleResponse((String) t);
    }

    public void handleResponse(String t) {
        com.garnelio.tools.net.entity.ResultEntity entity = null;
        // The base class's onSuccess runs before logging and parsing.
        super.onSuccess(t);// 返回结果是ResultEntity的Json
        Logger.debug("获取帖子详情------>" + requestType + ":" + t);
        List<ForumEntity> list = null;
        // A null or empty body shows a failure toast. Outer JSON that fails to parse returns with
        // no toast.
        if (t != null && !t.equals("")) {
            Gson gson = new Gson();
            try {
                entity = gson.fromJson(t, ResultEntity.class);
            } catch (Exception e1) {
                return;
            }
            list = gson.fromJson(entity.getContent(),
                    new ForumVideoListTypeToken(this).getType());
            if (list != null) {
                // Only a non-empty page 1 goes through addEntities and invalidation. Later pages,
                // and an empty page 1, take the append path.
                if (page == 1 && list.size() > 0) {
                    entity.getPageTotal();
                    // The refresh indicator is ended on page 1 and the load-more indicator on the
                    // other path, so each gesture's spinner stops.
                    activity.listView.onRefreshComplete();
                    activity.adapter.addEntities(list);
                    activity.adapter.notifyDataSetInvalidated();
                } else {
                    activity.listView.onLoadMoreComplete();
                    activity.adapter.appendEntities(list);
                    activity.adapter.notifyDataSetChanged();
                }

                // The end-of-list toast appears only past page 1, for example page 3 with
                // pageTotal 3. A one-page result just hides the footer.
                if (page == entity.getPageTotal() && page > 1) {
                    ToastUtil.showToast("已经到底了！");
                    activity.footerView.setVisibility(View.GONE);
                } else if (entity.getPageTotal() > 1) {
                    activity.footerView.setVisibility(View.VISIBLE);
                } else {
                    activity.footerView.setVisibility(View.GONE);
                }
                // Scrolls the list by 100 pixels with zero duration after each loaded page.
                activity.listView.smoothScrollBy(100, 0);
            }
        } else {
            ToastUtil.showToast("获取数据失败！");
        }


    }
}
