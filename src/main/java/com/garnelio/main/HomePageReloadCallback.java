/*
 * Handles the goods reply of the home page. It first ends the pull-down refresh, then parses the
 * reply into a goods list through the activity. Up to five entries are placed into the activity's
 * numbered row views, and each entry's cached image path is stored in the itemImageUrl fields.
 * Whether parsing succeeds or the request fails, it finishes by asking the activity to load the
 * images now in view.
 */
package com.garnelio.main;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.garnelio.code.CodeGoodsListEntiy;
import com.garnelio.code.detail.ProDetailActivity;
import com.garnelio.tools.image.ImageFileUtils;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.ToastUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Last step of the home page chain (module 122): fills the five goods rows, ends the pull-down
 * refresh and loads the images of the sections in view.
 */
class HomePageReloadCallback extends AjaxCallBack {

    final IndexActivity activity;

    HomePageReloadCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        handleGoodsData((String) t);
    }

    public void handleGoodsData(String responseContent) {
        super.onSuccess(responseContent);
        Logger.debug("获取首页商品数据***********:" + responseContent);
        // Ended before the empty check, so the refresh header stops even when the reply is
        // rejected.
        activity.homePageRefreshView.onHeaderRefreshComplete();
        if (null == responseContent || responseContent.equals("")) {
            ToastUtil.showToast("获取商品数据失败，请重试！");
            // An empty reply returns here without loading images, unlike the failure path below.
            return;
        }
        List<CodeGoodsListEntiy> goodsList = activity.parseGoodsListOrNull(responseContent);
        // A null list leaves all five rows as they were, and visible images are still loaded
        // below.
        if (goodsList != null) {
            // Entries 0 to 4 fill the five rows; further entries are ignored.
            for (int i = 0; i < goodsList.size(); i++) {
                final CodeGoodsListEntiy goods = goodsList.get(i);
                // Only the path is stored here; the rows' images are not set in this method.
                String imageUrl = ImageFileUtils.getCachedPath(goods.getMainImg(), "/.garnelio/");
                switch (i) {
                    case 0:
                        activity.itemImageUrl1 = imageUrl;
                        showGoods(goods, activity.itemLayout1, activity.itemTitle1, activity.itemPrice1, activity.itemOldPrice1, activity.itemSells1);
                        break;
                    case 1:
                        activity.itemImageUrl2 = imageUrl;
                        showGoods(goods, activity.itemLayout2, activity.itemTitle2, activity.itemPrice2, activity.itemOldPrice2, activity.itemSells2);
                        break;
                    case 2:
                        activity.itemImageUrl3 = imageUrl;
                        showGoods(goods, activity.itemLayout3, activity.itemTitle3, activity.itemPrice3, activity.itemOldPrice3, activity.itemSells3);
                        break;
                    case 3:
                        activity.itemImageUrl4 = imageUrl;
                        showGoods(goods, activity.itemLayout4, activity.itemTitle4, activity.itemPrice4, activity.itemOldPrice4, activity.itemSells4);
                        break;
                    case 4:
                        activity.itemImageUrl5 = imageUrl;
                        showGoods(goods, activity.itemLayout5, activity.itemTitle5, activity.itemPrice5, activity.itemOldPrice5, activity.itemSells5);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs after the rows and image url fields are set, so the loader sees the new urls.
        activity.loadVisibleImages();
    }

    private void showGoods(final CodeGoodsListEntiy goods, View row, TextView title, TextView price, TextView oldPrice, TextView sells) {
        // a tap on the row opens the product it shows
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched from MediaUtils.instance's owner, MainActivity.instance, with the goods
                // item captured when the row was filled, so each row opens its own product.
                ProDetailActivity.start(MainActivity.instance, goods.getItemId());
            }
        });
        title.setText(goods.getTitle());
        // The sale price is shown as a bare number, while the old price below gets the 元 suffix.
        price.setText(String.valueOf(goods.getSalePrice()));
        oldPrice.setText(goods.getOldPrice() + "元");
        // strike through the old price
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sells.setText("销量：" + goods.getSellNums());
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Logger.debugTagged("IndexActivity ---failure", "strMsg*******" + strMsg);
        // A failed request ends the refresh and loads images the same way as a success.
        activity.homePageRefreshView.onHeaderRefreshComplete();
        activity.loadVisibleImages();
    }
}
