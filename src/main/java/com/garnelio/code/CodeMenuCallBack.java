/*
 * Fills the activity's flowLayout with one tappable tag per menu entry in the reply. The reply is
 * unwrapped as a ResultEntity and its content parsed into HomePageProEntity items. Each item
 * becomes a centred TextView with a HotSearchClickListener, which logs the tap and opens the
 * search screen with the item's name. An empty reply or an unparseable list shows a toast and
 * keeps the current tags.
 */
package com.garnelio.code;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.net.entity.ResultEntity;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

class CodeMenuCallBack extends AjaxCallBack
{

    final CodeClassActivity activity;

    CodeMenuCallBack(CodeClassActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o)
    {
        showMenu((String) o);
    }

    /**
     * 
     * @param result
     * 			接口返回的json
     */
    public void showMenu(String result)
    {
        super.onSuccess(result);
        // The raw reply is logged before validation, so empty replies are logged too.
        Logger.debug("获取首页菜单搜索名称数据***********:" + result);
        if (result == null || result.equals(""))
        {
            ToastUtil.showToast("获取数据失败！");
            return;
        }
        Gson gson = new Gson();
        ResultEntity entity = gson.fromJson(result, ResultEntity.class);
        String content = entity.getContent();
        List<HomePageProEntity> menuList = gson.fromJson(content, new MenuEntityListToken(this).getType());
        if (menuList == null)
        {
            ToastUtil.showToast("获取数据失败！");
            return;
        }
        // Old tags are cleared only after a list has been parsed, so a failed reply leaves the
        // previous tags on screen.
        activity.flowLayout.removeAllViews();
        for (int i = 0; i < menuList.size(); i++)
        {
            TextView text = new TextView(activity);
            text.setBackgroundResource(R.drawable.sendforum_griditem);
            final HomePageProEntity tagentity = menuList.get(i);
            // Only sort order 1 gets the red colour; every other value, including 0, uses the
            // normal colour.
            if (tagentity.getSortOrder() == 1)
            {
                text.setTextColor(activity.getResources().getColor(R.color.red));
            }
            else
            {
                text.setTextColor(activity.getResources().getColor(R.color.codeclass_textcolor));
            }
            text.setText(tagentity.getName());
            // Height is 30dp converted to pixels for the current screen density, width wraps the
            // text, and the side padding is 8dp converted the same way.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(activity, 30.0F));
            text.setLayoutParams(lp);
            text.setPadding(DensityUtil.dip2px(activity, 8.0F), 0, DensityUtil.dip2px(activity, 8.0F), 0);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(14);
            text.setOnClickListener(new HotSearchClickListener(this, tagentity));
            activity.flowLayout.addView(text);
        }
    }
}
